/* Stand-in for a media player's constants (not served here), with just the members this project's dispatchers
 * call. */
package m2;

public final class h0_2 {
    public static int d0;
}
