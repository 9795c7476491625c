/*
 * Adapts MovieCinemaItemView to the ItemBinder callback. Each bindItem call passes the captured
 * item view, the bound View, the item cast to MovieCinema.CellShow and the position index, all
 * unchanged, to the static onCellShowClick. PatchProxy may divert both create and bindItem before
 * the local body runs.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.view.View;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.view.ItemBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaCellListener implements ItemBinder {
    public static ChangeQuickRedirect quickRedirect;
    private final MovieCinemaItemView block;

    public CinemaCellListener(MovieCinemaItemView movieCinemaItemView) {
        this.block = movieCinemaItemView;
    }

    public static ItemBinder create(MovieCinemaItemView movieCinemaItemView) {
        return PatchProxy.isSupport(new Object[]{movieCinemaItemView}, null, quickRedirect, true, "69d7fd16e67707a0411c37021dae2df7", 4611686018427387904L, new Class[]{MovieCinemaItemView.class}, ItemBinder.class) ? (ItemBinder) PatchProxy.accessDispatch(new Object[]{movieCinemaItemView}, null, quickRedirect, true, "69d7fd16e67707a0411c37021dae2df7", new Class[]{MovieCinemaItemView.class}, ItemBinder.class) : new CinemaCellListener(movieCinemaItemView);
    }

    @Override // com.meituan.android.movie.tradebase.common.view.ItemBinder
    public void bindItem(View view, Object obj, int i) {
        // The int position is boxed into an Integer because PatchProxy takes its arguments as an
        // Object array. Integer.TYPE in the class array marks that parameter as a primitive int.
        if (PatchProxy.isSupport(new Object[]{view, obj, new Integer(i)}, this, quickRedirect, false, "90e550121cea67ec4bfded3c4835ceec", 4611686018427387904L, new Class[]{View.class, Object.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, obj, new Integer(i)}, this, quickRedirect, false, "90e550121cea67ec4bfded3c4835ceec", new Class[]{View.class, Object.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Neither i nor the item is checked here. An item of another type throws
            // ClassCastException, and null reaches onCellShowClick as null.
            MovieCinemaItemView.onCellShowClick(this.block, view, (MovieCinema.CellShow) obj, i);
        }
    }
}
