/* Stand-in for a character utility (not served here), with just the members this project's dispatchers
 * call. */
package ha;

public final class c_2 {
    public static boolean x(Character c) {
        return Character.isWhitespace(c);
    }
}
