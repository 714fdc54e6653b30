/* Stand-in for Kotlin's intrinsics under a shortened name (not served here), with just the two members
 * androidx.room.v_2 calls that the served Intrinsics keeps private. */
package c8;

import java.util.Arrays;

public final class m_2 {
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
