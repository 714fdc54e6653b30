/*
 * Asks the platform network security policy whether cleartext traffic to one given host is
 * permitted; this per-host query needs API 24.
 */
package app.net.compat;

import android.security.NetworkSecurityPolicy;

import androidx.annotation.RequiresApi;

@RequiresApi(24)
public final class HostCleartextCompat {
    public static boolean isCleartextPermittedForHost(String host){
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(host);
    }
}
