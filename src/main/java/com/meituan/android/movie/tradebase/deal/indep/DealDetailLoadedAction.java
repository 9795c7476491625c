/*
 * Rx action that delivers a loaded MovieDealDetail to
 * DealOrderActivityPresenter.onDealDetailLoaded together with a deal id fixed when the action was
 * created. The raw Action1 receives Object, so the emitted item must be a MovieDealDetail or the
 * cast throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealDetailLoadedAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Deal id captured at construction; each call passes this same id alongside whichever detail
     * arrives.
     */
    private final long dealId;
    private final DealOrderActivityPresenter presenter;

    public DealDetailLoadedAction(DealOrderActivityPresenter presenter, long dealId) {
        this.presenter = presenter;
        this.dealId = dealId;
    }

    public static rx.functions.Action1 createDealListener(DealOrderActivityPresenter presenter, long dealId) {
        // Builds a fresh action bound to the given presenter and id; for example, id 42 gives an
        // action that reports every detail under 42.
        return PatchProxy.isSupport(new Object[]{presenter, new Long(dealId)}, null, patchRedirect, true, "5d66a469651fdafb974e6b45980ea5f4", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, Long.TYPE}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter, new Long(dealId)}, null, patchRedirect, true, "5d66a469651fdafb974e6b45980ea5f4", new Class[]{DealOrderActivityPresenter.class, Long.TYPE}, rx.functions.Action1.class) : new DealDetailLoadedAction(presenter, dealId);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "dab87002f862f776c104bd53a82716a3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "dab87002f862f776c104bd53a82716a3", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A null item passes the cast and reaches the presenter as a null detail.
            DealOrderActivityPresenter.onDealDetailLoaded(this.presenter, this.dealId, (MovieDealDetail) obj);
        }
    }
}
