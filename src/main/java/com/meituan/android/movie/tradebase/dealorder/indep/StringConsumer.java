/*
 * Passes each emitted String to MovieDealOrderDetailPage.trackRefundClick, along with the page
 * captured at construction. Before doing so, create and call consult PatchProxy and run the
 * patch's dispatch in place of their own body when it is supported.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringConsumer implements rx.functions.Action1 {


    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set once in the constructor; trackRefundClick receives it as its first argument.
     */
    private final MovieDealOrderDetailPage presenter;

    public static rx.functions.Action1 create(MovieDealOrderDetailPage movieDealOrderDetailPage) {
        if (PatchProxy.isSupport(new Object[]{movieDealOrderDetailPage}, null, patchRedirect, true, "b966960fb9c68df74ee3ed3e585d4cb9", 4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{movieDealOrderDetailPage}, null, patchRedirect, true, "b966960fb9c68df74ee3ed3e585d4cb9", new Class[]{MovieDealOrderDetailPage.class}, rx.functions.Action1.class);
        }
        return new StringConsumer(movieDealOrderDetailPage);
    }


    public StringConsumer(MovieDealOrderDetailPage movieDealOrderDetailPage) {
        this.presenter = movieDealOrderDetailPage;
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "2477af772bb1ac749e213dab4bcd8c6e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "2477af772bb1ac749e213dab4bcd8c6e", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Any emission that is not a String, such as a Long, throws ClassCastException here
            // before trackRefundClick is reached.
            MovieDealOrderDetailPage.trackRefundClick(this.presenter, (String) obj);
        }
    }

}
