/* Stand-in for a media player's bundleable (not served here), with just the members this project's dispatchers
 * call. */
package m2;

import android.os.Bundle;

public interface h_2 {
    interface a {
        h_2 b(Bundle bundle);
    }
}
