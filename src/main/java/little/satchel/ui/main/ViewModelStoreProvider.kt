package little.satchel.ui.main

import androidx.activity.ComponentActivity
import c8.o_2

class ViewModelStoreProvider(private val activity: ComponentActivity) : o_2(0), b8.a {
    fun store() = activity.viewModelStore
    /**
     * Invoking this before the activity is attached to its Application throws.
     */
    override fun invoke(): Any {
        return store()
    }
}
