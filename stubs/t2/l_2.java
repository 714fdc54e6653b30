/* Stand-in for a media extractor's constants (not served here), with just the members this project's dispatchers
 * call. */
package t2;

public final class l_2 {
    public static int a;
}
