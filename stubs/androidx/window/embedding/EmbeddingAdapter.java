/* Stand-in for a window-embedding adapter (not served here), with just the members this project's dispatchers
 * call. */
package androidx.window.embedding;

import android.util.Pair;

import java.util.Set;

public final class EmbeddingAdapter {
    /** Whether the pair of activities matches one of the rules. */
    public static boolean d(EmbeddingAdapter adapter, Set rules, Pair pair) {
        return rules.contains(pair.first) || rules.contains(pair.second);
    }
}
