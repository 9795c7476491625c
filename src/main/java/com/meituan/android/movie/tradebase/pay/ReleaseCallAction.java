/*
 * Rx Action1 that passes each emitted MovieDealOrderRelease to MoviePayActivity.onDealOrderRelease
 * for the activity captured at creation. Both call and create defer to PatchProxy.accessDispatch
 * when changeQuickRedirect supports them.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ReleaseCallAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MoviePayActivity presenter;

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "b47e32bb417d25da7faabccaf5d00d7a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "b47e32bb417d25da7faabccaf5d00d7a", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Because Action1 is raw, the cast to MovieDealOrderRelease happens here, and an item
            // of any other type throws ClassCastException inside the subscriber.
            MoviePayActivity.onDealOrderRelease(presenter, (MovieDealOrderRelease) obj);
        }
    }

    public ReleaseCallAction(MoviePayActivity presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MoviePayActivity presenter) {
        // Each unpatched call returns a new action, and that action holds the activity reference
        // for as long as it is kept.
        return !PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "23aeb6887417523423b2d07f17ba10dd", 4611686018427387904L, new Class[]{MoviePayActivity.class}, Action1.class) ? new ReleaseCallAction(presenter) : (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "23aeb6887417523423b2d07f17ba10dd", new Class[]{MoviePayActivity.class}, Action1.class);
    }
}
