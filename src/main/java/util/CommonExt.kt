package util

import android.app.Activity
import android.content.DialogInterface
import dialogs.AlertBuilder
import dialogs.alert

object CommonExt {

    /** Shows an alert whose buttons [init] sets. */
    fun showAlert(activity: Activity, title: String, message: String, init: (AlertBuilder<DialogInterface>) -> Unit) {
        activity.alert(title, message, init)
    }
}
