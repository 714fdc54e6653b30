/*
 * Fragments built from a layout id get two optional hooks, onFragmentCreated and then setupViews,
 * both run after the view exists.
 */
package little.satchel.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view)
        setupViews(view)
    }

    open fun onFragmentCreated(view: View) {}

    open fun setupViews(view: View) {}
}
