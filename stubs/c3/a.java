/* Stand-in for a media extractor (not served here), with just the members this project's dispatchers
 * call. */
package c3;

public final class a extends t2.h_2 {
}
