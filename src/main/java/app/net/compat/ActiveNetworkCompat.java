/*
 * Static helpers that pass straight through to API 23 platform calls: reading a Network's handle,
 * getting the currently active network, and asking the process-wide security policy whether
 * cleartext traffic is allowed.
 */
package app.net.compat;

import android.net.ConnectivityManager;
import android.net.Network;
import android.security.NetworkSecurityPolicy;

import androidx.annotation.RequiresApi;

@RequiresApi(23)
public final class ActiveNetworkCompat {
    public static long getNetworkHandle(Network n){return n.getNetworkHandle();}
    public static Network getActiveNetwork(ConnectivityManager cm){return cm.getActiveNetwork();}
    public static boolean isCleartextTrafficPermitted(){ return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(); }
}
