/*
 * Shows a loading dialog: a spinning RotateLoading plus a title taken from the "title" argument.
 * onStart sets the layout to 0.9f width and wrap-content height.
 */
package little.satchel.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.qsreod.bqgcjb.R
import dialogs.setLayout
import little.satchel.base.BaseDialogFragment
import little.satchel.databinding.MyDialogBookSourceImportBinding
import little.satchel.ui.widget.anima.RotateLoading
import little.satchel.utils.viewbindingdelegate.viewBinding

class MyBookSourceImportDialog : BaseDialogFragment(R.layout.my_dialog_book_source_import) {
    private val binding by viewBinding { fragment: Fragment ->
        val view = fragment.requireView()
        // Looks up rotate_loading and then tv_title. missingId is moved forward before each
        // lookup, so the exception below names the first view not found.
        var missingId = R.id.rotate_loading
        val rotateLoading = ViewBindings.findChildViewById<RotateLoading>(view, R.id.rotate_loading)
        if (rotateLoading != null) {
            missingId = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            if (tvTitle != null) {
                // The root view must be a LinearLayout, or this cast throws ClassCastException.
                return@viewBinding MyDialogBookSourceImportBinding(view as LinearLayout, rotateLoading, tvTitle)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View) {
        binding.rotateLoading.show()
        // Without arguments the title keeps the layout's own text. If the "title" key is missing,
        // getString returns null and the TextView shows empty text.
        arguments?.let {
            binding.tvTitle.text = it.getString("title")
        }
    }

    override fun onStart() {
        super.onStart()
        setLayout(0.9f, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
