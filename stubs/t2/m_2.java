/* Stand-in for a media extractors factory (not served here), with just the members this project's dispatchers
 * call. */
package t2;

import android.net.Uri;

import java.util.Map;

public interface m_2 {
    h_2[] c(Uri uri, Map map);
}
