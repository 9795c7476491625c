/*
 * Binds a ListView to a Paginator for endless scrolling. The controller installs itself as the
 * list's scroll listener, asks the pager for more when the last row comes into view, and drives a
 * footer that shows loading text, an error, or nothing, based on each LoadResult the pager emits.
 * create() is the entry point because it builds the controller and then calls subscribe(); the
 * constructor alone only adds the footer. bindViews() can also connect a pull-to-refresh view and
 * a loading layout to the same pager results. Small Action and Listener classes forward callbacks
 * into the static helpers here.
 */
package com.meituan.android.movie.tradebase.pages;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.drarevel.fluid.core.FluidBlockingException;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieCompatPullToRefreshView;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.view.MoviePointsLoopView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Acts as the list's OnScrollListener and forwards every scroll callback to an optional outer
 * listener. Callers that need scroll events must register through setScrollListener, because
 * subscribe() installs this controller as the list's scroll listener and a later
 * setOnScrollListener on the ListView would replace it.
 */
public final class PageListController<D> implements AbsListView.OnScrollListener {

    public static ChangeQuickRedirect redirect;

    public ListView listView;
    /**
     * Source of pages and results, read by the scroll, footer and loading-layout paths. onScroll
     * checks its pageList to tell a first load from later ones.
     */
    public Paginator<D> pager;

    /**
     * Optional listener that receives every scroll callback after the controller's own handling;
     * null means nothing is forwarded.
     */
    public AbsListView.OnScrollListener scrollListener;

    /**
     * Footer shown under the list. Its visibility also acts as the in-flight flag: onScroll
     * requests no further page while the footer is visible.
     */
    public MoviePointsLoopView footer;

    public PageListController(ListView listView, Paginator<D> pager) {
        // If PatchProxy reports a patch for this constructor, the patched code runs in place of
        // the body below, which then sets none of the fields.
        if (PatchProxy.isSupport(new Object[]{listView, pager}, this, redirect, false, "2eb879855160512ac6ad2e9920ad9ef1", 6917529027641081856L, new Class[]{ListView.class, Paginator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listView, pager}, this, redirect, false, "2eb879855160512ac6ad2e9920ad9ef1", new Class[]{ListView.class, Paginator.class}, Void.TYPE);
            return;
        }

        this.listView = listView;
        this.pager = pager;

        // Inflated without a parent and hidden at the start; onScroll and updateFooter decide when
        // it appears.
        footer = (MoviePointsLoopView) View.inflate(listView.getContext(), R.layout.movie_layout_page_list_footer, null);
        footer.setVisibility(View.GONE);
        footer.setOnClickListener(FooterClickListener.create(this));

        // The FrameLayout, not the footer, is the view registered with the list. This lets the
        // footer switch between GONE and VISIBLE while the wrapper stays attached as the list
        // footer.
        FrameLayout footerWrapper = new FrameLayout(listView.getContext());
        footerWrapper.addView(footer);
        this.listView.addFooterView(footerWrapper);
    }

    /**
     * Runs when the footer is tapped. In practice the footer is tappable only while it is visible
     * and enabled, which happens in the retryable error case of updateFooter.
     */
    public static void onFooterClick(PageListController controller, View v) {
        if (PatchProxy.isSupport(new Object[]{controller, v}, null, redirect, true, "489cd7aee1cea0a2a620d0d9af4cd0eb", 4611686018427387904L, new Class[]{PageListController.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{controller, v}, null, redirect, true, "489cd7aee1cea0a2a620d0d9af4cd0eb", new Class[]{PageListController.class, View.class}, Void.TYPE);
        } else {
            // The footer switches to the loading text and is disabled before loadMore, so a second
            // tap cannot ask again while this request is pending.
            controller.footer.setText("加载中...");
            controller.footer.setEnabled(false);
            controller.pager.loadMore();
        }
    }

    /**
     * Wires the two paths that are always active: scroll events into this controller, and each
     * pager result into updateFooter through PageStateAction. create() calls it once, right after
     * construction.
     */
    private void subscribe() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "bf6aee21f88d1fa71387ea1f5be3bc6b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "bf6aee21f88d1fa71387ea1f5be3bc6b", new Class[0], Void.TYPE);
            return;
        }

