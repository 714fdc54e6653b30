/*
 * Zero-argument function object that reads the activity's default ViewModel provider factory each
 * time it is invoked.
 */
package little.satchel.ui.main

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider(private val activity: ComponentActivity) : Lambda<Any>(0), () -> Any {
    fun defaultFactory() = activity.defaultViewModelProviderFactory
    /**
     * The result is typed Any, so callers must cast it.
     */
    override fun invoke(): Any {
        return defaultFactory()
    }
}
