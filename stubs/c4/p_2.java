/* Stand-in for a media player's providers (not served here), with just the members this project's dispatchers
 * call. */
package c4;

public class p_2 {
    public String last;

    public static final class a {
        public p_2 b;
    }

    public void v(Exception e) {
        last = "v:" + e.getMessage();
    }
}
