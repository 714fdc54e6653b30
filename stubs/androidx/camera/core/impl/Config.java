/* Stand-in for a camera's configuration (not served here), with just the members this project's dispatchers
 * call. */
package androidx.camera.core.impl;

public interface Config {
    interface Option {
    }

    interface OptionMatcher {
        boolean onOptionMatched(Option option);
    }
}
