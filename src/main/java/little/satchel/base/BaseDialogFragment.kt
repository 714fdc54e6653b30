/*
 * Gives dialog fragments built from a layout id a single-argument view hook, called after the
 * platform's onViewCreated with the inflated view.
 */
package little.satchel.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment(layoutId: Int) : DialogFragment(layoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    abstract fun onViewCreated(view: View)
}
