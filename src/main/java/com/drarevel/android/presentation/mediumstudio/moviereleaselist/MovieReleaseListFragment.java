/*
 * Shows a pull-to-refresh, paged list of movies with an optional header panel above it.
 * createStateHelper supplies the refresh view factory, and createViewModel builds a
 * SimplePageViewModel over MovieListUseCase. onViewCreated then puts a MovieReleaseAdapter into
 * the refresh RecyclerView, adds bigBoxContainer as its header, replaces the adapter items on each
 * page emitted by viewModel, and binds load-more to releaseListViewModel. Each time that view
 * model prepares a request, it also starts a separate BigBoxInfoUseCase load, whose result fills
 * the header or, on error, hides it. Because onViewCreated reads pullToRefreshHolder and
 * releaseListViewModel, createStateHelper and createViewModel must have run before it.
 */
package com.drarevel.android.presentation.mediumstudio.moviereleaselist;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.moviereleaselist.BigBoxInfoUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.moviereleaselist.MovieListUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model.BigBoxInfo;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.guide.GuideViewFactory;
import com.drarevel.android.presentation.base.guide.RefreshGuideBinder;
import com.drarevel.android.presentation.base.page.LoadMoreController;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.SimplePageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieReleaseListRepositoryFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieReleaseListFragment extends BaseGuideFragment<Void, PageBase<Movie>> {

    /**
     * PatchProxy looks this field up to route any of this class's methods to a replacement.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Set by createStateHelper and read by onViewCreated to obtain the HeaderFooterRcview.
     */
    public GuideViewFactory<HeaderFooterRcview> pullToRefreshHolder;

    /**
     * Created lazily in onViewCreated and kept on the fragment instance, so a later view reuses it
     * along with any panel already inflated into it.
     */
    public FrameLayout bigBoxContainer;

    /**
     * Assigned in createViewModel. onViewCreated passes it to RefreshGuideBinder, so it must be
     * non-null by then.
     */
    public SimplePageViewModel releaseListViewModel;

    public MovieReleaseListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "83d05954f6d15022877354ee5d82068a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "83d05954f6d15022877354ee5d82068a", new Class[0], Void.TYPE);
        }
    }

    @Override
    public ViewFactory createStateHelper() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "0145a239f94c7599bcef84db1785db10", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "0145a239f94c7599bcef84db1785db10", new Class[0], ViewFactory.class);
        }

        // Built around the movie_compat_pull_to_refresh_rc layout; its getRefreshView supplies the
        // list that onViewCreated configures.
        pullToRefreshHolder = new GuideViewFactory<>(R.layout.movie_compat_pull_to_refresh_rc);
        return pullToRefreshHolder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirect, false, "0d63cbcf9d40e95a22f634bc88514e3c", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, redirect, false, "0d63cbcf9d40e95a22f634bc88514e3c", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }

        super.onViewCreated(view, savedInstanceState);

        // The null check makes the container, and its white background, get created only once per
        // fragment instance.
        if (bigBoxContainer == null) {
            bigBoxContainer = new FrameLayout(getContext());
            bigBoxContainer.setBackgroundColor(Color.WHITE);
        }

        HeaderFooterRcview rcview = pullToRefreshHolder.getRefreshView();

        MovieReleaseAdapter adapter = new MovieReleaseAdapter(getContext());
        rcview.setLayoutManager(new LinearLayoutManager(getContext()));
        rcview.setAdapter(adapter);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the list width and
        // takes the panel's height.
        GridLayoutManager.LayoutParams lp = new GridLayoutManager.LayoutParams(-1, -2);
        bigBoxContainer.setLayoutParams(lp);
        rcview.addHeaderView(bigBoxContainer);

        // Each emitted page replaces the adapter's whole item list with pageBase.getData(). The
        // stream is composed with bindToLifecycle, so it is tied to the fragment's lifecycle
        // rather than outliving it.
        viewModel.observeData()
                .compose(bindToLifecycle())
                .subscribe(ActionSubscribers.<PageBase<Movie>>subscribeNext(new rx.functions.Action1<PageBase<Movie>>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(PageBase<Movie> pageBase) {
                        bindData(pageBase);
                    }

                    public void bindData(PageBase<Movie> pageBase) {
                        if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, false, "854502fdb9a88bd4a1bd8a8b63b4795f", 4611686018427387904L, new Class[]{PageBase.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, false, "854502fdb9a88bd4a1bd8a8b63b4795f", new Class[]{PageBase.class}, Void.TYPE);
                            return;
                        }
                        adapter.setItems(pageBase.getData());
                    }
                }));

        // Uses the same RecyclerView as the adapter and the view model kept by createViewModel,
        // which must already exist.
        RefreshGuideBinder.bindPage(new LoadMoreController(rcview), releaseListViewModel);
    }

    @Override
    public UseCaseRequest<Void> createRequest() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "e748e088bb02466ea01ca4d9d6483dcd", 4611686018427387904L, new Class[0], UseCaseRequest.class)) {
            return (UseCaseRequest<Void>) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "e748e088bb02466ea01ca4d9d6483dcd", new Class[0], UseCaseRequest.class);
        }

        // The list request carries no parameters: its payload type is Void and its value is null.
        return new UseCaseRequest<>(null);
    }

    @Override
    public ViewModelApi createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "210226c59de5208b7b3becf5937024e4", 4611686018427387904L, new Class[0], ViewModelApi.class)) {
            return (ViewModelApi) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "210226c59de5208b7b3becf5937024e4", new Class[0], ViewModelApi.class);
        }

        // Each call builds a new view model and repository from the current context. The prepare
        // override makes every list request also reload the header.
        releaseListViewModel = new SimplePageViewModel(new MovieListUseCase(DefaultSchedulerProvider.INSTANCE, MovieReleaseListRepositoryFactory.create(getContext()))) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void prepare(UseCaseRequest request) {
                if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "af7af758cb78794ab23260073b6bf8fc", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "af7af758cb78794ab23260073b6bf8fc", new Class[]{UseCaseRequest.class}, Void.TYPE);
                    return;
                }
                // super runs first, so the list request is prepared before the header load starts.
                // After that, the two loads run on separate subscriptions.
                super.prepare(request);
                MovieReleaseListFragment.triggerBigBoxLoad(MovieReleaseListFragment.this);
            }

        };
        return releaseListViewModel;
    }

    /**
     * Static entry point used by the view model's prepare to run the private loadBigBox on the
     * given fragment.
     */
    public static void triggerBigBoxLoad(MovieReleaseListFragment runner) {
        runner.loadBigBox();
    }

    private void loadBigBox() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "00c0edae3c24f4cd875eeaa7a9e48640", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "00c0edae3c24f4cd875eeaa7a9e48640", new Class[0], Void.TYPE);
        } else {
            // Each load builds its own use case over a fresh repository and a null request, so
            // every prepare starts an independent load whose subscription ends with the fragment's
            // lifecycle.
            new BigBoxInfoUseCase(DefaultSchedulerProvider.INSTANCE, MovieReleaseListRepositoryFactory.create(getContext()))
                    .execute(new UseCaseRequest<>(null))
                    .compose(bindToLifecycle())
                    .subscribe(new rx.Observer<BigBoxInfo>() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "119564d1506ceaaa6315c102de22ce48", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "119564d1506ceaaa6315c102de22ce48", new Class[]{Throwable.class}, Void.TYPE);
                            } else {
                                // On failure the header is hidden. A later successful load binds
                                // data and makes it visible again.
                                bigBoxContainer.setVisibility(View.GONE);
                            }
                        }

                        // Inflates movie_onshow_bigbox only while the container is empty, so
                        // repeated loads rebind the same view. Child 0 is cast to BigBoxView, so
                        // the layout's root must be that class.
                        public void bindBigBox(BigBoxInfo model) {
                            if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "554d0a8ea08b0404e50c2b40c6b05ab2", 4611686018427387904L, new Class[]{BigBoxInfo.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "554d0a8ea08b0404e50c2b40c6b05ab2", new Class[]{BigBoxInfo.class}, Void.TYPE);
                            } else {
                                int childCount = bigBoxContainer.getChildCount();
                                if (childCount == 0) {
                                    // The two-argument inflate attaches the inflated root to
                                    // bigBoxContainer, which is why getChildAt(0) finds it.
                                    getLayoutInflater().inflate(R.layout.movie_onshow_bigbox, bigBoxContainer);
                                }

                                BigBoxView bigBoxView = (BigBoxView) bigBoxContainer.getChildAt(0);
                                bigBoxView.bind(model);
                                bigBoxContainer.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onNext(BigBoxInfo model) {
                            // Every emitted BigBoxInfo is bound as it arrives; onCompleted needs
                            // no work because the header already shows the last value.
                            bindBigBox(model);
                        }
                    });
        }

    }
}
