/* Stand-in for a media player's event flags (not served here), with just the members this project's dispatchers
 * call. */
package b4;

public final class l_2 {
}
