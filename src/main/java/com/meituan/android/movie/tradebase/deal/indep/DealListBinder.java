/*
 * ViewValueListener that forwards a bound view and its value, cast to a raw List, to
 * DealOrderActivityPresenter.onCouponsSelected for the presenter it was built with. createBinder
 * is the factory, and each method yields to PatchProxy.accessDispatch when patchRedirect takes the
 * call.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.view.View;

import com.meituan.android.movie.tradebase.common.view.ViewValueListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class DealListBinder implements ViewValueListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter passed first to onCouponsSelected on every bind.
     */
    private final DealOrderActivityPresenter presenter;

    public DealListBinder(DealOrderActivityPresenter presenter) {
        this.presenter = presenter;
    }

    public static ViewValueListener createBinder(DealOrderActivityPresenter presenter) {
        // Each call makes a new binder tied to the given presenter.
        return PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "5e68659b7519a6a59c81852d3897830c", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, ViewValueListener.class) ? (ViewValueListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "5e68659b7519a6a59c81852d3897830c", new Class[]{DealOrderActivityPresenter.class}, ViewValueListener.class) : new DealListBinder(presenter);
    }

    @Override // com.meituan.android.movie.tradebase.common.view.ViewValueListener
    public void bind(View view, Object obj) {
        if (PatchProxy.isSupport(new Object[]{view, obj}, this, patchRedirect, false, "91626a0bcd7ac99687f7339bc42fff90", 4611686018427387904L, new Class[]{View.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, obj}, this, patchRedirect, false, "91626a0bcd7ac99687f7339bc42fff90", new Class[]{View.class, Object.class}, Void.TYPE);
        } else {
            // The view is forwarded as given alongside the list; a value that is not a List throws
            // ClassCastException.
            DealOrderActivityPresenter.onCouponsSelected(this.presenter, view, (List) obj);
        }
    }
}
