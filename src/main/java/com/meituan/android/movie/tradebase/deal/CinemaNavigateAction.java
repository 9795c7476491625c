/*
 * Turns a cinema emitted by a list stream into opening that cinema's page. As an RxJava Action1 it
 * keeps the MerchantListActivity it was built with, casts each item to MovieCinema and hands both
 * to MerchantListActivity.navigateToCinema, which starts the route built from the cinema id.
 * MerchantListActivity subscribes it to the adapter's callStream.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaNavigateAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MerchantListActivity activity;

    public CinemaNavigateAction(MerchantListActivity merchantListActivity) {
        this.activity = merchantListActivity;
    }

    public static Action1 create(MerchantListActivity merchantListActivity) {
        // Static factory: unless a patched version takes over, it returns a fresh action tied to
        // this activity.
        return PatchProxy.isSupport(new Object[]{merchantListActivity}, null, changeQuickRedirect, true, "0964b12b14525ecd00a8e73397e4ca26", 4611686018427387904L, new Class[]{MerchantListActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{merchantListActivity}, null, changeQuickRedirect, true, "0964b12b14525ecd00a8e73397e4ca26", new Class[]{MerchantListActivity.class}, Action1.class) : new CinemaNavigateAction(merchantListActivity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "fffa0875e0f0bd05e67cdd03daa7ec2b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "fffa0875e0f0bd05e67cdd03daa7ec2b", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The item is cast to MovieCinema, so the stream must emit cinemas only.
        MerchantListActivity.navigateToCinema(this.activity, (MovieCinema) obj);
    }
}
