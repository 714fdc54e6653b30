package little.satchel.ui.main

import androidx.activity.ComponentActivity
import c8.o_2

class ViewModelFactoryProvider(private val activity: ComponentActivity) : o_2(0), b8.a {
    fun defaultFactory() = activity.defaultViewModelProviderFactory

    /**
     * Reads the activity's factory on every call; nothing is cached here.
     */
    override fun invoke(): Any {
        return defaultFactory()
    }
}
