/*
 * Shows a pull-to-refresh, load-more list of news items for the id and type passed to newInstance.
 * The arguments are stored in the Bundle, read back in onCreate, and turned into the list request
 * by createRequest. The base BaseGuideFragment obtains its view factory, view model and request
 * through createStateHelper, createViewModel and createRequest. The first two of these also store
 * pageView and pageViewModel. onViewCreated then uses those two fields to set up the recycler
 * view, attach a LoadMoreController to the page view model, and push each loaded page into a
 * NewsListAdapter.
 */
package com.drarevel.android.presentation.sns.news;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.sns.NewsPageInteractor;
import com.drarevel.android.domain.repository.sns.SNSRepository;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.guide.GuideViewFactory;
import com.drarevel.android.presentation.base.guide.RefreshGuideBinder;
import com.drarevel.android.presentation.base.page.LoadMoreController;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.SimplePageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.sns.R;
import com.drarevel.android.presentation.sns.dataimpl.SnsRepositoryProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class NewsFragment extends BaseGuideFragment<SNSRepository.NewsListRequest, PageBase<NewsItem>> {
    /**
     * Static redirect handle passed to each PatchProxy.isSupport guard in this class, including
     * the one in its anonymous callback; when a guard passes, accessDispatch handles the call and,
     * where a return follows, the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in createViewModel and handed to the load-more binder in onViewCreated, so
     * createViewModel must have run before the view is created.
     */
    private SimplePageViewModel pageViewModel;

    /**
     * Read from the "id" argument in onCreate; createRequest sends it as the request's cursorId.
     */
    private long newsId;
    /**
     * Read from the "type" argument in onCreate; createRequest sends it as the request's
     * pageIndex, not as a separate type field.
     */
    private int newsType;

    /**
     * Set in createStateHelper with the pull-to-refresh layout; onViewCreated takes the recycler
     * view from it, so it must be set before the view is created.
     */
    public GuideViewFactory<HeaderFooterRcview> pageView;

    public NewsFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2a53b6ee3847814ca14861b5c10e1b8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2a53b6ee3847814ca14861b5c10e1b8", new Class[0], Void.TYPE);
        }
    }

    /**
     * Use this instead of the bare constructor: it stores id under "id" and type under "type", the
     * exact keys onCreate reads, while a fragment built without arguments has a null
     * getArguments() and onCreate throws.
     */
    public static NewsFragment newInstance(long id, int type) {
        if (PatchProxy.isSupport(new Object[]{id, type}, null, changeQuickRedirect, true, "61ed2979daa10b2d08b5f2d7d254e9a9", 4611686018427387904L, new Class[]{long.class, int.class}, NewsFragment.class)) {
            return (NewsFragment) PatchProxy.accessDispatch(new Object[]{id, type}, null, changeQuickRedirect, true, "61ed2979daa10b2d08b5f2d7d254e9a9", new Class[]{long.class, int.class}, NewsFragment.class);
        }
        Bundle args = new Bundle();
        NewsFragment newsFragment = new NewsFragment();
        args.putLong("id", id);
        args.putInt("type", type);
        newsFragment.setArguments(args);
        return newsFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "3b706f3bae131216c8b7f5a30c11cf9e", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "3b706f3bae131216c8b7f5a30c11cf9e", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        HeaderFooterRcview rcview = pageView.getRefreshView();
        rcview.setBackgroundColor(Color.WHITE);
        // A vertical LinearLayoutManager gives a single scrolling column of news rows.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcview.setLayoutManager(manager);
        // Declared final so the anonymous subscriber below can call setItems on the same adapter
        // that the recycler view displays.
        final NewsListAdapter adapter = new NewsListAdapter(getContext());
        rcview.setAdapter(adapter);
        LoadMoreController controller = new LoadMoreController(rcview);
        // pageViewModel is the object createViewModel returned to the base class, so load-more
        // paging is tied to the view model that supplies this screen's data.
        RefreshGuideBinder.bindPage(controller, pageViewModel);
        // Every PageBase the view model emits is unwrapped with getData() and given to the
        // adapter, so the list shows the data of the latest page; the stream goes through the base
        // class's bindToLifecycle() before subscribing.
        viewModel.observeData()
                .compose(bindToLifecycle())
                .subscribe(ActionSubscribers.subscribeNext(new Action1<PageBase<NewsItem>>() {
                    @Override
                    public void call(PageBase<NewsItem> newsItemPageBase) {
                        if (PatchProxy.isSupport(new Object[]{newsItemPageBase}, this, changeQuickRedirect, false, "a0d306f637bc3a6e884452d19eed41a2", 4611686018427387904L, new Class[]{PageBase.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{newsItemPageBase}, this, changeQuickRedirect, false, "a0d306f637bc3a6e884452d19eed41a2", new Class[]{PageBase.class}, Void.TYPE);
                        } else {
                            adapter.setItems(newsItemPageBase.getData());
                        }
                    }

                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d8a89fb182847ef2b2500b4f3196a95c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d8a89fb182847ef2b2500b4f3196a95c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Bundle returns 0 for an absent key, so arguments without "id" or "type" give newsId 0
        // and newsType 0 rather than an error.
        newsId = getArguments().getLong("id");
        newsType = getArguments().getInt("type");
    }

    @Override
    public ViewFactory createStateHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e8a8bca18101070e01345f5b636f167", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e8a8bca18101070e01345f5b636f167", new Class[0], ViewFactory.class);
        }
        // A new factory is built on each call and stored in pageView, replacing any earlier one,
        // so onViewCreated works with the one most recently handed to the base class.
        pageView = new GuideViewFactory<HeaderFooterRcview>(R.layout.drarevel_compat_pull_to_refresh_rc);
        return pageView;
    }


    @Override
    public ViewModelApi createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a86589aa4f557680c852ac725ba1861f", 4611686018427387904L, new Class[0], ViewModelApi.class)) {
            return (ViewModelApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a86589aa4f557680c852ac725ba1861f", new Class[0], ViewModelApi.class);
        }
        // Wires the news-page interactor to the SNS repository from SnsRepositoryProvider and to
        // the default schedulers; the result is both kept in pageViewModel and returned to the
        // base class.
        pageViewModel = new SimplePageViewModel<>(new NewsPageInteractor(DefaultSchedulerProvider.INSTANCE,
                SnsRepositoryProvider.provideRepository(getContext())));
        return pageViewModel;
    }

    @Override
    public UseCaseRequest<SNSRepository.NewsListRequest> createRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f7601b6eaf395bf46372717a5f189cf3", 4611686018427387904L, new Class[0], UseCaseRequest.class)) {
            return (UseCaseRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f7601b6eaf395bf46372717a5f189cf3", new Class[0], UseCaseRequest.class);
        }
        // Relies on onCreate having filled newsId and newsType; before that both fields are still
        // 0 and the request would carry 0 for cursorId and pageIndex.
        SNSRepository.NewsListRequest req = new SNSRepository.NewsListRequest();
        req.cursorId = newsId;
        req.pageIndex = newsType;
        return new UseCaseRequest<>(req);
    }
}
