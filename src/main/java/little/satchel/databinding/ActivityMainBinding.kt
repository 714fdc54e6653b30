/*
 * Holds the main screen's views: a themed bottom navigation bar and the main view pager inside a
 * linear layout root.
 */
package little.satchel.databinding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import little.satchel.lib.theme.view.ThemeBottomNavigationVIew

class ActivityMainBinding(
    private val rootView: LinearLayout,
    val bottomNavigationView: ThemeBottomNavigationVIew,
    val viewPagerMain: ViewPager,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView
}
