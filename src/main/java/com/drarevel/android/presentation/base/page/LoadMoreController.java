/*
 * Manages load-more paging for a HeaderFooterRcview. Reaching the end of the list by scrolling, or
 * tapping a footer view, becomes one stream of load triggers, and the caller reports each load's
 * outcome back. A scroll trigger passes only when no load is running, the adapter has content
 * rows, and the footer is not showing its enabled error state; a footer tap passes whenever no
 * load is running. Each trigger that passes sets loadingInProgress and shows the disabled loading
 * footer on the main scheduler. A true result removes the footer, a false result turns it into an
 * enabled retry prompt, and both clear the flag.
 */
package com.drarevel.android.presentation.base.page;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.LoadMoreScrollListener;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.presentation.base.R;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Callers subscribe to observeLoadMore to start loads and feed outcomes into subscribeLoadResult;
 * without that second step loadingInProgress is never cleared, and no later trigger of either kind
 * passes.
 */
public class LoadMoreController {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set when a trigger passes and cleared when a result arrives. It is volatile because the
     * filters read it on whatever thread the subjects emit on, before the switch to the main
     * scheduler.
     */
    private volatile boolean loadingInProgress;
    /**
     * Fed with null items by the scroll listener. It is public, so outside code can also push
     * triggers, and those still face the shouldLoadMore filter.
     */
    public PublishSubject<Void> loadMoreSubject;
    /**
     * Receives footer clicks. A disabled view ignores taps, so in practice these come while the
     * error footer is shown.
     */
    public PublishSubject<Void> retrySubject;
    private HeaderFooterRcview recyclerView;
    /**
     * A single TextView serves as both the loading footer and the error footer; it is added only
     * when isHeaderView reports that it is absent.
     */
    private TextView footerView;

    /**
     * These static accessors let the anonymous listeners reach private members through an explicit
     * controller argument.
     */
    public static void triggerLoadingFooter(LoadMoreController loadMoreController) {
        loadMoreController.showLoadingFooter();
    }

    /**
     * Returns the value it stored, so a call can also be used as an expression.
     */
    public static boolean setLoadingInProgress(LoadMoreController loadMoreController, boolean loadingInProgress) {
        loadMoreController.loadingInProgress = loadingInProgress;
        return loadingInProgress;
    }

    public static boolean isLoadingInProgress(LoadMoreController loadMoreController) {
        return loadMoreController.loadingInProgress;
    }

    public static boolean checkShouldLoadMore(LoadMoreController loadMoreController) {
        return loadMoreController.shouldLoadMore();
    }

    public static TextView getFooterView(LoadMoreController loadMoreController) {
        return loadMoreController.footerView;
    }

    public static HeaderFooterRcview getRecyclerView(LoadMoreController loadMoreController) {
        return loadMoreController.recyclerView;
    }

    public static void triggerErrorFooter(LoadMoreController loadMoreController) {
        loadMoreController.showErrorFooter();
    }

