/* Stand-in for a download helper (not served here), with just the members this project's dispatchers
 * call. */
package lb;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class a {
    public static final Lazy<l3.d_2> b_5 = LazyKt.lazy(l3.d_2::new);
}
