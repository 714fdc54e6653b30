/*
 * Adapter over one target where only invoke reads kind, and every other method casts target to the
 * type its role needs. It maps a long through t2.q_2.f and attaches a completer via
 * Camera2CameraControl.e. It calls refreshArticles on a RssArticlesFragment on pull-to-refresh,
 * forwards state fields to listeners, and handles search-view close for a ChangeBookSourceDialog.
 */
package app.wrappers;

import androidx.appcompat.widget.SearchView;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b4.q_2;

import kotlin.jvm.internal.Intrinsics;

import little.satchel.ui.book.changesource.ChangeBookSourceDialog;
import little.satchel.ui.rss.article.RssArticlesFragment;

import m2.j1_2;
import m2.m1_2;

import t2.a;

public final class ListenerAdapter implements CallbackToFutureAdapter.Resolver, q_2.a, a.d_2, SearchView.OnCloseListener,
        SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public ListenerAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final long a(long value) {
        return ((t2.q_2) this.target).f(value);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Camera2CameraControl.e((Camera2CameraControl) this.target, completer);
    }

    @Override
    public final void onRefresh() {
        RssArticlesFragment rssArticlesFragment = (RssArticlesFragment) this.target;
        // A null target throws here, before refreshArticles can run.
        Intrinsics.checkNotNullParameter(rssArticlesFragment, "this$0");
        rssArticlesFragment.refreshArticles();
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 1 forwards the state's l and e fields to U. Every other kind, including 0, calls X
        // and never reads target.
        switch (this.kind) {
            case 1:
                {
                    j1_2 state = (j1_2) this.target;
                    m1_2.b_2 listener = (m1_2.b_2) obj;
                    listener.U(state.l, state.e);
                    return;
                }
            default:
                ((n2.b_2) obj).X();
                return;
        }
    }

    @Override
    public final boolean onClose() {
        ChangeBookSourceDialog changeBookSourceDialog = (ChangeBookSourceDialog) this.target;
        Intrinsics.checkNotNullParameter(changeBookSourceDialog, "this$0");
        // Returning false lets SearchView carry out its default close handling; the dialog is only
        // null-checked.
        return false;
    }
}
