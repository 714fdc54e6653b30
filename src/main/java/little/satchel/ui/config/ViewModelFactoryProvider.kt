package little.satchel.ui.config

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default [ViewModelProvider.Factory].
 *
 * @param activity to provide the default [ViewModelProvider.Factory]
 */
class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : (() -> ViewModelProvider.Factory) {

    /**
     * Read on every call, not cached; throws if the activity is not yet attached to its
     * application.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
