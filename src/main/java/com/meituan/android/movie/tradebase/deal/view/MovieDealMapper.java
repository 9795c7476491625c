/*
 * Wraps DealContract.mapDeal in an RxJava Func1 so it can be handed to stream operators such as
 * map. The static initializer creates one shared instance and getInstance returns it. call casts
 * its argument to MovieDeal and returns whatever mapDeal produces.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieDealMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Holds no state of its own, so one instance serves every caller.
     */
    private static MovieDealMapper instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "da216541b0b2588946ab9e8bf9dd474e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "da216541b0b2588946ab9e8bf9dd474e", new Class[0], Void.TYPE);
        } else {
            instance = new MovieDealMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "ddd7bdb91b21f63c71264f79f51074cd", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "ddd7bdb91b21f63c71264f79f51074cd", new Class[0], rx.functions.Func1.class) : instance;
    }

    @Override
    public Object call(Object movieDeal) {
        return PatchProxy.isSupport(new Object[]{movieDeal}, this, patchRedirect, false, "ffa4a438d3184c7e6a99864f778e5e27", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{movieDeal}, this, patchRedirect, false, "ffa4a438d3184c7e6a99864f778e5e27", new Class[]{Object.class}, Object.class) : DealContract.mapDeal((MovieDeal) movieDeal);
    }
}
