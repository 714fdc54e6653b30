/*
 * Holds the update dialog's views: scrolling text, a toolbar, cancel and OK buttons, and one plain
 * view. bind obtains an instance for the fragment that owns a given view.
 */
package little.satchel.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import little.satchel.ui.about.UpdateDialogBindingFactory
import little.satchel.ui.widget.text.AccentBgTextView
import little.satchel.ui.widget.text.InertiaScrollTextView

class DialogUpdateBinding(
    private val rootView: LinearLayout,
    val textView: InertiaScrollTextView,
    val toolBar: Toolbar,
    val tvCancel: TextView,
    val tvOk: AccentBgTextView,
    val view: View,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    /**
     * findFragment throws when the view belongs to no fragment. The factory's result is cast, so
     * any other type fails with ClassCastException.
     */
    companion object {
        /** Binds a fragment's root view through [UpdateDialogBindingFactory]. */
        fun bind(view: View) = UpdateDialogBindingFactory()(FragmentManager.findFragment(view)) as DialogUpdateBinding
    }
}
