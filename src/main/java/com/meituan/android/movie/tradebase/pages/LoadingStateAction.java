/*
 * Rx Action1 that PageListController.bindViews subscribes to the pager's results stream. It
 * carries the controller together with the pull-to-refresh view and the loading layout that were
 * bound. Each emitted result is handed to PageListController.onPageResult, which first calls
 * subscribeRefresh on the refresh view and then sets the loading layout's state from the result's
 * items and error.
 */
package com.meituan.android.movie.tradebase.pages;

import com.meituan.android.movie.tradebase.bridge.MovieCompatPullToRefreshView;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingStateAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect redirect;

    private final PageListController controller;
    /**
     * Both views are captured at creation, so every later result updates the same pair that
     * bindViews received.
     */
    private final MovieCompatPullToRefreshView refreshView;
    private final MovieLoadingLayoutBase loadingLayout;

    public LoadingStateAction(PageListController controller, MovieCompatPullToRefreshView refreshView, MovieLoadingLayoutBase loadingLayout) {
        this.controller = controller;
        this.refreshView = refreshView;
        this.loadingLayout = loadingLayout;
    }

    public static rx.functions.Action1 create(PageListController controller, MovieCompatPullToRefreshView refreshView, MovieLoadingLayoutBase loadingLayout) {
        // The argument array and the class array must match this three-parameter signature for
        // PatchProxy to route the call to a patch.
        if (PatchProxy.isSupport(new Object[]{controller, refreshView, loadingLayout}, null, redirect, true, "cefbc82cce5ba27e6ecc377bd7cdc7b2", 4611686018427387904L, new Class[]{PageListController.class, MovieCompatPullToRefreshView.class, MovieLoadingLayoutBase.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{controller, refreshView, loadingLayout}, null, redirect, true, "cefbc82cce5ba27e6ecc377bd7cdc7b2", new Class[]{PageListController.class, MovieCompatPullToRefreshView.class, MovieLoadingLayoutBase.class}, rx.functions.Action1.class);
        } else {
            return new LoadingStateAction(controller, refreshView, loadingLayout);
        }
    }

    @Override
    public void call(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, redirect, false, "2b2dd6cd5fb4ab69ee157557d0ba477c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, redirect, false, "2b2dd6cd5fb4ab69ee157557d0ba477c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast assumes the results stream emits only LoadResult objects; any other type
            // throws ClassCastException inside the subscriber.
            PageListController.onPageResult(controller, refreshView, loadingLayout, (LoadResult) result);
        }
    }
}
