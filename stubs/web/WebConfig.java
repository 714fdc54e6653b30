/* Stand-in for the web-view library's configuration (not served here): only the log tag that
 * ReflectionUtilsKt reads. */
package web;

public final class WebConfig {
    public static final String TAG = WebConfig.class.getSimpleName();

    private WebConfig() {
    }
}
