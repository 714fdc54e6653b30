/* Stand-in for a selector that maps a value before a test (not served here), with just the members this project's dispatchers
 * call. */
package m;

import java.util.function.Function;

public final class h_2 {
    public final Function<Object, Object> b;

    public h_2(Function<Object, Object> b) {
        this.b = b;
    }
}
