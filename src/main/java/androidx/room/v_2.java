/*
 * Static helpers. b throws a NullPointerException built from m_2.g(name) when value is 0. c
 * appends four strings in argument order. a returns an iterator over a single
 * AndroidExceptionPreHandler.
 */
package androidx.room;

import c8.m_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class v_2 {
    public static void b(int value, String name) {
        if (value == 0) {
            NullPointerException e = new NullPointerException(m_2.g(name));
            m_2.i(e, m_2.class.getName());
            throw e;
        }
    }

    public static void c(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    public static Iterator a() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }
}
