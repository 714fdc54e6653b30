/*
 * Inflates the main layout, looks up the bottom navigation and then the view pager, and wraps them
 * in an ActivityMainBinding, setting the root as the activity's content when asked. The first
 * child not found stops the build with an exception naming its ID.
 */
package little.satchel.ui.main

import android.widget.LinearLayout
import androidx.core.app.ComponentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.qsreod.bqgcjb.R
import little.satchel.databinding.ActivityMainBinding
import little.satchel.lib.theme.view.ThemeBottomNavigationVIew

class ActivityBindingProvider(
    private val activity: ComponentActivity,
    private val shouldSetContentView: Boolean
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val view = activity.layoutInflater.inflate(R.layout.activity_main, null, false)

        // Bind the required child views; report the first one that is missing
        var missingId = R.id.bottom_navigation_view
        val bottomNavigation = ViewBindings.findChildViewById<ThemeBottomNavigationVIew>(view, missingId)
        if (bottomNavigation != null) {
            // Updating the ID before the second lookup lets the shared failure path name the view
            // pager once navigation was found.
            missingId = R.id.view_pager_main
            val viewPager = ViewBindings.findChildViewById<ViewPager>(view, missingId)
            if (viewPager != null) {
                // The cast requires the layout's root to be a LinearLayout.
                val binding = ActivityMainBinding(view as LinearLayout, bottomNavigation, viewPager)

                if (shouldSetContentView) {
                    activity.setContentView(binding.root)
                }

                return binding
            }
        }
        // Reached only when a lookup returns null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
