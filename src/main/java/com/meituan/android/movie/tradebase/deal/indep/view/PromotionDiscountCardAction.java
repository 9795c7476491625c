/*
 * Raw Action1 that passes each received MovieDiscountCardPriceInfo, together with the block given
 * at construction, to MovieDealPayPromotionBlock.emitDiscountCard. Its input type matches what
 * DiscountCardGuideBlock.observeDiscountCard emits, including null when no info is bound.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PromotionDiscountCardAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction, so every call passes this same block.
     */
    private final MovieDealPayPromotionBlock block;

    public PromotionDiscountCardAction(MovieDealPayPromotionBlock movieDealPayPromotionBlock) {
        this.block = movieDealPayPromotionBlock;
    }

    public static Action1 create(MovieDealPayPromotionBlock movieDealPayPromotionBlock) {
        return PatchProxy.isSupport(new Object[]{movieDealPayPromotionBlock}, null, patchRedirect, true, "3e1f4d944cd3b08c9761a16a094f1ea8", 4611686018427387904L, new Class[]{MovieDealPayPromotionBlock.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieDealPayPromotionBlock}, null, patchRedirect, true, "3e1f4d944cd3b08c9761a16a094f1ea8", new Class[]{MovieDealPayPromotionBlock.class}, Action1.class) : new PromotionDiscountCardAction(movieDealPayPromotionBlock);
    }

    /**
     * The cast accepts a MovieDiscountCardPriceInfo or null; a value of any other type throws
     * ClassCastException before emitDiscountCard runs, and otherwise the work happens unless
     * patchRedirect takes the call.
     */
    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "b012d2fc74065afda29949b599f19b3b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "b012d2fc74065afda29949b599f19b3b", new Class[]{Object.class}, Void.TYPE);
        } else {
            MovieDealPayPromotionBlock.emitDiscountCard(this.block, (MovieDiscountCardPriceInfo) obj);
        }
    }
}
