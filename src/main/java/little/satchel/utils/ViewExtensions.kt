package little.satchel.utils

import android.view.View

/**
 * With [enabled], the view is at least as tall as the status bar.
 */
fun View.statusBarMinimumHeight(enabled: Boolean) {
    if (!enabled) return
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (id > 0) minimumHeight = resources.getDimensionPixelSize(id)
}
