/* Stand-in for a download manager (not served here), with just the members this project's dispatchers
 * call. */
package l3;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public final List<Object> added = new ArrayList<>();

    public d_2 a(Object value) {
        added.add(value);
        return this;
    }
}
