/*
 * Rx map function bound to one GiftCardView. It turns each Void trigger into whatever
 * GiftCardView.resolveGiftInfo returns for that view, so a data-free event becomes a data item for
 * the steps that follow.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ModelMapFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GiftCardView model;

    public ModelMapFunc(GiftCardView model) {
        this.model = model;
    }

    public static Func1 create(GiftCardView model) {
        // Each call builds a new function for this view, unless a patch supplies the result.
        return PatchProxy.isSupport(new Object[]{model}, null, changeQuickRedirect, true, "8e9f8f8f47387502726796da1f442300", 4611686018427387904L, new Class[]{GiftCardView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{model}, null, changeQuickRedirect, true, "8e9f8f8f47387502726796da1f442300", new Class[]{GiftCardView.class}, Func1.class) : new ModelMapFunc(model);
    }

    @Override
    public Object call(Object obj) {
        // A patch's result is returned as is. Otherwise the item must be null to pass the Void
        // cast.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "2db716ddb63b067579a32f462ef94d9e", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "2db716ddb63b067579a32f462ef94d9e", new Class[]{Object.class}, Object.class) : GiftCardView.resolveGiftInfo(this.model, (Void) obj);
    }
}
