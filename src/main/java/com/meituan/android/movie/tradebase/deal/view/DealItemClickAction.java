/*
 * Binds a DealListAdapter and a row position into an Action1 that logs a deal-row click for each
 * deal it receives, through DealListAdapter.trackDealItemClick. getView chains it with doOnNext
 * before ClickSubjectForwarder, so tracking happens before the deal is pushed into the adapter's
 * clickSubject.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealItemClickAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealListAdapter adapter;
    /**
     * Row index within the adapter's items, title strings included, taken from the getView call
     * that created this action.
     */
    private final int position;

    public DealItemClickAction(DealListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Called by getView each time a deal row is bound. An active PatchProxy redirect replaces the
     * new instance with its own result.
     */
    public static rx.functions.Action1 create(DealListAdapter adapter, int position) {
        return PatchProxy.isSupport(new Object[]{adapter, new Integer(position)}, null, changeQuickRedirect, true,
                "e3b02ac7bd93b616edc08e0b306e2d18", 4611686018427387904L,
                new Class[]{DealListAdapter.class, Integer.TYPE}, rx.functions.Action1.class)
                ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{adapter, new Integer(position)}, null,
                changeQuickRedirect, true, "e3b02ac7bd93b616edc08e0b306e2d18",
                new Class[]{DealListAdapter.class, Integer.TYPE}, rx.functions.Action1.class)
                : new DealItemClickAction(adapter, position);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
                "8ed41e0676e7a1177e3396e92bd69453", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false,
                    "8ed41e0676e7a1177e3396e92bd69453", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast requires a MovieDeal; trackDealItemClick dereferences it for dealId and
            // sends the index as position plus one.
            DealListAdapter.trackDealItemClick(this.adapter, this.position, (MovieDeal) obj);
        }
    }
}