        listView.setOnScrollListener(this);
        pager.getResults().subscribe(PageStateAction.create(this));
    }

    /**
     * Preferred factory: unlike the constructor, it also subscribes. A controller made with new
     * gets no scroll-triggered loading and no footer updates.
     */
    public static <D> PageListController<D> create(ListView listView, Paginator<D> pager) {
        if (PatchProxy.isSupport(new Object[]{listView, pager}, null, redirect, true, "9b03bee8f887e8ea3802cebfece12ccf", 4611686018427387904L, new Class[]{ListView.class, Paginator.class}, PageListController.class)) {
            return (PageListController) PatchProxy.accessDispatch(new Object[]{listView, pager}, null, redirect, true, "9b03bee8f887e8ea3802cebfece12ccf", new Class[]{ListView.class, Paginator.class}, PageListController.class);
        } else {
            PageListController<D> controller = new PageListController<D>(listView, pager);
            controller.subscribe();
            return controller;
        }
    }

    /**
     * Returns this for chaining. It can be called after create(), since both scroll callbacks read
     * the field on every call.
     */
    public PageListController<D> setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        return this;
    }

    /**
     * Only forwards; the controller needs no handling of its own when the scroll state changes.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(scrollState)}, this, redirect, false, "5fde8711b1ca6f6330d1ecbe991dad8f", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(scrollState)}, this, redirect, false, "5fde8711b1ca6f6330d1ecbe991dad8f", new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
        } else if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, redirect, false, "2de1a3f7e335f5cbefd19b1c5ffac5f3", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, redirect, false, "2de1a3f7e335f5cbefd19b1c5ffac5f3", new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        // The bottom is reached when the index past the last visible row equals the total, e.g.
        // first 10 plus 5 visible equals 15 total. The total counts the footer wrapper too, so
        // this fires once the footer row scrolls into view. No request is made while the footer is
        // already visible, or when the pager reports no further pages.
        if (firstVisibleItem + visibleItemCount == totalItemCount && !isFooterShown() && pager.canLoadMore()) {
            pager.loadMore();

            // With no page loaded yet, the footer stays hidden, so the first load shows no footer.
            // Only later pages show the disabled loading text.
            if (pager.pageList.getPages().size() > 0) {
                footer.setVisibility(View.VISIBLE);
                footer.setText("加载中...");
                footer.setEnabled(false);
            }
        }

        // Forwarded after the paging check, whether or not a load was started.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * True only when the footer is VISIBLE; both GONE and INVISIBLE count as hidden.
     */
    private boolean isFooterShown() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "70bb2025689a64ba9dba50c4984c0b92", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "70bb2025689a64ba9dba50c4984c0b92", new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            if (footer.getVisibility() == View.VISIBLE) {
                return true;
            }
            return false;
        }
    }

    public void updateFooter(LoadResult<D> result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, redirect, false, "3406c7d4828687edea87d33aa5031a27", 4611686018427387904L, new Class[]{LoadResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, redirect, false, "3406c7d4828687edea87d33aa5031a27", new Class[]{LoadResult.class}, Void.TYPE);
            return;
        }

        boolean isEmpty = result.pageList.getItems().isEmpty();
        // A Paginator.PageLoadException is not counted as an error here, so it leads to the same
        // hidden footer as a success.
        boolean isError = result.error != null && !(result.error instanceof Paginator.PageLoadException);
        // Trace: no items gives a hidden footer; items with a null or uncounted error also give a
        // hidden footer. Hiding the footer lets onScroll request pages again. Items with any other
        // error fall through to one of the two visible branches below.
        if (isEmpty || !isError) {
            footer.setVisibility(View.GONE);
        } else if (isFluidError(result.error)) {
            footer.setText(CopyWriterManager.getInstance().getString(R.string.movie_next_page_load_fluid_error));
            footer.setEnabled(false);
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setText(CopyWriterManager.getInstance().getString(R.string.movie_next_page_load_error));
            footer.setEnabled(true);
            footer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks the cause chain outward from the given throwable, so a FluidBlockingException wrapped
     * at any depth counts. Null input, or a chain that has none, returns false.
     */
    private boolean isFluidError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, redirect, false, "d8d54c276319362fa3e2c991bfafb665", 4611686018427387904L, new Class[]{Throwable.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{throwable}, this, redirect, false, "d8d54c276319362fa3e2c991bfafb665", new Class[]{Throwable.class}, Boolean.TYPE)).booleanValue();
        }

        Throwable error = throwable;
        while (error != null) {
            if (error instanceof FluidBlockingException) {
                return true;
            }
            error = error.getCause();
        }

        return false;
    }

    /**
     * Hands the refresh view a one-item Observable that emits false. onPageResult calls this for
     * every result.
     */
    public void subscribeRefresh(MovieCompatPullToRefreshView refreshView) {
        if (PatchProxy.isSupport(new Object[]{refreshView}, this, redirect, false, "72c6fd1bc2ef22439ed77ddc429a2ac5", 4611686018427387904L, new Class[]{MovieCompatPullToRefreshView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refreshView}, this, redirect, false, "72c6fd1bc2ef22439ed77ddc429a2ac5", new Class[]{MovieCompatPullToRefreshView.class}, Void.TYPE);
            return;
        }

        refreshView.subscribe(rx.Observable.just(false));
    }

    /**
     * Maps a result to a loading-layout state, treating PageLoadException as no error. No items
     * with a counted error gives 3; no items otherwise gives 2; any items give 1, even with an
     * error, since updateFooter shows errors once items exist.
     */
    public void updateLoadingState(MovieLoadingLayoutBase loadingLayout, LoadResult<D> result) {
        if (PatchProxy.isSupport(new Object[]{loadingLayout, result}, this, redirect, false, "8a828bc5798c06aa56f6357165201631", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class, LoadResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadingLayout, result}, this, redirect, false, "8a828bc5798c06aa56f6357165201631", new Class[]{MovieLoadingLayoutBase.class, LoadResult.class}, Void.TYPE);
            return;
        }

        boolean isEmpty = result.pageList.getItems().isEmpty();
        boolean isError = result.error != null && !(result.error instanceof Paginator.PageLoadException);
        if (isEmpty && isError) {
            loadingLayout.setState(3);
        } else {
            loadingLayout.setState(isEmpty ? 2 : 1);
        }
    }

    /**
     * Target of LoadFinishAction: the token is not read, and each refresh event leads to refresh()
     * on the pager.
     */
    public static void onLoadNext(PageListController controller, Object token) {
        if (PatchProxy.isSupport(new Object[]{controller, token}, null, redirect, true, "bda6f54c5d70bc0b771f2eb2c4619a5b", 4611686018427387904L, new Class[]{PageListController.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{controller, token}, null, redirect, true, "bda6f54c5d70bc0b771f2eb2c4619a5b", new Class[]{PageListController.class, Object.class}, Void.TYPE);
        } else {
            controller.pager.refresh();
        }
    }

    /**
     * Optional second wiring step after create() that connects a pull-to-refresh view and a
     * loading layout to the same pager. Calling it again subscribes both streams again and
     * replaces the error-layout click listener.
     */
    public void bindViews(MovieCompatPullToRefreshView refreshView, MovieLoadingLayoutBase loadingLayout) {
        if (PatchProxy.isSupport(new Object[]{refreshView, loadingLayout}, this, redirect, false, "1c273d672de15bca7061e978d449777a", 4611686018427387904L, new Class[]{MovieCompatPullToRefreshView.class, MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refreshView, loadingLayout}, this, redirect, false, "1c273d672de15bca7061e978d449777a", new Class[]{MovieCompatPullToRefreshView.class, MovieLoadingLayoutBase.class}, Void.TYPE);
            return;
        }

        // Each refresh event goes through LoadFinishAction to onLoadNext, and from there to
        // pager.refresh().
        refreshView.getRefreshEvents().subscribe(LoadFinishAction.create(this));

        // Results go through LoadingStateAction to onPageResult; errors on the stream go to
        // PageErrorLogAction.
        pager.getResults().subscribe(LoadingStateAction.create(this, refreshView, loadingLayout), PageErrorLogAction.getInstance());

        // Taps on the loading layout's error view are handled by PageLoadingCallback, built from
        // this controller and the same layout.
        loadingLayout.setOnErrorLayoutClickListener(PageLoadingCallback.create(this, loadingLayout));
    }

    public static void onPageResult(PageListController controller, MovieCompatPullToRefreshView refreshView, MovieLoadingLayoutBase loadingLayout, LoadResult result) {
        if (PatchProxy.isSupport(new Object[]{controller, refreshView, loadingLayout, result}, null, redirect, true, "22a16abe4a195fc046cb5bd1774425a2", 4611686018427387904L, new Class[]{PageListController.class, MovieCompatPullToRefreshView.class, MovieLoadingLayoutBase.class, LoadResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{controller, refreshView, loadingLayout, result}, null, redirect, true, "22a16abe4a195fc046cb5bd1774425a2", new Class[]{PageListController.class, MovieCompatPullToRefreshView.class, MovieLoadingLayoutBase.class, LoadResult.class}, Void.TYPE);
        } else {
            // Order per result: the refresh view gets its Observable first, then the loading
            // layout state is set from the result.
            controller.subscribeRefresh(refreshView);
            controller.updateLoadingState(loadingLayout, result);
        }
    }

    public static void logError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, redirect, true, "41dad7ebde2a64940ef64e3c6ce31128", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, redirect, true, "41dad7ebde2a64940ef64e3c6ce31128", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // String.valueOf turns a null message into the text "null", so Log.e always gets a
            // string. The throwable itself must be non-null.
            Log.e("page", String.valueOf(throwable.getMessage()));
        }
    }

    public static void resetLoading(PageListController controller, MovieLoadingLayoutBase loadingLayout, MovieLoadingLayoutBase refreshLayout) {
        if (PatchProxy.isSupport(new Object[]{controller, loadingLayout, refreshLayout}, null, redirect, true, "f7c64b8e55348b0073b16bbc6be98ca0", 4611686018427387904L, new Class[]{PageListController.class, MovieLoadingLayoutBase.class, MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{controller, loadingLayout, refreshLayout}, null, redirect, true, "f7c64b8e55348b0073b16bbc6be98ca0", new Class[]{PageListController.class, MovieLoadingLayoutBase.class, MovieLoadingLayoutBase.class}, Void.TYPE);
        } else {
            // Asks the pager to refresh, then puts loadingLayout into state 0, a value this class
            // never sets from a result.
            controller.pager.refresh();
            loadingLayout.setState(0);
        }
    }
}
