/*
 * Holds the import dialog's views: a linear root, a rotating loading view and a title text, all
 * handed in by the caller.
 */
package little.satchel.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import little.satchel.ui.widget.anima.RotateLoading

class MyDialogBookSourceImportBinding(
    private val rootView: LinearLayout,
    val rotateLoading: RotateLoading,
    val tvTitle: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView
}
