/* Stand-in for a Room query-interceptor statement (not served here), with just the members this project's dispatchers
 * call. */
package androidx.room;

public final class QueryInterceptorStatement {
    public String last;

    public static void a(QueryInterceptorStatement statement) {
        statement.last = "a";
    }
}
