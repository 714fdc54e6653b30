/* Stand-in for a media player's illegal seek position (not served here), with just the members this project's dispatchers
 * call. */
package m2;

public final class q0_2 extends RuntimeException {
    public q0_2(int code) {
        super("code " + code);
    }
}
