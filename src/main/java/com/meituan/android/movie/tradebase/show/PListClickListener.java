/*
 * Adapts a presenter and a PList into an Android View.OnClickListener whose onClick forwards the
 * pair plus the clicked view to MovieShowPresenter.onPlistItemClick. Instances come from create,
 * which, like onClick, first checks PatchProxy.isSupport and uses the patched path when it
 * applies. The list is fixed at construction, so each listener reports the PList it was built
 * with.
 */
package com.meituan.android.movie.tradebase.show;

import android.view.View;

import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PListClickListener implements View.OnClickListener {
    private final MovieShowPresenter presenter;
    public static ChangeQuickRedirect patchRedirect;
    private final PList list;

    public PListClickListener(MovieShowPresenter presenter, PList list) {
        this.presenter = presenter;
        this.list = list;
    }

    public static View.OnClickListener create(MovieShowPresenter presenter, PList list) {
        if (PatchProxy.isSupport(new Object[]{presenter, list}, null, patchRedirect, true, "6440940f8f99b7bc9dc52120f4684820", 4611686018427387904L, new Class[]{MovieShowPresenter.class, PList.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{presenter, list}, null, patchRedirect, true, "6440940f8f99b7bc9dc52120f4684820", new Class[]{MovieShowPresenter.class, PList.class}, View.OnClickListener.class);
        } else {
            return new PListClickListener(presenter, list);
        }
    }

    @Override
    public void onClick(View v) {
        // The view is the only argument and is listed with its class View in the parallel array,
        // so a patch receives the same view that the normal path forwards as its third argument.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "6a3222f8386369255fdfe215ee1f8bfd", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "6a3222f8386369255fdfe215ee1f8bfd", new Class[]{View.class}, Void.TYPE);
        } else {
            MovieShowPresenter.onPlistItemClick(presenter, list, v);
        }
    }
}
