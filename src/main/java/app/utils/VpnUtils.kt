/*
 * Checks whether the active network has VPN transport, reading the connectivity service through
 * the application context.
 */
package app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.base.AppContext

object VpnUtils {

    /** Whether the active network goes through a VPN. */
    fun isVpnActive(): Boolean {
        val manager = AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network or no capabilities gives null, and comparing with true turns that into
        // false.
        return manager.getNetworkCapabilities(manager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }
}
