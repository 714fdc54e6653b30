/* Stand-in for a media extractor (not served here), with just the members this project's dispatchers
 * call. */
package v2;

public final class b_2 extends t2.h_2 {
}
