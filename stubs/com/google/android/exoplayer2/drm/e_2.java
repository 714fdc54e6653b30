/* Stand-in for a media player's DRM event dispatcher (not served here), with just the members this project's dispatchers
 * call. */
package com.google.android.exoplayer2.drm;

public class e_2 {
    public String last;

    public static final class a {
        public int a;
        public Object b;
    }

    public void Q(int windowIndex, Object mediaPeriodId) {
        last = "Q:" + windowIndex + ":" + mediaPeriodId;
    }
}
