/* Stand-in for a Room query-interceptor database (not served here), with just the members this project's dispatchers
 * call. */
package androidx.room;

public final class QueryInterceptorDatabase {
    public String last;

    public static void b(QueryInterceptorDatabase database) {
        database.last = "b";
    }
}
