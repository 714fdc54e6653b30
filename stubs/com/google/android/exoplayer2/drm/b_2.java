/* Stand-in for a media player's DRM session manager (not served here), with just the members this project's dispatchers
 * call. */
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import m2.r0_2;

public class b_2 {
    public int p;
    public Looper t;
    public final Set<e_2> n = new HashSet<>();

    /** Acquires a session for the payload. */
    public Object e(Looper looper, Object eventDispatcher, r0_2 payload, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        return "session:" + payload;
    }

    public static final class e_2 {
        public b_2 this$0;
        public boolean g;
        public Object f;
        public Object e;
    }
}
