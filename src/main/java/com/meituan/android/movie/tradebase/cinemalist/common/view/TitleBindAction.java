/*
 * RxJava Action1 that MovieFilterView's constructor subscribes to the stream of its five title
 * views. Each emitted view is cast to TextView and passed, together with the stored filter view,
 * to MovieFilterView.bindTitleClick, which attaches a click listener. In create and call, a
 * PatchProxy check can hand the work to a patch and skip the body.
 */
package com.meituan.android.movie.tradebase.cinemalist.common.view;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class TitleBindAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The filter view every bound title reports its clicks to; it is the same instance for all
     * five titles.
     */
    private final MovieFilterView filterView;

    public TitleBindAction(MovieFilterView movieFilterView) {
        this.filterView = movieFilterView;
    }

    public static Action1 create(MovieFilterView movieFilterView) {
        if (PatchProxy.isSupport(new Object[]{movieFilterView}, null, patchRedirect, true, "9a4a63c254aefd7ba9849046e5dea10b", 4611686018427387904L, new Class[]{MovieFilterView.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{movieFilterView}, null, patchRedirect, true, "9a4a63c254aefd7ba9849046e5dea10b", new Class[]{MovieFilterView.class}, Action1.class);
        }
        return new TitleBindAction(movieFilterView);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "7ab2a4565628cef9f0e3e1a228788007", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "7ab2a4565628cef9f0e3e1a228788007", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Every emitted object must be a TextView for this cast to succeed.
        MovieFilterView.bindTitleClick(this.filterView, (TextView) obj);
    }
}
