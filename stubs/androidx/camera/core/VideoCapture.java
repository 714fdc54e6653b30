/* Stand-in for a camera's video capture (not served here), with just the members this project's dispatchers
 * call. */
package androidx.camera.core;

public final class VideoCapture {
    public String last;

    public interface OnVideoSavedCallback {
    }

    public static void b(VideoCapture capture, OnVideoSavedCallback callback) {
        capture.last = "b:" + callback;
    }
}
