package app.utils

import android.content.Context
import android.net.ConnectivityManager

object ProxyUtils {

    /** Whether an HTTP proxy is set for the system or the active network. */
    fun isProxyActive(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return !System.getProperty("http.proxyHost").isNullOrEmpty() || manager.defaultProxy != null
    }
}
