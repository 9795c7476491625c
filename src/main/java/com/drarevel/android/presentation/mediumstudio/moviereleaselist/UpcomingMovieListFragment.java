/*
 * The base fragment drives setup: it calls createStateHelper for the page view factory and
 * createViewModel for the view model before onViewCreated uses both. onViewCreated then wires the
 * RecyclerView and adapter, two lifecycle-bound subscriptions (grouped movies into setItems, wish
 * changes into a full redraw), load-more paging and pinned date headers. Each method, and each
 * anonymous callback, first offers itself to a patch through PatchProxy and runs its own body only
 * when no patch claims it.
 */
package com.drarevel.android.presentation.mediumstudio.moviereleaselist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.PinnedHeaderDecoration;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.WishSyncData;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.moviereleaselist.MovieListWithTrailersUseCase;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.guide.GuideViewFactory;
import com.drarevel.android.presentation.base.guide.RefreshGuideBinder;
import com.drarevel.android.presentation.base.page.LoadMoreController;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieReleaseListRepositoryFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Release list screen. It shows paged movies grouped under date titles, with the trailer and
 * most-anticipated sections at the top. It pulls more pages while scrolling and redraws when a
 * movie's wish state changes.
 */
public class UpcomingMovieListFragment extends BaseGuideFragment<Void, PageBase<Object>> {
    /**
     * Static patch hook for this class; each anonymous class below declares its own instance field
     * of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onViewCreated. Code that may run earlier, such as the view model's load override,
     * has to check it for null.
     */
    public ReleaseListAdapter adapter;
    /**
     * The same object that createStateHelper returns; onViewCreated reads the refresh view from
     * it.
     */
    public GuideViewFactory<HeaderFooterRcview> pageView;
    /**
     * Assigned in createViewModel, which runs before onViewCreated reads it. The base class calls
     * it, and that call order is what the subscriptions below rely on.
     */
    public MovieReleaseListViewModel viewModel;


