/*
 * Builds a dialog whose only content is a search view. The search view's close listener is a
 * ListenerAdapter given this dialog and 0.
 */
package little.satchel.ui.book.changesource

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import app.wrappers.ListenerAdapter

/**
 * The change-source dialog: a search box over the sources.
 */
class ChangeBookSourceDialog : DialogFragment() {

    /**
     * Set only when onCreateDialog runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchView: SearchView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AppCompatDialog(requireContext()).apply {
        searchView = SearchView(context).apply { setOnCloseListener(ListenerAdapter(this@ChangeBookSourceDialog, 0)) }
        setContentView(searchView)
    }
}
