/*
 * Turns a cinema emitted by a list stream into a phone call. As an RxJava Action1 it holds one
 * MerchantListActivity, casts each item to MovieCinema and passes both to
 * MerchantListActivity.callCinema, which dials the cinema's tel. MerchantListActivity subscribes
 * it to its adapter's observeCancel stream.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaCallAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MerchantListActivity activity;

    public CinemaCallAction(MerchantListActivity merchantListActivity) {
        this.activity = merchantListActivity;
    }

    public static Action1 create(MerchantListActivity merchantListActivity) {
        // Static factory: unless a patch answers for this method, it returns a new action bound to
        // the given activity.
        return PatchProxy.isSupport(new Object[]{merchantListActivity}, null, changeQuickRedirect, true, "e45dd3876a7970365f8496f5c8c4cc01", 4611686018427387904L, new Class[]{MerchantListActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{merchantListActivity}, null, changeQuickRedirect, true, "e45dd3876a7970365f8496f5c8c4cc01", new Class[]{MerchantListActivity.class}, Action1.class) : new CinemaCallAction(merchantListActivity);
    }

    @Override
    public void call(Object obj) {
        // When PatchProxy reports a patch for this method, the patch runs and the default body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "140e051dc7d2de3cb8fd3a2568ffe3cf", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "140e051dc7d2de3cb8fd3a2568ffe3cf", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Each item must be a MovieCinema, since the unchecked cast fails on anything else.
        MerchantListActivity.callCinema(this.activity, (MovieCinema) obj);
    }
}