    /**
     * When patched, the patch runs after the implicit super constructor; otherwise the constructor
     * does nothing.
     */
    public UpcomingMovieListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8017b9ac885f8fc29c4c47c97a3bcbbb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8017b9ac885f8fc29c4c47c97a3bcbbb", new Class[0], Void.TYPE);
        }
    }

    @Override
    public ViewFactory createStateHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6e21e5aa14f25e8b9aec7c6c5aee0a4", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            // A patched version returns its own factory and skips the assignment, so pageView
            // stays null for onViewCreated unless the patch sets it.
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6e21e5aa14f25e8b9aec7c6c5aee0a4", new Class[0], ViewFactory.class);
        }
        // The same factory is kept as pageView. onViewCreated gets the RecyclerView from it, so
        // this must run before onViewCreated.
        this.pageView = new GuideViewFactory<>(R.layout.movie_compat_pull_to_refresh_rc);
        return this.pageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "d863fe9f1052c1edf8a92307bb38456d", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "d863fe9f1052c1edf8a92307bb38456d", new Class[]{View.class, Bundle.class}, Void.TYPE);
            // Returning here means a patch for this method replaces the whole setup, super call
            // included.
            return;
        }
        // super runs first so the layout from createStateHelper is in place before getRefreshView
        // is called.
        super.onViewCreated(view, savedInstanceState);
        HeaderFooterRcview recyclerView = this.pageView.getRefreshView();
        // A new adapter on every view creation; it replaces any adapter the field held before.
        this.adapter = new ReleaseListAdapter(getContext());
        // The layout manager and adapter are set before any subscription can deliver items to
        // setItems.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(this.adapter);
        // bindToLifecycle ends the subscription with the fragment's lifecycle. Without it, items
        // could be pushed into an adapter whose views are gone.
        this.viewModel.groupedMovies().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext((rx.functions.Action1) new rx.functions.Action1<List<Object>>() {
            // Each emitted list is passed whole to adapter.setItems, and the raw Action1 cast only
            // loosens the generic type for subscribeNext. This field is the anonymous subscriber's
            // own patch hook.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(List<Object> objects) {
                if (PatchProxy.isSupport(new Object[]{objects}, this, changeQuickRedirect, false, "91dee3a1a0cddc196bc1227153e88ec8", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{objects}, this, changeQuickRedirect, false, "91dee3a1a0cddc196bc1227153e88ec8", new Class[]{List.class}, Void.TYPE);
                } else {
                    // Read through the outer field at delivery time, so it reaches whichever
                    // adapter is current then.
                    UpcomingMovieListFragment.this.adapter.setItems(objects);
                }
            }
        }));
        // Refresh the list whenever the wish state of a movie changes elsewhere
        SyncManager.getInstance(getContext().getApplicationContext()).observe(WishSyncData.class).compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext((rx.functions.Action1) new rx.functions.Action1<WishSyncData>() {
            // The SyncManager is looked up with the application context, yet this subscription
            // still ends with the fragment through bindToLifecycle.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(WishSyncData wishSyncData) {
                if (PatchProxy.isSupport(new Object[]{wishSyncData}, this, changeQuickRedirect, false, "e30dd20fb0bb1b1f286e7a878266dc66", 4611686018427387904L, new Class[]{WishSyncData.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{wishSyncData}, this, changeQuickRedirect, false, "e30dd20fb0bb1b1f286e7a878266dc66", new Class[]{WishSyncData.class}, Void.TYPE);
                } else {
                    // Only a full redraw happens here; the list is not reloaded. Rows rebind and
                    // can pick up the new wish state from the sync data.
                    UpcomingMovieListFragment.this.adapter.notifyDataSetChanged();
                }
            }
        }));
        // Paging is bound after the adapter is attached, so pages loaded by scrolling land in a
        // list that is already set up.
        RefreshGuideBinder.bindPage(new LoadMoreController(recyclerView), this.viewModel);
        // Attached last, after setAdapter, because the pinned headers are read from this adapter.
        PinnedHeaderDecoration.attach(recyclerView, this.adapter);
    }

    @Override
    public BaseViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f491f2552581486cf81c99d74fcfd975", 4611686018427387904L, new Class[0], BaseViewModel.class)) {
            // A patched version returns its own model without setting the field, so onViewCreated
            // would see null unless the patch assigns it.
            return (BaseViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f491f2552581486cf81c99d74fcfd975", new Class[0], BaseViewModel.class);
        }
        // The view model is built with an anonymous subclass so a forced network load can also
        // reset the list's scroll position.
        this.viewModel = new MovieReleaseListViewModel(new MovieListWithTrailersUseCase(DefaultSchedulerProvider.INSTANCE, MovieReleaseListRepositoryFactory.create(getContext()))) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void load(UseCaseRequest<Void> newRequest) {
                if (PatchProxy.isSupport(new Object[]{newRequest}, this, changeQuickRedirect, false, "ba176ca3343846e240bf1f6be8b06b78", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{newRequest}, this, changeQuickRedirect, false, "ba176ca3343846e240bf1f6be8b06b78", new Class[]{UseCaseRequest.class}, Void.TYPE);
                    // Returning here means a patch also skips super.load.
                    return;
                }
                // super.load runs first. The scroll reset follows the new request, not the data
                // arriving.
                super.load(newRequest);
                // The adapter may still be null if a load starts before onViewCreated. Only
                // ForceNetWork requests reset the scroll, so pages from cache or paging keep the
                // current position.
                if (newRequest.cachePolicy.equals(RequestMode.ForceNetWork) && UpcomingMovieListFragment.this.adapter != null) {
                    // cachePolicy is dereferenced in the condition above, so a request with a null
                    // policy throws before this point; createRequest's default of PreferCache
                    // never reaches here.
                    UpcomingMovieListFragment.this.adapter.resetScroll();
                }
            }
        };
        // The same object is stored in the field and handed to the base class.
        return this.viewModel;
    }

    /**
     * The one-argument constructor gives PreferCache and a fresh PagingParams, so the first load
     * does not reset the scroll in the load override above.
     */
    @Override
    public UseCaseRequest<Void> createRequest() {
        // This screen's requests carry no parameter, so the payload is null.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "deaaa2af7fbec40ae0dc498eb113fd73", 4611686018427387904L, new Class[0], UseCaseRequest.class) ? (UseCaseRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "deaaa2af7fbec40ae0dc498eb113fd73", new Class[0], UseCaseRequest.class) : new UseCaseRequest((Object) null);
    }
}
