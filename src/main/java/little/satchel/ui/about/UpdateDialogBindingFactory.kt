/*
 * Builds a DialogUpdateBinding from a fragment's already-created root view rather than inflating a
 * layout. It looks up five child views by ID, throwing NullPointerException with the resource name
 * if any is absent, then casts the root to LinearLayout and passes everything to the binding
 * constructor. As a Function1<Fragment, ViewBinding>, it fits wherever such a factory function is
 * expected.
 */
package little.satchel.ui.about

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.qsreod.bqgcjb.R
import little.satchel.databinding.DialogUpdateBinding
import little.satchel.ui.widget.text.AccentBgTextView
import little.satchel.ui.widget.text.InertiaScrollTextView

// 从 Fragment 的根视图绑定 DialogUpdateBinding
class UpdateDialogBindingFactory : Function1<Fragment, ViewBinding> {
    /**
     * The declared return type is ViewBinding, so callers must cast to DialogUpdateBinding to
     * reach its fields.
     */
    override fun invoke(fragment: Fragment): ViewBinding {
        // requireView throws IllegalStateException unless the fragment's view currently exists.
        val view = fragment.requireView()

        // 查找 text_view (InertiaScrollTextView)
        val textView = ViewBindings.findChildViewById<InertiaScrollTextView>(view, R.id.text_view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.text_view)}")

        // 查找 tool_bar (Toolbar)
        val toolBar = ViewBindings.findChildViewById<Toolbar>(view, R.id.tool_bar) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tool_bar)}")

        // 查找 tv_cancel (TextView)
        val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_cancel)}")

        // 查找 tv_confirm (AccentBgTextView)
        val tvConfirm = ViewBindings.findChildViewById<AccentBgTextView>(view, R.id.tv_confirm) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_confirm)}")

        // 查找 view (View)
        val divider = ViewBindings.findChildViewById<View>(view, R.id.view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.view)}")

        // The cast throws ClassCastException if the root isn't a LinearLayout, and constructor
        // arguments are positional, so their order decides which field receives each view.
        return DialogUpdateBinding(
            view as LinearLayout,
            textView,
            toolBar,
            tvCancel,
            tvConfirm,
            divider
        )
    }

}
