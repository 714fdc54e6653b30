package dialogs

import androidx.fragment.app.DialogFragment

/**
 * Sizes the dialog's window: [widthMix] of the screen's width, and [height].
 */
fun DialogFragment.setLayout(widthMix: Float, height: Int) {
    val width = (resources.displayMetrics.widthPixels * widthMix).toInt()
    dialog?.window?.setLayout(width, height)
}
