/* Stand-in for a media player's listener set (not served here), with just the members this project's dispatchers
 * call. */
package b4;

public final class q_2 {
    public interface a {
        void invoke(Object listener);
    }

    public interface b_2 {
        void a(Object listener, l_2 flags);
    }
}
