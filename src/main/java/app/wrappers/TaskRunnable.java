/*
 * Runnable that runs one of five deferred actions chosen by kind, each casting target and value to
 * its own types. Kinds 0 and 1 forward a completer or an exception. Kind 2 calls e on the holder's
 * manager, stores the result in f and registers the holder in n. Kind 3 swaps the surface of a
 * spherical GL view and notifies its listeners. Any other kind submits a download request and
 * chains a callback.
 */
package app.wrappers;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import b8.q_2;

import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import lb.a;

import m2.r0_2;

import o2.m_2;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public TaskRunnable(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.target = obj;
        this.value = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2CameraControl.b((Camera2CameraControl) this.target, (CallbackToFutureAdapter.Completer) this.value);
                return;
            case 1:
                {
                    m_2.a holder = (m_2.a) this.target;
                    Exception exc = (Exception) this.value;
                    m_2 callbacks = holder.b;
                    callbacks.u(exc);
                    return;
                }
            case 2:
                {
                    com.google.android.exoplayer2.drm.b_2.e_2 drmHolder = (com.google.android.exoplayer2.drm.b_2.e_2) this.target;
                    r0_2 payload = (r0_2) this.value;
                    com.google.android.exoplayer2.drm.b_2 drmManager = drmHolder.this$0;
                    // Nothing happens when the manager's p is 0 or the holder's g is set; in that
                    // case neither f nor n changes.
                    if (drmManager.p != 0 && !drmHolder.g) {
                        Looper looper = drmManager.t;
                        // requireNonNull throws a NullPointerException here if t is null, before e
                        // is called.
                        Objects.requireNonNull(looper);
                        drmHolder.f = drmManager.e(looper, drmHolder.e, payload, false);
                        // f is assigned before the holder joins n.
                        drmHolder.this$0.n.add(drmHolder);
                    }
                    return;
                }
            case 3:
                {
                    SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) this.value;
                    // The old texture and surface are captured before the fields are replaced, so
                    // they can still be released afterwards.
                    SurfaceTexture surfaceTexture2 = sphericalGLSurfaceView.g;
                    Surface surface = sphericalGLSurfaceView.h;
                    Surface surface2 = new Surface(surfaceTexture);
                    sphericalGLSurfaceView.g = surfaceTexture;
                    sphericalGLSurfaceView.h = surface2;
                    // Listeners get the new surface first, and the old texture and surface are
                    // released only after that. Each release is skipped when the old object is
                    // null, as on the first call.
                    for (SphericalGLSurfaceView.b_2 listener : sphericalGLSurfaceView.a) {
                        listener.l(surface2);
                    }
                    if (surfaceTexture2 != null) {
                        surfaceTexture2.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    return;
                }
            default:
                {
                    DownloadRequest downloadRequest = (DownloadRequest) this.target;
                    q_2 callback = (q_2) this.value;
                    // A null in either captured value throws here, before the request is
                    // submitted.
                    Intrinsics.checkNotNullParameter(downloadRequest, "$request");
                    Intrinsics.checkNotNullParameter(callback, "$progressCallBack");
                    ((l3.d_2) a.b_5.getValue()).a(downloadRequest).a(new androidx.fragment.app.c_2(callback, 7));
                    return;
                }
        }
    }
}
