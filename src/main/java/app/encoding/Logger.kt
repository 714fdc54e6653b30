package app.encoding

import android.content.Context
import android.util.Log
import app.info.LogBuffer

object Logger {

    /** Logs an error message and shows it. */
    fun e(context: Context, message: String) {
        Log.e(context.packageName, message)
        LogBuffer.append(message, null)
        context.toastOnUi(message)
    }
}
