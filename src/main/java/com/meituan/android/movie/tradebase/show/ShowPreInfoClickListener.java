/*
 * Adapts a presenter to the ViewValueListener contract: bind receives a view and its value, casts
 * the value to PreInfo and passes the presenter, view and PreInfo to the static
 * MovieShowPresenter.onPreInfoItemClick. One listener holds one presenter, fixed at construction,
 * and bind keeps no per-view state, so one listener can be bound to many views.
 */
package com.meituan.android.movie.tradebase.show;

import android.view.View;

import com.meituan.android.movie.tradebase.common.view.ViewValueListener;
import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowPreInfoClickListener implements ViewValueListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only field; every bind call forwards to this presenter.
     */
    private final MovieShowPresenter presenter;

    public ShowPreInfoClickListener(MovieShowPresenter presenter) {
        this.presenter = presenter;
    }

    public static ViewValueListener create(MovieShowPresenter presenter) {
        // Returns a patched ViewValueListener if a hot patch applies, otherwise a new listener for the
        // presenter.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "f825b9c71e6234f578570ab64157f54a", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, ViewValueListener.class) ? (ViewValueListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "f825b9c71e6234f578570ab64157f54a", new Class[]{MovieShowPresenter.class}, ViewValueListener.class) : new ShowPreInfoClickListener(presenter);
    }

    @Override
    public void bind(View view, Object value) {
        // If the hook supports bind, the dispatched code handles the view and value instead.
        if (PatchProxy.isSupport(new Object[]{view, value}, this, changeQuickRedirect, false, "08561061e6271b0777bd921e3ab5bb6b", 4611686018427387904L, new Class[]{View.class, Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, value}, this, changeQuickRedirect, false, "08561061e6271b0777bd921e3ab5bb6b", new Class[]{View.class, Object.class}, void.class);
        } else {
            // A value that is not a PreInfo throws ClassCastException here; a null is passed on as
            // null.
            MovieShowPresenter.onPreInfoItemClick(presenter, view, (PreInfo) value);
        }
    }
}
