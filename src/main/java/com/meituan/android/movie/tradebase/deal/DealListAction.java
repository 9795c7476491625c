/*
 * Hands each MovieDealList emitted to it to the held DealView's showDeals; refreshDeals uses it as
 * the success handler, so refreshed lists reach the view this way.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class DealListAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final DealView view;

    public DealListAction(DealView view) {
        this.view = view;
    }

    public static Action1 create(DealView view) {
        // Without a patch, returns a new action bound to the given view; the view is captured when
        // refreshDeals runs, not looked up again later.
        return PatchProxy.isSupport(new Object[]{view}, null, quickRedirect, true, "1c4c409f1e2c533cae74cd8191af51b9", 4611686018427387904L, new Class[]{DealView.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{view}, null, quickRedirect, true, "1c4c409f1e2c533cae74cd8191af51b9", new Class[]{DealView.class}, Action1.class) : new DealListAction(view);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "8fbf6507e84fd7761dfaeaa6b2f1e95c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "8fbf6507e84fd7761dfaeaa6b2f1e95c", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Anything other than a MovieDealList or null fails this cast.
        this.view.showDeals((MovieDealList) obj);
    }
}
