/* Stand-in for the bean-copy options (not served here in this form), with just the member this
 * project's dispatchers read. */
package i;

public final class l_2 {
    public boolean ignoreError;
}
