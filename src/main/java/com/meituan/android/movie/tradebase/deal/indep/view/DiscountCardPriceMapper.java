/*
 * Raw Func1 that turns a click event into the price info held by one DiscountCardGuideBlock; it is
 * used by that block's observeDiscountCard stream. Both methods defer to patchRedirect whenever
 * PatchProxy reports that it handles them.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class DiscountCardPriceMapper implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final DiscountCardGuideBlock block;

    public DiscountCardPriceMapper(DiscountCardGuideBlock discountCardGuideBlock) {
        this.block = discountCardGuideBlock;
    }

    public static Func1 create(DiscountCardGuideBlock discountCardGuideBlock) {
        return PatchProxy.isSupport(new Object[]{discountCardGuideBlock}, null, patchRedirect, true, "24ed0fe390ea04a12199432dece8d6c1", 4611686018427387904L, new Class[]{DiscountCardGuideBlock.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{discountCardGuideBlock}, null, patchRedirect, true, "24ed0fe390ea04a12199432dece8d6c1", new Class[]{DiscountCardGuideBlock.class}, Func1.class) : new DiscountCardPriceMapper(discountCardGuideBlock);
    }

    /**
     * The input is cast to Void, so only null or Void values are accepted, which is what click
     * streams emit. Any other value throws ClassCastException before the block is read.
     */
    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "d9f5ecde5e2f9d175eba32f3671b1a2c", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "d9f5ecde5e2f9d175eba32f3671b1a2c", new Class[]{Object.class}, Object.class) : DiscountCardGuideBlock.getPriceInfo(this.block, (Void) obj);
    }
}
