/*
 * Forwards each MovieDeal emitted to it, together with the held CinemaDealPresenter, to that
 * presenter's static openDealDetail; it keeps no state besides the presenter.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class DealItemAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final CinemaDealPresenter target;

    public DealItemAction(CinemaDealPresenter target) {
        this.target = target;
    }

    public static Action1 create(CinemaDealPresenter target) {
        // Unless a patch answers, each call builds a new action for the given target, so separate
        // targets get separate instances.
        return PatchProxy.isSupport(new Object[]{target}, null, quickRedirect, true, "67eb57a6f67509eca2d0ce924f5f401a", 4611686018427387904L, new Class[]{CinemaDealPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{target}, null, quickRedirect, true, "67eb57a6f67509eca2d0ce924f5f401a", new Class[]{CinemaDealPresenter.class}, Action1.class) : new DealItemAction(target);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "78fb3db91551342456c3148d26d96323", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "78fb3db91551342456c3148d26d96323", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast throws for any value that is not a MovieDeal; a null item is let through to
        // openDealDetail as null.
        CinemaDealPresenter.openDealDetail(this.target, (MovieDeal) obj);
    }
}
