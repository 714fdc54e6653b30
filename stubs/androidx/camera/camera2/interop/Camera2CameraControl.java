/* Stand-in for a camera's interop control (not served here), with just the members this project's dispatchers
 * call. */
package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2CameraControl {
    public String last;

    private static String record(Camera2CameraControl control, String call, Object value) {
        control.last = call + ":" + value;
        return call;
    }

    public static void a(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        completer.set(record(control, "a", completer));
    }

    public static void b(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        completer.set(record(control, "b", completer));
    }

    public static void c(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        completer.set(record(control, "c", completer));
    }

    public static Object e(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        return record(control, "e", completer);
    }

    public static Object f(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        return record(control, "f", completer);
    }

    public static void g(Camera2CameraControl control, boolean enabled) {
        record(control, "g", enabled);
    }

    public static Object h(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        return record(control, "h", completer);
    }
}
