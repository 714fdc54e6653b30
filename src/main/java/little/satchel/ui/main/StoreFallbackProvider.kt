package little.satchel.ui.main

import androidx.activity.ComponentActivity
import c8.o_2

class StoreFallbackProvider(private val activity: ComponentActivity) : o_2(0), b8.a {
    fun store() = activity.viewModelStore
    /**
     * Reads the store when invoked, the same lookup as ViewModelStoreProvider.
     */
    override fun invoke(): Any {
        return store()
    }
}
