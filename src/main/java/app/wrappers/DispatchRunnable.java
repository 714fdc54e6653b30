/*
 * Runnable that defers one call on a target and a value. Kind 0 gives a completer to
 * Camera2CameraControl.a, and kind 1 passes a saved-video callback to VideoCapture.b. Any other
 * kind passes an Exception to q on the holder's b field.
 */
package app.wrappers;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.VideoCapture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import o2.m_2;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DispatchRunnable(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.target = obj;
        this.value = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2CameraControl.a((Camera2CameraControl) this.target, (CallbackToFutureAdapter.Completer) this.value);
                return;
            case 1:
                VideoCapture.b((VideoCapture) this.target, (VideoCapture.OnVideoSavedCallback) this.value);
                return;
            default:
                m_2.a holder = (m_2.a) this.target;
                Exception exc = (Exception) this.value;
                // The holder only carries the receiver; the exception goes to the object in its b
                // field.
                m_2 callbacks = holder.b;
                callbacks.q(exc);
                return;
        }
    }
}
