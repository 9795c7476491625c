/*
 * Maps each MovieDealOrderPageInfo to the result of DealOrderPresenter.isOrderPending. A single
 * stateless instance is built in the static block and shared through getInstance. Both getInstance
 * and call return a PatchProxy dispatch instead when a patch is supported.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageInfoMapper implements rx.functions.Func1 {


    public static ChangeQuickRedirect patchRedirect;

    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "98edc850af5bb7cd86d69317b035b996", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "98edc850af5bb7cd86d69317b035b996", new Class[0], rx.functions.Func1.class);
        }
        // Null when the static block's patched branch ran instead of creating the instance.
        return INSTANCE;
    }


    public PageInfoMapper() {
    }

    @Override
    public Object call(Object obj) {
        // The result of isOrderPending is returned as produced; an argument that is not a
        // MovieDealOrderPageInfo throws ClassCastException at the cast.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "c63abe35ba29da5c1bd6a8051331c827", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "c63abe35ba29da5c1bd6a8051331c827", new Class[]{Object.class}, Object.class) : DealOrderPresenter.isOrderPending((MovieDealOrderPageInfo) obj);
    }

    /**
     * Both branches of the static block give this static final field its single assignment.
     */
    private static final PageInfoMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "e011359f361c1d33a89e08241b61cc5d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "e011359f361c1d33a89e08241b61cc5d", new Class[0], Void.TYPE);
            // a patched initializer creates no instance
            INSTANCE = null;
        } else {
            INSTANCE = new PageInfoMapper();
        }
    }

}
