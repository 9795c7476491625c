/*
 * Turns the loading layout's error-click callback into a call on the static
 * DealDetailPage.onErrorLayoutClick, passing along the page captured at construction. Both create
 * and onClick first ask PatchProxy whether a Robust patch covers them, and run the patch instead
 * of their own body when one does.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapter that sends clicks on the error layout to DealDetailPage.onErrorLayoutClick, which emits
 * a new load request.
 */
public final class ErrorRetryListener implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This page is held only so it can be passed as the first argument of the static handler. It
     * is not null-checked here.
     */
    private final DealDetailPage dealDetailView;

    public ErrorRetryListener(DealDetailPage view) {
        this.dealDetailView = view;
    }

    public static MovieLoadingLayoutBase.OnErrorLayoutClickListener create(DealDetailPage dealDetailView) {
        // With a patch active, the patched factory's result is cast and returned. Otherwise each
        // call builds a new listener, so two calls with the same page give distinct objects.
        return PatchProxy.isSupport(new Object[]{dealDetailView}, null, changeQuickRedirect, true, "eea387cdca183f66f672b0f3fbc0912e", 4611686018427387904L, new Class[]{DealDetailPage.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class) ? (MovieLoadingLayoutBase.OnErrorLayoutClickListener) PatchProxy.accessDispatch(new Object[]{dealDetailView}, null, changeQuickRedirect, true, "eea387cdca183f66f672b0f3fbc0912e", new Class[]{DealDetailPage.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class) : new ErrorRetryListener(dealDetailView);
    }

    @Override
    public void onClick(MovieLoadingLayoutBase loadingLayout) {
        if(PatchProxy.isSupport(new Object[]{loadingLayout}, this, changeQuickRedirect, false, "8b0cf793c6af7b430e2ac624073f8143", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadingLayout}, this, changeQuickRedirect, false, "8b0cf793c6af7b430e2ac624073f8143", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
        } else {
            // The listener holds no logic of its own and gives the page and the clicked layout to
            // the static handler unchanged.
            DealDetailPage.onErrorLayoutClick(this.dealDetailView, loadingLayout);
        }
    }
}
