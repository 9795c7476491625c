/*
 * Handles retries on the loading layout's error view: a click there calls
 * OrderDetailFragment.onErrorRetry with the fragment captured at creation and the layout that
 * fired. create is the factory. Both create and onClick run a PatchProxy dispatch instead of their
 * body when one is reported.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingLayoutListener implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Despite its name this holds the fragment, and the fragment stays reachable for as long as
     * the layout keeps this listener.
     */
    private final OrderDetailFragment presenter;

    public LoadingLayoutListener(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    public static MovieLoadingLayoutBase.OnErrorLayoutClickListener create(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "b00f993c453f7ac8367d9ed3b89e49a2", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class)) {
            return (MovieLoadingLayoutBase.OnErrorLayoutClickListener) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "b00f993c453f7ac8367d9ed3b89e49a2", new Class[]{OrderDetailFragment.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class);
        }
        return new LoadingLayoutListener(orderDetailFragment);
    }

    @Override // com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase.OnErrorLayoutClickListener
    public final void onClick(MovieLoadingLayoutBase movieLoadingLayoutBase) {
        if (PatchProxy.isSupport(new Object[]{movieLoadingLayoutBase}, this, changeQuickRedirect, false, "ec89a16ffac82a33690c7889e223eb31", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieLoadingLayoutBase}, this, changeQuickRedirect, false, "ec89a16ffac82a33690c7889e223eb31", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
        } else {
            // The layout that reported the click is forwarded as received, together with the
            // stored fragment.
            OrderDetailFragment.onErrorRetry(this.presenter, movieLoadingLayoutBase);
        }
    }
}
