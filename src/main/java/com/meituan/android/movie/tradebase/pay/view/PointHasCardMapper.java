/*
 * Wraps a PointCardView as an RxJava Func1 used as a filter predicate. call casts each click item
 * to Void and returns PointCardView.hasCard for the stored view, so clicks pass only while that
 * view holds a card.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PointHasCardMapper implements Func1 {
	public static ChangeQuickRedirect quickRedirect;
	private final PointCardView owner;

	public PointHasCardMapper(PointCardView pointCardView) {
		this.owner = pointCardView;
	}

	public static Func1 forOwner(PointCardView pointCardView) {
		// Each changeDeal() call builds a new predicate bound to that view through here, unless
		// PatchProxy supplies the result.
		return PatchProxy.isSupport(new Object[]{pointCardView}, null, quickRedirect, true, "7f78297220a47d7bbbbcbe6bd787bda5", 4611686018427387904L, new Class[]{PointCardView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{pointCardView}, null, quickRedirect, true, "7f78297220a47d7bbbbcbe6bd787bda5", new Class[]{PointCardView.class}, Func1.class) : new PointHasCardMapper(pointCardView);
	}

	@Override
	public Object call(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "db9015457136e9a48a660092e70d0b86", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "db9015457136e9a48a660092e70d0b86", new Class[]{Object.class}, Object.class) : PointCardView.hasCard(this.owner, (Void) obj);
	}
}
