/* Stand-in for a listener interface (not served here), with just the members this project's dispatchers
 * call. */
package k6;

public final class a {
    public interface a_2 {
    }
}
