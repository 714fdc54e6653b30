/* Stand-in for a camera's capture request options (not served here), with just the members this project's dispatchers
 * call. */
package androidx.camera.camera2.interop;

import androidx.camera.core.impl.Config;

public final class CaptureRequestOptions {
    public static final class Builder {
        public String last;

        /** Takes the option over from the config; true to go on with the next one. */
        public static boolean a(Builder builder, Config config, Config.Option option) {
            builder.last = "a:" + option;
            return true;
        }
    }
}
