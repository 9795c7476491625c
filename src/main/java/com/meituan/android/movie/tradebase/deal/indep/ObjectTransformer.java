package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Function bound to one DealDetailPage that passes any emitted value to mapObjectToState without a
 * cast, so every element type reaches the view's mapper.
 */
public final class ObjectTransformer implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeRedirect;
    private final DealDetailPage target;

    public ObjectTransformer(DealDetailPage dealDetailPage) {
        this.target = dealDetailPage;
    }

    public static rx.functions.Func1 create(DealDetailPage dealDetailPage) {
        return PatchProxy.isSupport(new Object[]{dealDetailPage}, null, changeRedirect, true, "1399bfdc7c7539fe79bc532332d260f0", 4611686018427387904L, new Class[]{DealDetailPage.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{dealDetailPage}, null, changeRedirect, true, "1399bfdc7c7539fe79bc532332d260f0", new Class[]{DealDetailPage.class}, rx.functions.Func1.class) : new ObjectTransformer(dealDetailPage);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // A patch registered through PatchProxy supplies the return value; without one, the view's
        // mapObjectToState result is returned unchanged.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "181d2aa5dfd40a57b5d97a9c00c4fb47", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "181d2aa5dfd40a57b5d97a9c00c4fb47", new Class[]{Object.class}, Object.class) : DealDetailPage.mapObjectToState(this.target, obj);
    }
}
