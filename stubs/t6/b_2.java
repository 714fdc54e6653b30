/* Stand-in for a type converter (not served here), with just the members this project's dispatchers
 * call. */
package t6;

import java.lang.reflect.Type;

public interface b_2 {
    Object a(Type type, Object value);
}
