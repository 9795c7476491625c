/*
 * Rx predicate placed before FeatureClickAction in a feature row's click stream. It passes a click
 * only when the owning row currently has a click listener, by delegating to
 * CinemaFeatureView.hasClickListener. The check runs per click, so a listener set after setData
 * still takes effect.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeatureClickFilter implements rx.functions.Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private final CinemaFeatureView owner;

    public static rx.functions.Func1 create(CinemaFeatureView owner) {
        return PatchProxy.isSupport(new Object[]{owner}, null, quickRedirect, true, "eae871cd6bde303013bbefe98b1f000a", 4611686018427387904L, new Class[]{CinemaFeatureView.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{owner}, null, quickRedirect, true, "eae871cd6bde303013bbefe98b1f000a", new Class[]{CinemaFeatureView.class}, rx.functions.Func1.class) : new FeatureClickFilter(owner);
    }

    public FeatureClickFilter(CinemaFeatureView owner) {
        this.owner = owner;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Returns a Boolean, which Rx's filter reads as keep (TRUE) or drop (FALSE).
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "4e4813a74599791af199338ddac67de0", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "4e4813a74599791af199338ddac67de0", new Class[]{Object.class}, Object.class) : CinemaFeatureView.hasClickListener(this.owner, (Void) obj);
    }
}
