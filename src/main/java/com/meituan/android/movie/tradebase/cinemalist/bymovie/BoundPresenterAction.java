/*
 * Forwards each value emitted to this RxJava Action1, together with the ByMovieCinemaListPage
 * given at construction, to the static ByMovieCinemaListPage.onRefreshEvent. Instances come from
 * the static create factory. Before running its own body, both create and call ask PatchProxy
 * whether a Robust patch takes over, and if so they use the dispatched result instead.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class BoundPresenterAction implements Action1 {

    // Robust patch redirect; when a patch supports a method, the call is dispatched to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed back into the static handler on each call, because the handler is static and needs
     * the page explicitly.
     */
    private final ByMovieCinemaListPage withCinemaPage;

    public BoundPresenterAction(ByMovieCinemaListPage withCinemaPage) {
        this.withCinemaPage = withCinemaPage;
    }

    public static Action1 create(ByMovieCinemaListPage withCinemaPage) {
        // The factory is static, so the patch check gets null as its target and true for the
        // static flag.
        if (PatchProxy.isSupport(new Object[]{withCinemaPage}, null, changeQuickRedirect, true, "ab5338358dcd8c19fa3f19dfa8b9f22f", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{withCinemaPage}, null, changeQuickRedirect, true, "ab5338358dcd8c19fa3f19dfa8b9f22f", new Class[]{ByMovieCinemaListPage.class}, Action1.class);
        }
        return new BoundPresenterAction(withCinemaPage);
    }

    @Override
    public void call(Object obj) {
        // The check is negated: the local forward runs only when no patch applies. Otherwise the
        // patch runs instead, never both.
        if (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "1bda22c5d5d6ca58b04d689f8dba592a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            ByMovieCinemaListPage.onRefreshEvent(this.withCinemaPage, obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "1bda22c5d5d6ca58b04d689f8dba592a", new Class[]{Object.class}, Void.TYPE);
        }
    }
}
