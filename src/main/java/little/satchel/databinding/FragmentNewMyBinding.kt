/*
 * Holds the views of a layout whose root is a NestedScrollView: relative layouts, image views and
 * one text view, each field named by a single letter.
 */
package little.satchel.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import little.satchel.ui.main.my.NewMyFragmentBindingFactory

class FragmentNewMyBinding(
    private val rootView: NestedScrollView,
    val b: RelativeLayout,
    val c: RelativeLayout,
    val d: RelativeLayout,
    val e: ImageView,
    val f: ImageView,
    val g: ImageView,
    val h: ImageView,
    val i: ImageView,
    val j: ImageView,
    val k: ImageView,
    val l: ImageView,
    val m: ImageView,
    val n: RelativeLayout,
    val o: RelativeLayout,
    val p: RelativeLayout,
    val q: RelativeLayout,
    val r: RelativeLayout,
    val s: RelativeLayout,
    val t: TextView,
) : ViewBinding {

    override fun getRoot(): NestedScrollView = rootView

    /**
     * bind finds the fragment that owns the view and hands it to the factory.
     * FragmentManager.findFragment throws IllegalStateException when no fragment owns the view,
     * and the cast throws if the factory returns any other type.
     */
    companion object {
        /** Binds a fragment's root view through [NewMyFragmentBindingFactory]. */
        fun bind(view: View) = NewMyFragmentBindingFactory()(FragmentManager.findFragment(view)) as FragmentNewMyBinding
    }
}
