package clicks

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * The cancel button: it closes the dialog, or leaves the app when the update is forced (退出).
 */
class DialogClickListener(private val dialog: DialogFragment, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (dialog.arguments?.getString("cancel") == "退出") dialog.requireActivity().finishAffinity()
        else dialog.dismiss()
    }
}
