/*
 * Runnable that hands a stored value to a stored target when it runs, with kind choosing the
 * pairing. Kind 0 gives a completer to Camera2CameraControl.c, and kind 1 gives a Location to a
 * Consumer. Kind 2 calls Q on the value with the holder's a and b fields. Any other kind passes an
 * Exception to v on the holder's b field.
 */
package app.wrappers;

import android.location.Location;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;

import c4.p_2;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public CallbackRunnable(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.target = obj;
        this.value = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2CameraControl.c((Camera2CameraControl) this.target, (CallbackToFutureAdapter.Completer) this.value);
                return;
            case 1:
                ((Consumer) this.target).accept((Location) this.value);
                return;
            case 2:
                com.google.android.exoplayer2.drm.e_2.a drmHolder = (com.google.android.exoplayer2.drm.e_2.a) this.target;
                ((com.google.android.exoplayer2.drm.e_2) this.value).Q(drmHolder.a, drmHolder.b);
                return;
            default:
                p_2.a holder = (p_2.a) this.target;
                Exception exc = (Exception) this.value;
                p_2 providers = holder.b;
                providers.v(exc);
                return;
        }
    }
}
