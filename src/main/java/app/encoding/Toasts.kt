/*
 * The Context function checks the current looper to decide between showing the toast at once and
 * posting it to the main looper. The Fragment variants pass their context through, and longToast
 * only fixes LENGTH_LONG.
 */
package app.encoding

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Shows a toast on the main thread, from any thread.
 */
fun Context.toastOnUi(message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    if (Looper.myLooper() == Looper.getMainLooper()) Toast.makeText(this, message, duration).show()
    else Handler(Looper.getMainLooper()).post { Toast.makeText(this, message, duration).show() }
}

/**
 * requireContext throws when the fragment is not attached, so this cannot run from a detached
 * fragment.
 */
fun Fragment.toastOnUi(message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) =
    requireContext().toastOnUi(message, duration)

fun Fragment.longToast(message: CharSequence?) = toastOnUi(message, Toast.LENGTH_LONG)
