/* Stand-in for a media player's playback exception (not served here), with just the members this project's dispatchers
 * call. */
package m2;

public final class o_2 extends Exception {
    public final int errorCode;

    private o_2(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public static o_2 createForUnexpected(q0_2 cause, int errorCode) {
        return new o_2(cause, errorCode);
    }
}
