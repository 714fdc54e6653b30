package little.satchel

import android.view.View

/**
 * Both arguments are ignored, so the view is never changed.
 */
object LoadingViewUpdater : (View, Any?) -> Unit {
    // Nothing is shown while loading.
    override fun invoke(view: View, value: Any?) {}
}
