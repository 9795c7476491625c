/*
 * RxJava Action1 used by MovieFilterView.refreshTitleStates. Each title view emitted there is cast
 * to TextView and passed to MovieFilterView.resetTitle, which clears its selected state and sets
 * the normal down arrow. create builds it, and PatchProxy checks in create and call may replace
 * either with a patch.
 */
package com.meituan.android.movie.tradebase.cinemalist.common.view;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class TitleResetAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Supplies the normal arrow resource that resetTitle applies to each title.
     */
    private final MovieFilterView filterView;

    public TitleResetAction(MovieFilterView movieFilterView) {
        this.filterView = movieFilterView;
    }

    public static Action1 create(MovieFilterView movieFilterView) {
        if (PatchProxy.isSupport(new Object[]{movieFilterView}, null, patchRedirect, true, "030feb4fbf5d9d67003e67d6dc5dfdbf", 4611686018427387904L, new Class[]{MovieFilterView.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{movieFilterView}, null, patchRedirect, true, "030feb4fbf5d9d67003e67d6dc5dfdbf", new Class[]{MovieFilterView.class}, Action1.class);
        }
        return new TitleResetAction(movieFilterView);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "237c887b87441fdb9c68fec594afd8aa", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "237c887b87441fdb9c68fec594afd8aa", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Each emitted object must be a TextView for this cast to succeed.
        MovieFilterView.resetTitle(this.filterView, (TextView) obj);
    }
}
