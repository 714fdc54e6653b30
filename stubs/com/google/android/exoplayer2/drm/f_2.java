/* Stand-in for a media player's DRM session reference (not served here), with just the members this project's dispatchers
 * call. */
package com.google.android.exoplayer2.drm;

public final class f_2 {
    public interface b_2 {
        void release();
    }
}
