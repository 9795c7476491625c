/*
 * Wraps a PointCardView as an RxJava Func1 that maps each click to the name of the view's current
 * point card. call casts the item to Void and passes it, with the stored view, to
 * PointCardView.cardName.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PointCardNameMapper implements Func1 {
	public static ChangeQuickRedirect quickRedirect;
	private final PointCardView owner;

	public PointCardNameMapper(PointCardView pointCardView) {
		this.owner = pointCardView;
	}

	public static Func1 forOwner(PointCardView pointCardView) {
		// PointCardView.changeDeal applies this mapper after the PointHasCardMapper filter, which
		// keeps cardName from being reached while the view holds no card.
		return PatchProxy.isSupport(new Object[]{pointCardView}, null, quickRedirect, true, "ec8c8deca43bac615f0ec7aafc7765c7", 4611686018427387904L, new Class[]{PointCardView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{pointCardView}, null, quickRedirect, true, "ec8c8deca43bac615f0ec7aafc7765c7", new Class[]{PointCardView.class}, Func1.class) : new PointCardNameMapper(pointCardView);
	}

	@Override
	public Object call(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "001e412531ec7374ec24de2382087d31", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "001e412531ec7374ec24de2382087d31", new Class[]{Object.class}, Object.class) : PointCardView.cardName(this.owner, (Void) obj);
	}
}
