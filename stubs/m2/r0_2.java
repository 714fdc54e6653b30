/* Stand-in for a media player's media item (not served here), with just the members this project's dispatchers
 * call. */
package m2;

public final class r0_2 {
}
