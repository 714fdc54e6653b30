/* Stand-in for a Kotlin's intrinsics under a shortened name (not served here), with just the members this project's dispatchers
 * call. */
package c8;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class m_2 {
    public static void d(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** The message of a null parameter. */
    public static String g(String name) {
        return "Parameter specified as non-null is null: parameter " + name;
    }

    /** Drops the stack frames of [className] and above. */
    public static Throwable i(Throwable throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) last = i;
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
