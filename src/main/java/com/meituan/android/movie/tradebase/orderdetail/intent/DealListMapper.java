/*
 * Func1 that maps each MovieDealList to whatever OrderDetailPresenter.wrapDealList returns, for
 * use in an RxJava map step. It keeps no state, so getInstance hands out one instance made in the
 * static initializer instead of allocating one per use. The static block, getInstance and call
 * each check PatchProxy first and run dispatched code when it reports support.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class DealListMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final DealListMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "af4868371f788b4c221c1b92b0ec6f8d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "af4868371f788b4c221c1b92b0ec6f8d", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new DealListMapper();
        }
    }

    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f5690bc3e5b8b9fcdaed43f38b387fa4", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f5690bc3e5b8b9fcdaed43f38b387fa4", new Class[0], Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // The cast to MovieDealList is the only type check because Func1 is used raw; an element
        // of any other type fails here before wrapDealList runs.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "3af8853ee7db75b687f12e51e2fc0066", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "3af8853ee7db75b687f12e51e2fc0066", new Class[]{Object.class}, Object.class) : OrderDetailPresenter.wrapDealList((MovieDealList) obj);
    }
}