    /**
     * The recycler view must be non-null: it receives the scroll listener, and its context
     * inflates the footer.
     */
    public LoadMoreController(HeaderFooterRcview headerFooterRcview) {
        if (PatchProxy.isSupport(new Object[]{headerFooterRcview}, this, patchRedirect, false, "cfbcc8598325fb832def4514e0a82fd5", 6917529027641081856L, new Class[]{HeaderFooterRcview.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{headerFooterRcview}, this, patchRedirect, false, "cfbcc8598325fb832def4514e0a82fd5", new Class[]{HeaderFooterRcview.class}, Void.TYPE);
            return;
        }
        this.loadMoreSubject = PublishSubject.create();
        this.retrySubject = PublishSubject.create();
        this.loadingInProgress = false;
        this.recyclerView = headerFooterRcview;
        this.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override // com.drarevel.android.common.view.recyclerview.LoadMoreScrollListener
            public void onLoadMore() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c7b07ce20fb2e3a0562bccac33eae165", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c7b07ce20fb2e3a0562bccac33eae165", new Class[0], Void.TYPE);
                } else {
                    // Emits a bare event; whether to load is decided later by the filter in
                    // observeLoadMore.
                    LoadMoreController.this.loadMoreSubject.onNext(null);
                }
            }
        });
        // Inflated with attachToRoot set to false, so it stays detached until a footer state adds
        // it.
        this.footerView = (TextView) LayoutInflater.from(headerFooterRcview.getContext()).inflate(R.layout.drarevel_base_load_more_tips_footer, this.recyclerView, false);
        // Starts disabled, which blocks taps and keeps the footer clause of shouldLoadMore true
        // until an error occurs.
        this.footerView.setEnabled(false);
        com.jakewharton.rxbinding.view.RxView.clicks(this.footerView).subscribe(this.retrySubject);
    }

    public Observable<Void> observeLoadMore() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "20f4474586ca063b30f6253486a76039", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "20f4474586ca063b30f6253486a76039", new Class[0], Observable.class);
        }
        // Builds a new chain on each call, so every subscriber runs the filters and the doOnNext
        // side effects separately.
        return this.loadMoreSubject.filter(new Func1<Void, Boolean>() {
            public ChangeQuickRedirect patchRedirect;

            @Override // rx.functions.Func1
            public Boolean call(Void event) {
                if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "72a9dbb2769cfe961a78226b9bb5afa6", 4611686018427387904L, new Class[]{Void.class}, Boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "72a9dbb2769cfe961a78226b9bb5afa6", new Class[]{Void.class}, Boolean.class);
                }
                return Boolean.valueOf(LoadMoreController.checkShouldLoadMore(LoadMoreController.this));
            }
        }).mergeWith(this.retrySubject.filter(new Func1<Void, Boolean>() {
            public ChangeQuickRedirect patchRedirect;

            @Override // rx.functions.Func1
            public Boolean call(Void event) {
                if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "184eba36e6d32fb8133b2cce2fddb96e", 4611686018427387904L, new Class[]{Void.class}, Boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "184eba36e6d32fb8133b2cce2fddb96e", new Class[]{Void.class}, Boolean.class);
                }
                // A retry ignores the adapter's contents and the footer's state; it needs only
                // that no load is running.
                return Boolean.valueOf(!LoadMoreController.isLoadingInProgress(LoadMoreController.this));
            }
        })).observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler()).doOnNext(new Action1<Void>() {
            public ChangeQuickRedirect patchRedirect;

            @Override // rx.functions.Action1
            public void call(Void event) {
                if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "20daca52197d7da839552f4ca6b3f024", 4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "20daca52197d7da839552f4ca6b3f024", new Class[]{Void.class}, Void.TYPE);
                    return;
                }
                // Runs on the main scheduler before the downstream subscriber sees the event, so
                // the flag is already set and the footer reads as loading when the load starts.
                LoadMoreController.setLoadingInProgress(LoadMoreController.this, true);
                LoadMoreController.triggerLoadingFooter(LoadMoreController.this);
            }
        });
    }

    private boolean shouldLoadMore() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3238345b7112dcd5bfc67a5990828085", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3238345b7112dcd5bfc67a5990828085", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // All four clauses must hold. Example: no load running, an adapter with 10 content rows,
        // and an enabled error footer that isHeaderView reports as attached. The last clause is
        // then false, so scrolling does not start a load and the user must tap the footer instead.
        // With the footer absent, the same state loads.
        return !this.loadingInProgress && this.recyclerView.getAdapter() != null && hasMoreItems() && (!this.recyclerView.isHeaderView(this.footerView) || !this.footerView.isEnabled());
    }

    private boolean hasMoreItems() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "44d5347c1f71511bda04796d2bed0083", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "44d5347c1f71511bda04796d2bed0083", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.recyclerView.getAdapter() == null || !(this.recyclerView.getAdapter() instanceof HeaderFooterAdapter)) {
            return false;
        } else {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) this.recyclerView.getAdapter();
            // Counts only content rows. For example, 12 items with 1 header and 1 footer leave 10,
            // so more can load; a list holding only headers and footers gives 0 and blocks scroll
            // loads.
            return (headerFooterAdapter.getItemCount() - headerFooterAdapter.getHeaderCount()) - headerFooterAdapter.getFooterCount() > 0;
        }
    }

    /**
     * Expects one Boolean per load, true for success; the caller owns the returned Subscription.
     */
    public Subscription subscribeLoadResult(Observable<Boolean> loadResults) {
        if (PatchProxy.isSupport(new Object[]{loadResults}, this, patchRedirect, false, "97b9d1b9ca2e8ccda4cfbd0d95fe6b5d", 4611686018427387904L, new Class[]{Observable.class}, Subscription.class)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{loadResults}, this, patchRedirect, false, "97b9d1b9ca2e8ccda4cfbd0d95fe6b5d", new Class[]{Observable.class}, Subscription.class);
        }
        return loadResults.subscribe(ActionSubscribers.subscribeNext(new Action1<Boolean>() {
            public ChangeQuickRedirect patchRedirect;

            @Override // rx.functions.Action1
            public void call(Boolean bool) {
                if (PatchProxy.isSupport(new Object[]{bool}, this, patchRedirect, false, "5f9f3e486b3c88b9c39e35acee2c84ab", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bool}, this, patchRedirect, false, "5f9f3e486b3c88b9c39e35acee2c84ab", new Class[]{Boolean.class}, Void.TYPE);
                    return;
                }
                // Cleared on both outcomes, so after a failure a footer tap can still pass the
                // retry filter.
                LoadMoreController.setLoadingInProgress(LoadMoreController.this, false);
                if (bool.booleanValue()) {
                    // On success the footer is removed; the next trigger that passes adds it again
                    // through showLoadingFooter.
                    LoadMoreController.getRecyclerView(LoadMoreController.this).removeHeaderView(LoadMoreController.getFooterView(LoadMoreController.this));
                } else {
                    LoadMoreController.triggerErrorFooter(LoadMoreController.this);
                }
            }
        }));
    }

    /**
     * Removes the footer on every retry event and leaves loadingInProgress untouched.
     */
    public Subscription subscribeRetry(Observable<Void> retryEvents) {
        if (PatchProxy.isSupport(new Object[]{retryEvents}, this, patchRedirect, false, "b74679b9803d2c05354973c990728456", 4611686018427387904L, new Class[]{Observable.class}, Subscription.class)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{retryEvents}, this, patchRedirect, false, "b74679b9803d2c05354973c990728456", new Class[]{Observable.class}, Subscription.class);
        }
        return retryEvents.subscribe(ActionSubscribers.subscribeNext(new Action1<Void>() {
            public ChangeQuickRedirect patchRedirect;

            @Override // rx.functions.Action1
            public void call(Void event) {
                if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "193f4ecfbcae6d1a43f001117e3301d2", 4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "193f4ecfbcae6d1a43f001117e3301d2", new Class[]{Void.class}, Void.TYPE);
                } else {
                    LoadMoreController.getRecyclerView(LoadMoreController.this).removeHeaderView(LoadMoreController.getFooterView(LoadMoreController.this));
                }
            }
        }));
    }

    private void showLoadingFooter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2d8a6e84af95c0ba3ee2be65572586c7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2d8a6e84af95c0ba3ee2be65572586c7", new Class[0], Void.TYPE);
            return;
        }
        // Both footer states guard addFooterView with this check, so switching between loading and
        // error reuses the view that is already attached.
        if (!this.recyclerView.isHeaderView(this.footerView)) {
            this.recyclerView.addFooterView(this.footerView);
        }
        this.footerView.setText("加载中...");
        // Disabling the footer makes it untappable and keeps the footer clause of shouldLoadMore
        // true while loading.
        this.footerView.setEnabled(false);
    }

    private void showErrorFooter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bf51492045c0871cb7f877e56e8f8b66", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bf51492045c0871cb7f877e56e8f8b66", new Class[0], Void.TYPE);
            return;
        }
        if (!this.recyclerView.isHeaderView(this.footerView)) {
            this.recyclerView.addFooterView(this.footerView);
        }
        // Failure text asking the user to tap to retry. Enabling the view allows the click that
        // feeds retrySubject, and it blocks scroll-triggered loads until the footer is removed.
        this.footerView.setText("数据获取失败，点击重试");
        this.footerView.setEnabled(true);
    }
}
