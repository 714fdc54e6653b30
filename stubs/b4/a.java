/* Stand-in for a media player's assertions (not served here), with just the members this project's dispatchers
 * call. */
package b4;

public final class a {
    public static void a(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }
}
