/*
 * Adapter over one target where each method casts that target to a different type, so an instance
 * only works in the role its target fits.
 */
package app.wrappers;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;

import b4.q_2;

import k6.a;

import m2.j1_2;
import m2.m1_2;

public final class CompleterResolver implements CallbackToFutureAdapter.Resolver, Interpolator, q_2.a, a.a_2 {
    public final Object target;

    public CompleterResolver(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Camera2CameraControl.h((Camera2CameraControl) this.target, completer);
    }

    @Override
    public final float getInterpolation(float f) {
        // The target is an easing spec string; the interpolator is looked up again on each call
        // and its double result is narrowed to float.
        return (float) Easing.getInterpolator((String) this.target).get(f);
    }

    @Override
    public final void invoke(Object obj) {
        j1_2 state = (j1_2) this.target;
        m1_2.b_2 listener = (m1_2.b_2) obj;
        // Forwards the state's e field to the listener's K.
        listener.K(state.e);
    }
}
