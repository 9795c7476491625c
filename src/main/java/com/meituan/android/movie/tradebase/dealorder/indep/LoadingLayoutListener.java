/*
 * Connects the error state of a MovieLoadingLayoutBase to a retry on a MovieDealOrderDetailPage.
 * When the error layout is clicked, onClick passes the page captured at construction and the
 * clicked layout to the static retryLoading. create and onClick both ask PatchProxy first, and
 * when a patch is supported they run its dispatch instead of their own body.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingLayoutListener implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {


    public static ChangeQuickRedirect patchRedirect;

    /**
     * Stored once by the constructor; every click retries on this same page.
     */
    private final MovieDealOrderDetailPage presenter;

    public static MovieLoadingLayoutBase.OnErrorLayoutClickListener create(MovieDealOrderDetailPage movieDealOrderDetailPage) {
        if (PatchProxy.isSupport(new Object[]{movieDealOrderDetailPage}, null, patchRedirect, true, "b84176d05c40987df89182596105753a", 4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class)) {
            return (MovieLoadingLayoutBase.OnErrorLayoutClickListener) PatchProxy.accessDispatch(new Object[]{movieDealOrderDetailPage}, null, patchRedirect, true, "b84176d05c40987df89182596105753a", new Class[]{MovieDealOrderDetailPage.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class);
        }
        return new LoadingLayoutListener(movieDealOrderDetailPage);
    }


    public LoadingLayoutListener(MovieDealOrderDetailPage movieDealOrderDetailPage) {
        this.presenter = movieDealOrderDetailPage;
    }

    @Override
    public void onClick(MovieLoadingLayoutBase movieLoadingLayoutBase) {
        if (PatchProxy.isSupport(new Object[]{movieLoadingLayoutBase}, this, patchRedirect, false, "f2fbfe621a5dff51196e76a4dc52f234", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieLoadingLayoutBase}, this, patchRedirect, false, "f2fbfe621a5dff51196e76a4dc52f234", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
        } else {
            // The layout that fired the click is forwarded unchanged as retryLoading's second
            // argument, after the page.
            MovieDealOrderDetailPage.retryLoading(this.presenter, movieLoadingLayoutBase);
        }
    }

}
