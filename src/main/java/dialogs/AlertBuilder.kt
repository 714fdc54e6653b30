/*
 * Wraps AlertDialog.Builder so that callers attach OK and cancel buttons with handlers typed to D.
 * alert() sets the title and message, lets init add buttons, then shows the dialog.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Builds an alert dialog: a title, a message and its buttons.
 */
class AlertBuilder<D : DialogInterface>(context: Context) {

    val builder = AlertDialog.Builder(context)

    fun okButton(handler: ((dialog: D) -> Unit)? = null) {
        // A null handler still adds the button; a click then only closes the dialog.
        @Suppress("UNCHECKED_CAST")
        builder.setPositiveButton(android.R.string.ok) { dialog, _ -> handler?.invoke(dialog as D) }
    }

    fun cancelButton(handler: ((dialog: D) -> Unit)? = null) {
        @Suppress("UNCHECKED_CAST")
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> handler?.invoke(dialog as D) }
    }
}

fun Context.alert(title: CharSequence, message: CharSequence, init: (AlertBuilder<DialogInterface>) -> Unit): AlertDialog =
    AlertBuilder<DialogInterface>(this).also {
        it.builder.setTitle(title).setMessage(message)
        // init runs before show, so any buttons it adds are part of the shown dialog.
        init(it)
    }.builder.show()
