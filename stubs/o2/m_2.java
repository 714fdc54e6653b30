/* Stand-in for a media player's callbacks (not served here), with just the members this project's dispatchers
 * call. */
package o2;

public class m_2 {
    public String last;

    public static final class a {
        public m_2 b;
    }

    public void p(boolean enabled) {
        last = "p:" + enabled;
    }

    public void q(Exception e) {
        last = "q:" + e.getMessage();
    }

    public void u(Exception e) {
        last = "u:" + e.getMessage();
    }
}
