package little.satchel.ui.main

import androidx.activity.ComponentActivity
import c8.o_2

class DefaultFactoryProvider(private val activity: ComponentActivity) : o_2(0), b8.a {
    fun defaultFactory() = activity.defaultViewModelProviderFactory
    /**
     * Returns the activity's factory, just as ViewModelFactoryProvider does, on each call.
     */
    override fun invoke(): Any {
        return defaultFactory()
    }
}
