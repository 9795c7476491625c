/*
 * Drives paged loading for items of type D. A PageLoader is asked for a page built on an origin
 * PageList; the load runs on the IO scheduler and its result is observed on the main thread.
 * onPageLoaded and onPageError publish a LoadResult through a ReplaySubject. reset clears state
 * and loads with initialLoader. refresh cancels running loads and reloads from an empty list with
 * nextLoader, keeping the old pages until a new one arrives. loadMore extends the current list
 * with currentLoader. The loading and endReached flags, together with the page count, decide
 * canLoadMore, and release ends all loads.
 */
package com.meituan.android.movie.tradebase.pages;

import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.rx.RxSchedulers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Paginator class for loading paged lists.
 * <p/>
 * D is data type of single loaded item.
 */
public final class Paginator<D> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by onPageLoaded. clearState and refresh leave it as it is, so it changes only when
     * a later page arrives.
     */
    public boolean endReached;
    /**
     * ReplaySubject keeps every LoadResult and replays them all to each new subscriber. A late
     * subscriber sees the full history, not just the latest result.
     */
    public rx.subjects.ReplaySubject<LoadResult<D>> resultSubject;
    //初始加载
    public PageLoader<D> initialLoader;
    //当前的加载器
    public PageLoader<D> currentLoader;
    /**
     * Used by refresh, which leaves currentLoader pointing at it. Later loadMore calls use it
     * until reset switches back to initialLoader.
     */
    public PageLoader<D> nextLoader;
    /**
     * Holds running loads. clear() cancels them and stays usable, while unsubscribe() in release
     * also cancels any load added afterwards.
     */
    public rx.subscriptions.CompositeSubscription subscription;
    //已经加载完成的分页列表
    public PageList<D> pageList;
    /**
     * Passed to each loader and used as the end threshold in onPageLoaded.
     */
    public int pageSize;
    // Is currently loading data
    public volatile boolean loading;

    public Paginator(PageLoader<D> initialLoader, PageLoader<D> nextLoader, int pageSize) {
        if (PatchProxy.isSupport(new Object[]{initialLoader, nextLoader, new Integer(pageSize)}, this, changeQuickRedirect, false, "d7d80ad93d8dd30604f0f39dafc7524d", 6917529027641081856L, new Class[]{PageLoader.class, PageLoader.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{initialLoader, nextLoader, new Integer(pageSize)}, this, changeQuickRedirect, false, "d7d80ad93d8dd30604f0f39dafc7524d", new Class[]{PageLoader.class, PageLoader.class, Integer.TYPE}, Void.TYPE);
        } else {
            pageList = PageList.empty();
            subscription = new rx.subscriptions.CompositeSubscription();
            loading = false;
            endReached = false;
            resultSubject = rx.subjects.ReplaySubject.create();
            this.initialLoader = initialLoader;
            this.currentLoader = initialLoader;
            this.nextLoader = nextLoader;
            this.pageSize = pageSize;
        }
    }

    public static <D> Paginator<D> create(PageLoader<D> initialLoader, PageLoader<D> nextLoader) {
        if (PatchProxy.isSupport(new Object[]{initialLoader, nextLoader}, null, changeQuickRedirect, true, "fcbf58165370be6e174fec928a2041e4", 4611686018427387904L, new Class[]{PageLoader.class, PageLoader.class}, Paginator.class)) {
            return (Paginator) PatchProxy.accessDispatch(new Object[]{initialLoader, nextLoader}, null, changeQuickRedirect, true, "fcbf58165370be6e174fec928a2041e4", new Class[]{PageLoader.class, PageLoader.class}, Paginator.class);
        } else {
            // Defaults the page size to 10 items.
            return new Paginator<>(initialLoader, nextLoader, 10);
        }
    }

    public rx.Observable<LoadResult<D>> getResults() {
        return resultSubject;
    }

    // Reset state and load first page.
    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d920951498b98b1509cbf67a6ecae567", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d920951498b98b1509cbf67a6ecae567", new Class[0], Void.TYPE);
        } else {
            // The order matters: the loader is switched and the state cleared before loading, so
            // loadMore starts from the empty page list that clearState leaves.
            currentLoader = initialLoader;
            clearState();
            loadMore();
        }
    }

    // Start loading from an empty page list.
    // Previous subscription will be cancelled and its result will not be emitted.
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c6db17de09fff6fb11928c12c99403b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c6db17de09fff6fb11928c12c99403b", new Class[0], Void.TYPE);
        } else {
            // The loading flag is reset here directly because a load cancelled by the clear below
            // never reaches its doOnTerminate callback.
            currentLoader = nextLoader;
            //页面数据加载开关
            loading = false;
            //取消订阅
            subscription.clear();
            load(true);
        }
    }

    // Load the page following the already loaded ones.
    public void loadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af192a98d59f43d393bbaea1f06451c6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af192a98d59f43d393bbaea1f06451c6", new Class[0], Void.TYPE);
        } else {
            // There is no guard here: a call made while loading or after the end still starts a
            // load.
            load(false);
        }
    }

    /**
     * loadPage is called on the caller's thread; only the subscription to the returned Observable
     * moves to the IO scheduler. On reload the origin is a fresh empty list, so a successful
     * result replaces all old pages. Until then the old pageList stays current.
     */
    private void load(boolean reload) {
        if (PatchProxy.isSupport(new Object[]{new Byte(reload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f9e13eae362feac53b3fc4cb2ac7b898", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(reload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f9e13eae362feac53b3fc4cb2ac7b898", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // On reload, start from an empty page list.
            final PageList<D> origin = reload ? PageList.empty() : pageList;
            //调用currentLoader.loadPage方法加载数据，并监听结果
            final rx.Observable<? extends Page<D>> pageObservable = currentLoader.loadPage(origin, pageSize);
            // The subscription is added to the composite so that refresh, clearState and release
            // can cancel it; results and errors are observed on the main thread.
            subscription.add(pageObservable.subscribeOn(RxSchedulers.getIoScheduler())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(ReloadAction.create(this))
                    .doOnTerminate(RefreshAction.create(this))
                    .subscribe(PageResultAction.create(this, origin), PageErrorAction.create(this, reload)));
        }
    }

    /**
     * Static setter for the loading flag, taking the paginator explicitly.
     */
    public static void onLoadStart(Paginator paginator) {
        if (PatchProxy.isSupport(new Object[]{paginator}, null, changeQuickRedirect, true, "d8ae6eec2fa05c9bbd6a570d8e99c88a", 4611686018427387904L, new Class[]{Paginator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paginator}, null, changeQuickRedirect, true, "d8ae6eec2fa05c9bbd6a570d8e99c88a", new Class[]{Paginator.class}, Void.TYPE);
        } else {
            paginator.loading = true;
        }
    }

    public static void onLoadFinish(Paginator paginator) {
        if (PatchProxy.isSupport(new Object[]{paginator}, null, changeQuickRedirect, true, "24f5d56fe37a86b70f61da2fc07109af", 4611686018427387904L, new Class[]{Paginator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paginator}, null, changeQuickRedirect, true, "24f5d56fe37a86b70f61da2fc07109af", new Class[]{Paginator.class}, Void.TYPE);
        } else {
            paginator.loading = false;
        }
    }

    // Appends the loaded page and marks the end when the page is missing or shorter than pageSize.
    public static <D> void onPageLoaded(Paginator<D> paginator, PageList<D> origin, Page<D> page) {
        if (PatchProxy.isSupport(new Object[]{paginator, origin, page}, null, changeQuickRedirect, true, "d20b05b1a74c72f817db46fca569735e", 4611686018427387904L, new Class[]{Paginator.class, PageList.class, Page.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paginator, origin, page}, null, changeQuickRedirect, true, "d20b05b1a74c72f817db46fca569735e", new Class[]{Paginator.class, PageList.class, Page.class}, Void.TYPE);
        } else {
            // The page is appended to the origin captured at load time, not to the current
            // pageList. A reload's page therefore replaces the old list instead of extending it.
            paginator.pageList = PageList.append(origin, page);
            // The result is emitted before endReached is updated, so a subscriber acting on it
            // synchronously still reads the previous end state.
            paginator.resultSubject.onNext(new LoadResult<>(paginator.pageList, null));
            // With pageSize 10, a page of 7 items ends paging. A page of exactly 10 does not, and
            // a following page with 0 items then ends it.
            paginator.endReached = page == null || CollectionUtils.size(page.getList()) < paginator.pageSize;
        }
    }

    public static <D> void onPageError(Paginator<D> paginator, boolean reload, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{paginator, new Byte(reload ? (byte) 1 : (byte) 0), error}, null, changeQuickRedirect, true, "2fbe807d841b3dd652f6fbdb59f6ff9d", 4611686018427387904L, new Class[]{Paginator.class, Boolean.TYPE, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paginator, new Byte(reload ? (byte) 1 : (byte) 0), error}, null, changeQuickRedirect, true, "2fbe807d841b3dd652f6fbdb59f6ff9d", new Class[]{Paginator.class, Boolean.TYPE, Throwable.class}, Void.TYPE);
        } else {
            // pageList is left unchanged, so the result carries the pages loaded before the
            // failure. For a reload the cause is replaced by a PageLoadException, and endReached
            // is not touched.
            paginator.resultSubject.onNext(new LoadResult<>(paginator.pageList, reload ? new PageLoadException() : error));
        }
    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean isEndReached() {
        return endReached;
    }

    /**
     * Counts pages, not items: after one loaded page with no items this returns false.
     */
    public boolean isEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b92de8220c88683631581459b0eddf4b", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b92de8220c88683631581459b0eddf4b", new Class[0], Boolean.TYPE);
        } else if (pageList.getPages().size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Before any page has loaded, isEmpty is true, so this returns false; the first page must come
     * from reset or refresh.
     */
    public boolean canLoadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5fa3e9a4f54f30cd412f25f5d3681556", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fa3e9a4f54f30cd412f25f5d3681556", new Class[0], Boolean.TYPE);
        } else if (!isLoading() && !isEndReached() && !isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cancels running loads and empties the page list, but leaves endReached, currentLoader and
     * past results in the subject unchanged.
     */
    public void clearState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "910e717e41e2fccf82b068d1aa68130e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "910e717e41e2fccf82b068d1aa68130e", new Class[0], Void.TYPE);
        } else {
            this.loading = false;
            subscription.clear();
            pageList = PageList.empty();
        }
    }

    // Release base data resources. (Paginator should be discarded after this point).
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "545810b610d05123842630d4b1de5b3e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "545810b610d05123842630d4b1de5b3e", new Class[0], Void.TYPE);
        } else {
            // After this the composite is unsubscribed, so any later load is cancelled as soon as
            // it is added.
            this.subscription.unsubscribe();
        }
    }

    // Reported in place of the actual error when a reload fails.
    public static class PageLoadException extends RuntimeException {
    }

}
