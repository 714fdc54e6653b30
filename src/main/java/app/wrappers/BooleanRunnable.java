/*
 * Runnable that carries a target and a boolean until it runs. Kind 0 passes both to
 * Camera2CameraControl.g. Any other kind treats the target as an m_2.a holder and calls p with the
 * flag on the holder's b field.
 */
package app.wrappers;

import androidx.camera.camera2.interop.Camera2CameraControl;

import o2.m_2;

public final class BooleanRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public BooleanRunnable(Object obj, boolean z, int kind) {
        this.kind = kind;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2CameraControl.g((Camera2CameraControl) this.target, this.flag);
                return;
            default:
                m_2.a holder = (m_2.a) this.target;
                boolean enabled = this.flag;
                m_2 callbacks = holder.b;
                callbacks.p(enabled);
                return;
        }
    }
}
