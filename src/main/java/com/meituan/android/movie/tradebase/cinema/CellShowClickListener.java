/*
 * Click listener bound to one show cell of a CinemaShowAdapter list. It captures the adapter, the
 * cell and its position when it is made and, on click, hands them with the clicked view to
 * CinemaShowAdapter.onItemClick. Every method first asks PatchProxy whether a redirect is
 * installed for it; if so, accessDispatch runs in its place and the normal body is skipped.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CellShowClickListener implements View.OnClickListener {

    /**
     * Redirect handle passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaShowAdapter adapter;
    private final MovieCinema.CellShow show;
    /**
     * Position as it was when the listener was made; it is not read again at click time, so the
     * callee gets the bind-time value.
     */
    private final int position;

    public CellShowClickListener(CinemaShowAdapter adapter, MovieCinema.CellShow show, int position) {
        this.adapter = adapter;
        this.show = show;
        this.position = position;
    }

    public static View.OnClickListener create(CinemaShowAdapter adapter, MovieCinema.CellShow show, int position) {
        if (PatchProxy.isSupport(new Object[]{adapter, show, new Integer(position)}, null, patchRedirect, true, "65703658a7b914e7a34cc424fa7dfa80", 4611686018427387904L, new Class[]{CinemaShowAdapter.class, MovieCinema.CellShow.class, Integer.TYPE}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adapter, show, new Integer(position)}, null, patchRedirect, true, "65703658a7b914e7a34cc424fa7dfa80", new Class[]{CinemaShowAdapter.class, MovieCinema.CellShow.class, Integer.TYPE}, View.OnClickListener.class);
        }
        return new CellShowClickListener(adapter, show, position);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "05b28c1c814b9ff42ffa52af3f29be83", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "05b28c1c814b9ff42ffa52af3f29be83", new Class[]{View.class}, Void.TYPE);
        } else {
            CinemaShowAdapter.onItemClick(adapter, show, position, view);
        }
    }

}
