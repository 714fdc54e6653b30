/* Stand-in for a character filter (not served here), with just the members this project's dispatchers
 * call. */
package v;

public interface g_2 {
    boolean accept(Object value);
}
