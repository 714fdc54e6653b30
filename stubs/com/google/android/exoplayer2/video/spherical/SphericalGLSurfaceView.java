/* Stand-in for a media player's spherical video view (not served here), with just the members this project's dispatchers
 * call. */
package com.google.android.exoplayer2.video.spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public final class SphericalGLSurfaceView {
    public SurfaceTexture g;
    public Surface h;
    public final List<b_2> a = new ArrayList<>();

    public interface b_2 {
        void l(Surface surface);
    }
}
