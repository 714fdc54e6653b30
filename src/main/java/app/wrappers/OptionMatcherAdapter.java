/*
 * Adapter where kind affects only invoke: kind 1 calls y0 on the listener, and any other kind
 * calls M, with neither reading the stored objects. onOptionMatched passes the builder, config and
 * option to CaptureRequestOptions.Builder.a and returns its boolean unchanged.
 */
package app.wrappers;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.Config;

import b4.q_2;

public final class OptionMatcherAdapter implements Config.OptionMatcher, q_2.a {
    public final int kind;
    public final Object first;
    public final Object second;

    public OptionMatcherAdapter(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                ((n2.b_2) obj).y0();
                return;
            default:
                ((n2.b_2) obj).M();
                return;
        }
    }

    @Override
    public final boolean onOptionMatched(Config.Option option) {
        return CaptureRequestOptions.Builder.a((CaptureRequestOptions.Builder) this.first, (Config) this.second, option);
    }
}
