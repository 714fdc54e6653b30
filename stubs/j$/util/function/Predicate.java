/* Stand-in for a desugared java.util.function.Predicate (not served here), with just the members this project's dispatchers
 * call. */
package j$.util.function;

public interface Predicate {
    boolean test(Object value);

    default Predicate and(Predicate other) {
        return value -> test(value) && other.test(value);
    }

    default Predicate negate_2() {
        return value -> !test(value);
    }

    default Predicate or(Predicate other) {
        return value -> test(value) || other.test(value);
    }
}
