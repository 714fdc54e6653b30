package little.satchel.ui.config

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's [ViewModelStore].
 *
 * @param activity to provide the [ViewModelStore]
 */
class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : (() -> ViewModelStore) {

    /**
     * Read per call; the activity must be attached to its application first, or this throws.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
