/*
 * The dialog's confirm button and its toolbar menu item both open the dialog's url argument in an
 * external viewer through one shared helper.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

/** Gets the update: opens the dialog's "url". */
private fun DialogFragment.getUpdate() {
    // requireArguments throws when the dialog was given no arguments bundle.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(requireArguments().getString("url"))))
}

/** The confirm button. */
class UpdateClickListener(private val dialog: DialogFragment, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View) = dialog.getUpdate()
}

/** The toolbar's download item. */
class UpdateMenuClickListener(private val dialog: DialogFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        dialog.getUpdate()
        // Returning true reports the menu click as handled.
        return true
    }
}
