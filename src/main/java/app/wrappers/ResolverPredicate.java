/*
 * Connects one target to value conversion, completer attachment, listener events and clip item
 * filtering.
 */
package app.wrappers;

import android.content.ClipData;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.convert.TypeConverter;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Predicate;

import b4.q_2;

import i.l_2;

import java.lang.reflect.Type;

import m2.j1_2;
import m2.m1_2;

/**
 * Target is cast per method to l_2, Camera2CameraControl, j1_2 or a java.util.function
 * Predicate. Calling a method whose type does not match target throws ClassCastException.
 */
public final class ResolverPredicate implements CallbackToFutureAdapter.Resolver, Predicate, n.h_2, q_2.a, TypeConverter {
    public final Object target;

    public ResolverPredicate(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object convert(Type type, Object obj) {
        // Converts obj to type with a null default, taking the ignore-error choice from the
        // target's ignoreError field.
        return Convert.convertWithCheck(type, obj, null, ((l_2) this.target).ignoreError);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Camera2CameraControl.f((Camera2CameraControl) this.target, completer);
    }

    @Override
    public final void invoke(Object obj) {
        j1_2 state = (j1_2) this.target;
        m1_2.b_2 listener = (m1_2.b_2) obj;
        // Forwards the state's m field to the listener's z.
        listener.z(state.m);
    }

    @Override
    public final boolean test(Object obj) {
        // Narrowing to ClipData.Item means any other input throws ClassCastException before the
        // wrapped predicate runs.
        return ((java.util.function.Predicate) this.target).test((ClipData.Item) obj);
    }
}
