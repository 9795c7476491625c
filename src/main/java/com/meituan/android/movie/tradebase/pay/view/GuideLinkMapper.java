/*
 * Wraps a GuideDiscountCardView as an RxJava Func1 so its click stream can be mapped to the card's
 * guide link. call casts each item to Void and hands it, with the stored view, to
 * GuideDiscountCardView.guideLink.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class GuideLinkMapper implements Func1 {
	public static ChangeQuickRedirect quickRedirect;
	private final GuideDiscountCardView owner;

	public GuideLinkMapper(GuideDiscountCardView guideDiscountCardView) {
		this.owner = guideDiscountCardView;
	}

	/**
	 * Each errorMessage() call builds a new mapper bound to that view through here, unless
	 * PatchProxy supplies the result.
	 */
	public static Func1 of(GuideDiscountCardView guideDiscountCardView) {
		return PatchProxy.isSupport(new Object[]{guideDiscountCardView}, null, quickRedirect, true, "2a91ad7cf7f4f7ca30c61c74c5cae5a4", 4611686018427387904L, new Class[]{GuideDiscountCardView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{guideDiscountCardView}, null, quickRedirect, true, "2a91ad7cf7f4f7ca30c61c74c5cae5a4", new Class[]{GuideDiscountCardView.class}, Func1.class) : new GuideLinkMapper(guideDiscountCardView);
	}

	@Override
	public Object call(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "a7be2e56b1a99e972645976e73773114", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "a7be2e56b1a99e972645976e73773114", new Class[]{Object.class}, Object.class) : GuideDiscountCardView.guideLink(this.owner, (Void) obj);
	}
}
