/*
 * Holds the book source push dialog's views: a linear root, title and message texts, and the
 * cancel, cover and merge texts, all handed in.
 */
package little.satchel.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import little.satchel.ui.widget.text.AccentBgTextView

class MyDialogBookSourcePushBinding(
    private val rootView: LinearLayout,
    val tvCancel: TextView,
    val tvCover: AccentBgTextView,
    val tvMerge: TextView,
    val tvMessage: TextView,
    val tvTitle: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView
}
