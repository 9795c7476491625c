/*
 * Binds a DealListAdapter and a row position into an Action1 that logs a buy click for each deal
 * it receives, by calling DealListAdapter.trackDealBuyClick. getView runs it through doOnNext
 * ahead of BuySubjectForwarder, so the statistic is sent before the deal reaches the adapter's
 * buySubject.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealBuyClickAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealListAdapter adapter;
    /**
     * Index of the row in the adapter's mixed item list, with title rows counted, as it stood when
     * getView bound the row.
     */
    private final int position;

    public DealBuyClickAction(DealListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Factory used by getView on every bind of a deal row. A PatchProxy redirect, when active,
     * supplies the action instead.
     */
    public static rx.functions.Action1 create(DealListAdapter adapter, int position) {
        return PatchProxy.isSupport(new Object[]{adapter, new Integer(position)}, null, changeQuickRedirect, true,
                "e363c9100f1bb656e8509a1701ce9ca2", 4611686018427387904L,
                new Class[]{DealListAdapter.class, Integer.TYPE}, rx.functions.Action1.class)
                ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{adapter, new Integer(position)}, null,
                changeQuickRedirect, true, "e363c9100f1bb656e8509a1701ce9ca2",
                new Class[]{DealListAdapter.class, Integer.TYPE}, rx.functions.Action1.class)
                : new DealBuyClickAction(adapter, position);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
                "00057b6d350433dd692d8fbdaf969d2c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false,
                    "00057b6d350433dd692d8fbdaf969d2c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The incoming value must be a MovieDeal; the adapter reads its dealId and reports the
            // position one-based.
            DealListAdapter.trackDealBuyClick(this.adapter, this.position, (MovieDeal) obj);
        }
    }
}
