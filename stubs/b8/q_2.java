/* Stand-in for a download progress callback (not served here), with just the members this project's dispatchers
 * call. */
package b8;

public interface q_2 {
}
