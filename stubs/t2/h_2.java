/* Stand-in for a media extractor (not served here), with just the members this project's dispatchers
 * call. */
package t2;

public class h_2 {
}
