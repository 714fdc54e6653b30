/*
 * Holds the exemption screen's views: a title bar, content text, and cancel and confirm buttons,
 * under a constraint layout root. It has no inflate helper, so callers pass the views in.
 */
package little.satchel.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import little.satchel.ui.widget.TitleBar
import little.satchel.ui.widget.text.AccentBgTextView

class ActivityExemptionBinding(
    private val rootView: ConstraintLayout,
    val titleBar: TitleBar,
    val tvCancel: TextView,
    val tvConfirm: AccentBgTextView,
    val tvContent: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
