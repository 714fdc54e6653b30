/*
 * Shows a dialog with cover, merge and cancel choices. Its title, message and the three button
 * labels come from the argument bundle, and a tap on each choice is forwarded to listener. The
 * binding delegate finds the five views, and onViewCreated fills their text, gives the merge
 * button accent styling and wires the clicks. onStart sets 0.9f width and wrap-content height.
 */
package little.satchel.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.reflect.ReflectionUtilsKt
import com.qsreod.bqgcjb.R
import dialogs.setLayout
import little.satchel.base.BaseDialogFragment
import little.satchel.databinding.MyDialogBookSourcePushBinding
import little.satchel.ui.widget.text.AccentBgTextView
import little.satchel.utils.viewbindingdelegate.viewBinding
import theme.ThemeStore as ThemeColors
import util.dp

class MyBookSourcePushDialog : BaseDialogFragment(R.layout.my_dialog_book_source_push) {

    /**
     * Has one callback per button, called when that button's text view is tapped.
     */
    interface Listener {
        fun onCover()
        fun onMerge()
        fun onCancel()
    }

    /**
     * Read at tap time, so it can be set any time before the user taps. While it is null, all
     * three taps do nothing.
     */
    var listener: Listener? = null

    private val binding by viewBinding { fragment: Fragment ->
        val view = fragment.requireView()
        // Views are looked up in the order cancel, cover, merge, message, title. missingId is
        // updated before each lookup, so if only tv_merge is absent the exception names tv_merge.
        var missingId = R.id.tv_cancel
        val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
        if (tvCancel != null) {
            missingId = R.id.tv_cover
            val tvCover = ViewBindings.findChildViewById<AccentBgTextView>(view, R.id.tv_cover)
            if (tvCover != null) {
                missingId = R.id.tv_merge
                val tvMerge = ViewBindings.findChildViewById<TextView>(view, R.id.tv_merge)
                if (tvMerge != null) {
                    missingId = R.id.tv_message
                    val tvMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tv_message)
                    if (tvMessage != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                        if (tvTitle != null) {
                            // The root must be a LinearLayout, and tv_cover must be an
                            // AccentBgTextView.
                            return@viewBinding MyDialogBookSourcePushBinding(
                                view as LinearLayout, tvCancel, tvCover, tvMerge, tvMessage, tvTitle
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View) {
        // A key missing from the bundle gives null, which leaves that TextView empty. Without
        // arguments the layout's own texts remain.
        arguments?.let {
            with(binding) {
                tvTitle.text = it.getString("title")
                tvMessage.text = it.getString("message")
                tvCover.text = it.getString("cover")
                tvMerge.text = it.getString("merge")
                tvCancel.text = it.getString("cancel")
            }
        }
        with(binding) {
            // The title and the merge text use the theme accent color. Merge also gets a rounded
            // stroke background in that color, with 5dp passed for all four size values.
            tvTitle.setTextColor(ThemeColors.accentColor(requireContext()))
            ReflectionUtilsKt.setRoundedStrokeBackground(tvMerge,
                5.dp, 5.dp,
                5.dp, 5.dp,
                ThemeColors.accentColor(requireContext()))
            tvMerge.setTextColor(ThemeColors.accentColor(requireContext()))
            tvCover.setOnClickListener { listener?.onCover() }
            tvMerge.setOnClickListener { listener?.onMerge() }
            tvCancel.setOnClickListener { listener?.onCancel() }
        }
    }

    override fun onStart() {
        super.onStart()
        setLayout(0.9f, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
