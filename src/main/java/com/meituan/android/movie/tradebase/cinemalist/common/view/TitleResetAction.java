package com.meituan.android.movie.tradebase.cinemalist.common.view;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.b;

/**
 * RxJava action that returns each emitted title to its unselected, normal-arrow state.
 */
public final class TitleResetAction implements b {
    public static ChangeQuickRedirect patchRedirect;
    private final MovieFilterView filterView;

    public TitleResetAction(MovieFilterView movieFilterView) {
        this.filterView = movieFilterView;
    }

    /**
     * Returns a new action unless a patch registered on patchRedirect supplies the instance
     * instead.
     */
    public static b create(MovieFilterView movieFilterView) {
        if (PatchProxy.isSupport(new Object[]{movieFilterView}, null, patchRedirect, true, "030feb4fbf5d9d67003e67d6dc5dfdbf", 4611686018427387904L, new Class[]{MovieFilterView.class}, b.class)) {
            return (b) PatchProxy.accessDispatch(new Object[]{movieFilterView}, null, patchRedirect, true, "030feb4fbf5d9d67003e67d6dc5dfdbf", new Class[]{MovieFilterView.class}, b.class);
        }
        return new TitleResetAction(movieFilterView);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "237c887b87441fdb9c68fec594afd8aa", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "237c887b87441fdb9c68fec594afd8aa", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Emitted values must be TextViews; other types throw ClassCastException on the cast.
        MovieFilterView.resetTitle(this.filterView, (TextView) obj);
    }
}
