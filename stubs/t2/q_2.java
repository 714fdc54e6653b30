/* Stand-in for a media extractor's time converter (not served here), with just the members this project's dispatchers
 * call. */
package t2;

public class q_2 {
    public long f(long value) {
        return value / 1000;
    }
}
