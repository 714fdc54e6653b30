/*
 * Runnable that makes one deferred static call on a captured object. Kind 0 passes it to
 * QueryInterceptorDatabase.b, and any other kind passes it to QueryInterceptorStatement.a, so the
 * object's type must match the kind.
 */
package androidx.room;

public final class QueryInterceptorRunnable implements Runnable {
    public final int a;
    public final Object b;

    public QueryInterceptorRunnable(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.b((QueryInterceptorDatabase) this.b);
                return;
            default:
                QueryInterceptorStatement.a((QueryInterceptorStatement) this.b);
                return;
        }
    }
}
