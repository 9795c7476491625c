/*
 * Raw Action1 that takes each value it receives, casts it to Boolean, and forwards it to
 * MovieDealPayPromotionBlock.emitActivityFlag together with the block given at construction.
 * create() builds a new instance unless patchRedirect supplies one through PatchProxy.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PromotionBoolAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held for the object's lifetime and passed to the static handler on every call.
     */
    private final MovieDealPayPromotionBlock block;

    public PromotionBoolAction(MovieDealPayPromotionBlock movieDealPayPromotionBlock) {
        this.block = movieDealPayPromotionBlock;
    }

    public static Action1 create(MovieDealPayPromotionBlock movieDealPayPromotionBlock) {
        return PatchProxy.isSupport(new Object[]{movieDealPayPromotionBlock}, null, patchRedirect, true, "71730eb96170211fc01d6f0df5012fff", 4611686018427387904L, new Class[]{MovieDealPayPromotionBlock.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieDealPayPromotionBlock}, null, patchRedirect, true, "71730eb96170211fc01d6f0df5012fff", new Class[]{MovieDealPayPromotionBlock.class}, Action1.class) : new PromotionBoolAction(movieDealPayPromotionBlock);
    }

    /**
     * The cast accepts a Boolean or null; a value of any other type throws ClassCastException
     * before emitActivityFlag is called.
     */
    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "1af352b687562a8f5716bc9acde72f6c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "1af352b687562a8f5716bc9acde72f6c", new Class[]{Object.class}, Void.TYPE);
        } else {
            MovieDealPayPromotionBlock.emitActivityFlag(this.block, (Boolean) obj);
        }
    }
}
