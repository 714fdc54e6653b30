/*
 * Single-method adapter shared across many callback interfaces, with preset instances held in
 * static fields. The kind field affects only d(); every other method acts the same for all
 * instances. The methods filter out blank characters, read one string from a statement, build
 * one-element t2.h_2 arrays, rebuild a t0_2 from a Bundle, and pass o_2.createForUnexpected(new
 * q0_2(1), 1003) to a listener's h0.
 */
package androidx.room;

import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import b4.a;
import b4.q_2;

import cn.hutool.core.lang.Filter;
import cn.hutool.core.util.CharUtil;

import java.util.Map;

import m2.m1_2;
import m2.o_2;
import m2.q0_2;
import m2.t0_2;

import t2.m_2;

import v2.b_2;

public final class u implements Function, Filter, q_2.a, m2.h_2.a, q_2.b_2, com.google.android.exoplayer2.drm.f_2.b_2,
        m_2 {
    /**
     * Only k (kind 6) changes what d returns; kinds 0, 2, 3, 4, 5 and 7 all take the default
     * branch.
     */
    public static final u f = new u(0);
    public static final u g = new u(2);
    public static final u h = new u(3);
    public static final u i = new u(4);
    public static final u j = new u(5);
    public static final u k = new u(6);
    public static final u l = new u(7);
    public final int kind;

    public u(int id) {
        kind = id;
    }

    @Override
    public final boolean accept(Object obj) {
        // A character passes only when it is not blank.
        return !CharUtil.isBlankChar((Character) obj);
    }

    @Override
    public final Object apply(Object obj) {
        // Runs the statement and returns the first column of the first row as a string, following
        // SupportSQLiteStatement.
        return ((SupportSQLiteStatement) obj).simpleQueryForString();
    }

    @Override
    public final t2.h_2[] c(Uri uri, Map map) {
        // The uri and map are not read; each call returns a fresh array from d().
        return d();
    }

    public final t2.h_2[] d() {
        // Kind 6 yields one new v2.b_2, and every other kind yields one new c3.a.
        switch (kind) {
            case 6:
                return new t2.h_2[]{new b_2()};
            default:
                return new t2.h_2[]{new c3.a()};
        }
    }

    @Override
    public final m2.h_2 b(Bundle bundle) {
        // A missing key defaults to -1, so a.a receives false unless the stored int is exactly 0.
        // Then the boolean at t0_2.a(1) picks between the one-argument constructor, which takes
        // t0_2.a(2), and the no-argument one.
        a.a(bundle.getInt(t0_2.a(0), -1) == 0);
        return bundle.getBoolean(t0_2.a(1), false) ? new t0_2(bundle.getBoolean(t0_2.a(2), false)) : new t0_2();
    }

    @Override
    public final void invoke(Object obj) {
        m1_2.b_2 listener = (m1_2.b_2) obj;
        listener.h0(o_2.createForUnexpected(new q0_2(1), 1003));
    }

    @Override
    public final void a(Object obj, b4.l_2 flags) {
        n2.b_2 listener = (n2.b_2) obj;
    }

    @Override
    public final void release() {
    }
}
