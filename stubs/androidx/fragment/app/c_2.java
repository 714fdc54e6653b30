/* Stand-in for a download callback adapter (not served here), with just the members this project's dispatchers
 * call. */
package androidx.fragment.app;

public final class c_2 {
    public final Object callback;
    public final int kind;

    public c_2(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }
}
