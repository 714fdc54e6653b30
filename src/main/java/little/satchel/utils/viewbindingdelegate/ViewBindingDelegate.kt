package little.satchel.utils.viewbindingdelegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, made on first use and made again once the fragment has a new view.
 */
class FragmentViewBindingProperty<F : Fragment, VB : ViewBinding>(
    private val viewBinder: (F) -> VB
) : ReadOnlyProperty<F, VB> {

    private var binding: VB? = null

    override fun getValue(thisRef: F, property: KProperty<*>): VB =
        binding?.takeIf { it.root === thisRef.view } ?: viewBinder(thisRef).also { binding = it }
}

@JvmName("viewBindingFragment")
fun <F : Fragment, VB : ViewBinding> F.viewBinding(viewBinder: (F) -> VB): ReadOnlyProperty<F, VB> =
    FragmentViewBindingProperty(viewBinder)

fun <F : Fragment, VB : ViewBinding> F.viewBinding(vbFactory: (View) -> VB): ReadOnlyProperty<F, VB> =
    FragmentViewBindingProperty { fragment: F -> vbFactory(fragment.requireView()) }
