/*
 * Inflates the exemption screen into an ActivityExemptionBinding on each invoke call, resolving
 * its four child views by ID through findChild, and can install the result as the activity's
 * content.
 */
package little.satchel.ui.config

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ComponentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.qsreod.bqgcjb.R
import kotlin.jvm.internal.Lambda
import little.satchel.databinding.ActivityExemptionBinding
import little.satchel.ui.widget.TitleBar
import little.satchel.ui.widget.text.AccentBgTextView

/**
 * The arity 0 passed to Lambda matches invoke, which takes no arguments.
 */
class ExemptionBindingInflater(
    private val activity: ComponentActivity,
    private val setContentView: Boolean
) : Lambda<ViewBinding>(0), () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // A null parent with attachToRoot false leaves the root detached until setContentView
        // runs.
        val root: View = activity.layoutInflater.inflate(R.layout.activity_exemption, null, false)
        val titleBar = findChild<TitleBar>(root, R.id.title_bar)
        val tvCancel = findChild<TextView>(root, R.id.tv_cancel)
        val tvConfirm = findChild<AccentBgTextView>(root, R.id.tv_confirm)
        val tvContent = findChild<TextView>(root, R.id.tv_content)
        // The cast throws if the layout's root is not a ConstraintLayout, and the content view is
        // replaced only after every lookup has succeeded.
        return ActivityExemptionBinding(
            root as ConstraintLayout,
            titleBar,
            tvCancel,
            tvConfirm,
            tvContent,
        ).also { if (setContentView) activity.setContentView(it.root) }
    }
}

// Looks up a required child view and fails with the resource name when it is absent.
private fun <T : View> findChild(root: View, id: Int): T =
    ViewBindings.findChildViewById<T>(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
