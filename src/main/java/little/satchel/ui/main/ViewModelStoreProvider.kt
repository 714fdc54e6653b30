/*
 * Zero-argument function object that returns the activity's ViewModelStore, read fresh on every
 * invocation.
 */
package little.satchel.ui.main

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val activity: ComponentActivity) : Lambda<Any>(0), () -> Any {
    fun store() = activity.viewModelStore
    override fun invoke(): Any {
        return store()
    }
}
