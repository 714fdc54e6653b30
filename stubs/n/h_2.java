/* Stand-in for a value provider (not served here), with just the members this project's dispatchers
 * call. */
package n;

public interface h_2 {
}
