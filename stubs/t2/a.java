/* Stand-in for a media extractor's seeker (not served here), with just the members this project's dispatchers
 * call. */
package t2;

public final class a {
    public interface d_2 {
        long a(long value);
    }
}
