/*
 * Forwards each MovieDeal emitted to it, along with the held CinemaDealPresenter, to routeToDeal;
 * DealItemAction takes the same input type but sends it to openDealDetail instead.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class DealResultAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final CinemaDealPresenter target;

    public DealResultAction(CinemaDealPresenter target) {
        this.target = target;
    }

    public static Action1 create(CinemaDealPresenter target) {
        // Without a patch, each call returns a new instance bound to the target passed in.
        return PatchProxy.isSupport(new Object[]{target}, null, quickRedirect, true, "8b5160b0d3e3272c1d83d5fcb20baffa", 4611686018427387904L, new Class[]{CinemaDealPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{target}, null, quickRedirect, true, "8b5160b0d3e3272c1d83d5fcb20baffa", new Class[]{CinemaDealPresenter.class}, Action1.class) : new DealResultAction(target);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "1868411775af6dadc6c1c084af8a4b70", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "1868411775af6dadc6c1c084af8a4b70", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Non-MovieDeal values throw ClassCastException here; null is passed on unchanged.
        CinemaDealPresenter.routeToDeal(this.target, (MovieDeal) obj);
    }
}
