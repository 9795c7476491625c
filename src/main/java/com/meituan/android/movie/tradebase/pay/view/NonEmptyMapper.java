/*
 * Supplies one shared Func1 that acts as a predicate on strings. It casts each item to String and
 * returns GuideDiscountCardView.isNotEmpty of it, so a filter using it keeps only non-null,
 * non-empty values.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class NonEmptyMapper implements Func1 {
	public static ChangeQuickRedirect quickRedirect;
	/**
	 * Created once in the static initializer and handed out by instance(). The mapper has no
	 * instance fields, so one object can serve every stream that filters with it.
	 */
	private static NonEmptyMapper INSTANCE;

	static {
		if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "3f0e6e0b424bca40adada9ba3d1510dc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "3f0e6e0b424bca40adada9ba3d1510dc", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new NonEmptyMapper();
        }
    }

	public static Func1 instance() {
		return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "e9ac1ffba7126dad98be988b8fd1c702", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "e9ac1ffba7126dad98be988b8fd1c702", new Class[0], Func1.class) : INSTANCE;
	}

	@Override
	public Object call(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "1491dc9bc8f403b8f443566c5500db52", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "1491dc9bc8f403b8f443566c5500db52", new Class[]{Object.class}, Object.class) : GuideDiscountCardView.isNotEmpty((String) obj);
	}
}
