/*
 * Listens for title selection on a MovieFilterView filter bar and hands each event to the static
 * ByMovieCinemaListPage.onFilterTitleClick. It carries the page and the FilterSelectionPresenter
 * captured at construction, along with the tapped panel and its expand flag. The static create
 * factory builds instances. It and onTitleSelected each let a Robust patch replace their body when
 * PatchProxy reports one.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.common.FilterSelectionPresenter;
import com.meituan.android.movie.tradebase.cinemalist.common.view.MovieFilterView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaFilterListener implements MovieFilterView.TitleSelectListener {

    // Robust patch redirect; when a patch supports a method, the call is dispatched to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ByMovieCinemaListPage withCinemaPage;

    /**
     * Presenter for the filter selection, handed unchanged to the page handler so it can act on
     * the chosen filter.
     */
    private final FilterSelectionPresenter host;

    public CinemaFilterListener(ByMovieCinemaListPage withCinemaPage, FilterSelectionPresenter host) {
        this.withCinemaPage = withCinemaPage;
        this.host = host;
    }

    public static MovieFilterView.TitleSelectListener create(ByMovieCinemaListPage withCinemaPage, FilterSelectionPresenter host) {
        if (PatchProxy.isSupport(new Object[]{withCinemaPage, host}, null, changeQuickRedirect, true, "3226372ca549dfac7c115d41d0f46f75", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, FilterSelectionPresenter.class}, MovieFilterView.TitleSelectListener.class)) {
            return (MovieFilterView.TitleSelectListener) PatchProxy.accessDispatch(new Object[]{withCinemaPage, host}, null, changeQuickRedirect, true, "3226372ca549dfac7c115d41d0f46f75", new Class[]{ByMovieCinemaListPage.class, FilterSelectionPresenter.class}, MovieFilterView.TitleSelectListener.class);
        }
        return new CinemaFilterListener(withCinemaPage, host);
    }

    @Override
    public void onTitleSelected(View panel, boolean expand) {
        // The boolean is boxed as a Byte holding 1 or 0 while the declared type stays
        // Boolean.TYPE, so the patch signature still matches the primitive parameter.
        if (PatchProxy.isSupport(new Object[]{panel, new Byte(expand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d875b38006b3c18a4f7557ce888f5796", 4611686018427387904L, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{panel, new Byte(expand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d875b38006b3c18a4f7557ce888f5796", new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
            // The early return keeps the local handler from also running after a patch has handled
            // the event.
            return;
        }
        // Passes the tapped panel and expand exactly as received, for example expand true when the
        // panel is opening.
        ByMovieCinemaListPage.onFilterTitleClick(this.withCinemaPage, this.host, panel, expand);
    }
}
