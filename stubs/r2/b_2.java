/* Stand-in for a media player's constants (not served here), with just the members this project's dispatchers
 * call. */
package r2;

public final class b_2 {
    public static int a;
}
