/*
 * Helpers for watching network changes on API 26 and up.
 */
package app.net.compat;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class NetworkCallbackCompat {

    /**
     * Registers cb to track the system default network, with its callbacks delivered on the thread
     * that handler h runs on rather than on a framework-chosen thread.
     */
    public static void registerDefaultCallback(android.net.ConnectivityManager cm,
                                        android.net.ConnectivityManager.NetworkCallback cb,
                                        android.os.Handler h) {
        cm.registerDefaultNetworkCallback(cb, h);
    }

    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        throw null;
    }

}
