/*
 * Predicate whose kind picks the test. Kind 0 passes the stored adapter, set and tested Pair to
 * EmbeddingAdapter.d. Any other kind applies the selector's function b to the input and tests that
 * result with the stored predicate. The and, negate and or overrides return the interface defaults
 * in both branches.
 */
package androidx.window.embedding;

import android.util.Pair;

import java.util.function.Predicate;

import java.util.Set;

import m.h_2;

public final class EmbeddingPredicate implements Predicate {
    public final int a;
    public final Object b;
    public final Object c;

    public EmbeddingPredicate(Object obj, Object obj2, int kind) {
        this.a = kind;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        switch (this.a) {
            case 0:
                return Predicate.super.and(predicate);
            default:
                return Predicate.super.and(predicate);
        }
    }

    @Override
    public final Predicate negate() {
        switch (this.a) {
            case 0:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        switch (this.a) {
            case 0:
                return Predicate.super.or(predicate);
            default:
                return Predicate.super.or(predicate);
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.a) {
            case 0:
                return EmbeddingAdapter.d((EmbeddingAdapter) this.b, (Set) this.c, (Pair) obj);
            default:
                h_2 selector = (h_2) this.b;
                // An input x passes when c.test(b.b.apply(x)) is true, so the inner predicate sees
                // the mapped value rather than x itself.
                return ((Predicate) this.c).test(selector.b.apply(obj));
        }
    }
}
