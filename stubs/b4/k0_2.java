/* Stand-in for a media player's utility constants (not served here), with just the members this project's dispatchers
 * call. */
package b4;

public final class k0_2 {
    public static int a_4;
}
