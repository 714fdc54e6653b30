/* Stand-in for a media player's listener (not served here), with just the members this project's dispatchers
 * call. */
package m2;

public final class m1_2 {
    public interface b_2 {
        void U(int reason, boolean playWhenReady);

        void K(boolean playWhenReady);

        void z(Object metadata);

        void h0(o_2 error);
    }
}
