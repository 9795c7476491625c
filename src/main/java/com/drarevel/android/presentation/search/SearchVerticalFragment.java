/*
 * Shows paged vertical search results for one keyword inside a parent search fragment. newInstance
 * packs the query into the arguments, and onCreate turns them into the request. The overridden
 * hooks createStateHelper and createViewModel supply the list holder and the paged view model,
 * which onViewCreated then wires to the list with load-more paging. buildItems flattens each
 * emitted page into one item list with titles, section footers and a recommended range.
 * renderCorrection fills a header with a correction line, and pickKeyword chooses the keyword
 * shown. Most methods first let PatchProxy take over the call when changeQuickRedirect is set.
 */
package com.drarevel.android.presentation.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.search.vertical.VerticalSearchRepository;
import com.drarevel.android.data.search.vertical.VerticalSearchRepositoryImpl;
import com.drarevel.android.data.search.vertical.model.MovieListInfo;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.PagedUseCase;
import com.drarevel.android.domain.search.vertical.VerticalSearchListUseCase;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.guide.GuideViewFactory;
import com.drarevel.android.presentation.base.guide.RefreshGuideBinder;
import com.drarevel.android.presentation.base.page.LoadMoreController;
import com.drarevel.android.presentation.base.state.StateType;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ResultValidator;
import com.drarevel.android.presentation.base.viewmodel.SimplePageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.search.adapter.DividerDecoration;
import com.drarevel.android.presentation.search.adapter.SearchResultAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The first type argument is the query object sent to the use case, and the second is the page
 * type that arrives in the data callback of onViewCreated.
 */
public class SearchVerticalFragment extends BaseGuideFragment<VerticalSearchRepository.VerticalSearchExtp, SearchPageBase<List<MovieListInfo>>> {
    //robust
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied from searchParams in onCreate. It is the fallback for pickKeyword and the term passed
     * to the adapter and to the correction text.
     */
    protected String keyword;
    private VerticalSearchRepository.VerticalSearchExtp searchParams;
    /**
     * Stays null until onViewCreated builds it, which is why refreshAdapter checks it.
     */
    private SearchResultAdapter adapter;
    /**
     * Set by createStateHelper. onViewCreated reads its refresh view at once, so it must be
     * assigned before then or the call throws.
     */
    public GuideViewFactory<HeaderFooterRcview> listHolder;
    /**
     * Set by createViewModel and handed to RefreshGuideBinder in onViewCreated to drive load-more.
     */
    public SimplePageViewModel<VerticalSearchRepository.VerticalSearchExtp, List<MovieListInfo>> searchViewModel;

    public SearchVerticalFragment() {
        // Each patchable method asks PatchProxy.isSupport whether a redirect applies. If it does,
        // accessDispatch runs the redirect with the same arguments and its result is returned in
        // place of the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff0cc112f7bd3c9a49b5c1c31f7a65ed", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff0cc112f7bd3c9a49b5c1c31f7a65ed", new Class[0], Void.TYPE);
        }
    }

    /**
     * The Bundle key "param" written here must match the key onCreate reads. A fragment created
     * without this factory has no arguments and fails in onCreate.
     */
    public static SearchVerticalFragment newInstance(String keyword, boolean isCorrected) {
        if (PatchProxy.isSupport(new Object[]{keyword, Byte.valueOf(isCorrected ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "d56694b0168aaeea4a6e1a65f3e7266d", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, SearchVerticalFragment.class)) {
            return (SearchVerticalFragment) PatchProxy.accessDispatch(new Object[]{keyword, Byte.valueOf(isCorrected ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "d56694b0168aaeea4a6e1a65f3e7266d", new Class[]{String.class, Boolean.TYPE}, SearchVerticalFragment.class);
        }
        Bundle args = new Bundle();
        VerticalSearchRepository.VerticalSearchExtp verticalSearchParam = new VerticalSearchRepository.VerticalSearchExtp();
        verticalSearchParam.keyword = keyword;
        // A type of -1 is sent with every fresh query built here.
        verticalSearchParam.type = -1;
        // Stored as the text "true" or "false", not as a boolean.
        verticalSearchParam.isCorrected = String.valueOf(isCorrected);
        args.putSerializable("param", verticalSearchParam);
        SearchVerticalFragment fragment = new SearchVerticalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0bef96494cb2dc73dd51b04ace935b6c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0bef96494cb2dc73dd51b04ace935b6c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The cast assumes the Serializable under "param" is the query object that newInstance
        // stored.
        this.searchParams = (VerticalSearchRepository.VerticalSearchExtp) getArguments().getSerializable("param");
        this.keyword = this.searchParams.keyword;
        // The request is created once here and returned unchanged by createRequest, so it is null
        // before onCreate runs.
        this.request = new UseCaseRequest<>(this.searchParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "3fc003f7029921bc950008f07b70fb19", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "3fc003f7029921bc950008f07b70fb19", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        HeaderFooterRcview rc = this.listHolder.getRefreshView();
        rc.setBackgroundColor(getResources().getColor(R.color.movie_color_ffffff));
        rc.addItemDecoration(new DividerDecoration(getContext()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        rc.setLayoutManager(layoutManager);
        this.adapter = new SearchResultAdapter(getActivity(), this.keyword);
        rc.setAdapter(this.adapter);
        // Added as a header once per view. renderCorrection clears and refills it for each page,
        // so corrections never pile up.
        final RelativeLayout container = new RelativeLayout(getContext());
        rc.addHeaderView(container);
        // Connects the list's scroll-driven load-more to the paged view model, which supplies
        // later pages.
        RefreshGuideBinder.bindPage(new LoadMoreController(rc), this.searchViewModel);
        this.viewModel.observeData().compose(bindToLifecycle()).subscribe(new Action1<SearchPageBase<List<MovieListInfo>>>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void call(SearchPageBase<List<MovieListInfo>> searchPageBase) {
                if (PatchProxy.isSupport(new Object[]{searchPageBase}, this, patchRedirect, false, "2cad9cafce5fce484996b39fed21cb90", 4611686018427387904L, new Class[]{SearchPageBase.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{searchPageBase}, this, patchRedirect, false, "2cad9cafce5fce484996b39fed21cb90", new Class[]{SearchPageBase.class}, Void.TYPE);
                    return;
                }
                // The parent is told on both data and error, so its search icon comes back
                // whatever the outcome.
                SearchVerticalFragment.this.notifyParentFragment();
                SearchVerticalFragment.this.renderCorrection(container, searchPageBase);
                SearchResultAdapter.ItemWindow itemWindow = SearchVerticalFragment.this.buildItems(searchPageBase);
                SearchVerticalFragment.this.adapter.setKeyword(SearchVerticalFragment.this.pickKeyword(searchPageBase));
                SearchVerticalFragment.this.adapter.setWindow(itemWindow);
                // isEmpty treats a null list as empty. That covers the bare ItemWindow that
                // buildItems returns when the first page has no results.
                SearchVerticalFragment.this.stateController.setState(SearchVerticalFragment.this.isEmpty(itemWindow.items) ? StateType.EMPTY : StateType.NORMAL);
            }
        }, new Action1<Throwable>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void call(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "b4aa979b8b82acd8f5e973fd2aee6096", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "b4aa979b8b82acd8f5e973fd2aee6096", new Class[]{Throwable.class}, Void.TYPE);
                } else {
                    // Errors only restore the parent's icon here. The list and state view are left
                    // as they were.
                    SearchVerticalFragment.this.notifyParentFragment();
                }
            }
        });
    }

    /**
     * Returns the page title only when the page type is 2 and the title is non-empty; otherwise it
     * returns the original keyword. For example, type 2 with title "abc" gives "abc", while type 1
     * with the same title gives keyword. A null page also falls back to keyword.
     */
    private String pickKeyword(SearchPageBase<List<MovieListInfo>> searchPageBase) {
        return (PatchProxy.isSupport(new Object[]{searchPageBase}, this, changeQuickRedirect, false, "c9c8fd34f5b96e9132b75f616e0ce2c7", 4611686018427387904L, new Class[]{SearchPageBase.class}, String.class)) ? (String) PatchProxy.accessDispatch(new Object[]{searchPageBase}, this, changeQuickRedirect, false, "c9c8fd34f5b96e9132b75f616e0ce2c7", new Class[]{SearchPageBase.class}, String.class) : (searchPageBase != null && searchPageBase.getPageType() == 2 && !TextUtils.isEmpty(searchPageBase.getPageTitle())) ? searchPageBase.getPageTitle() : this.keyword;
    }

    /**
     * Called for every page before the adapter is updated. It needs a non-null page, unlike
     * pickKeyword.
     */
    private void renderCorrection(ViewGroup container, SearchPageBase<List<MovieListInfo>> searchPageBase) {
        if (PatchProxy.isSupport(new Object[]{container, searchPageBase}, this, changeQuickRedirect, false, "b6a603c5c1b6b2ae6a6d234ad13aa99d", 4611686018427387904L, new Class[]{ViewGroup.class, SearchPageBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, searchPageBase}, this, changeQuickRedirect, false, "b6a603c5c1b6b2ae6a6d234ad13aa99d", new Class[]{ViewGroup.class, SearchPageBase.class}, Void.TYPE);
            return;
        }
        // Clears last page's correction first, so an empty title leaves the header empty.
        container.removeAllViews();
        if (!TextUtils.isEmpty(searchPageBase.getPageTitle())) {
            SearchResultAdapter.OnKeywordChangeListener listener = null;
            // The listener stays null when the parent does not implement OnKeywordChangeListener,
            // and it is passed on as null in that case.
            if (getParentFragment() instanceof SearchResultAdapter.OnKeywordChangeListener) {
                listener = (SearchResultAdapter.OnKeywordChangeListener) getParentFragment();
            }
            // Attaching to container lets the following findViewById locate the inflated text
            // view.
            LayoutInflater.from(getContext()).inflate(R.layout.movie_search_correction, container, true);
            TextView text = (TextView) container.findViewById(R.id.correction_text);
            text.setText(SearchTextBuilder.buildHighlightText(getContext(), searchPageBase.getPageType(), searchPageBase.getPageTitle(), this.keyword, listener));
            // Without LinkMovementMethod, clickable spans in the built text would not react to
            // taps.
            text.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void notifyParentFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "03088e64be520e0c4f97c2ea1f4aaf22", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "03088e64be520e0c4f97c2ea1f4aaf22", new Class[0], Void.TYPE);
            return;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof SearchBaseFragment) {
            ((SearchBaseFragment) parent).showSearchIcon();
        }
    }

    /**
     * Only the first inner list shapes the layout. Its last entry's type, endType, marks the
     * section that continues paging. Later inner lists contribute only their endType movies.
     */
    public SearchResultAdapter.ItemWindow buildItems(SearchPageBase<List<MovieListInfo>> searchPageBase) {
        if (PatchProxy.isSupport(new Object[]{searchPageBase}, this, changeQuickRedirect, false, "1ed4688b3033ae77971292bd18ed78b8", 4611686018427387904L, new Class[]{SearchPageBase.class}, SearchResultAdapter.ItemWindow.class)) {
            return (SearchResultAdapter.ItemWindow) PatchProxy.accessDispatch(new Object[]{searchPageBase}, this, changeQuickRedirect, false, "1ed4688b3033ae77971292bd18ed78b8", new Class[]{SearchPageBase.class}, SearchResultAdapter.ItemWindow.class);
        }
        List<List<MovieListInfo>> movieLists = searchPageBase.getData();
        // A missing first page, or an empty first list, yields an empty window instead of failing
        // at the get below.
        if (isEmpty(movieLists) || isEmpty(movieLists.get(0))) {
            return new SearchResultAdapter.ItemWindow();
        }
        int recommendStart = -1;
        int recommendEnd = -1;
        List<MovieListInfo> keywordMatchInfoList = movieLists.get(0);
        // Taken from the last entry even when that entry's list is empty, in which case no section
        // with this type is drawn from the first list.
        int endType = ((MovieListInfo) keywordMatchInfoList.get(keywordMatchInfoList.size() - 1)).type;
        List<Object> items = new ArrayList<>();
        // The loop variable is the index into keywordMatchInfoList, despite its name.
        for (int itemType = 0; itemType < keywordMatchInfoList.size(); itemType++) {
            MovieListInfo info = (MovieListInfo) keywordMatchInfoList.get(itemType);
            // Entries with a null or empty list add nothing, not even a title.
            if (!isEmpty(info.getList())) {
                if (info.type == 3) {
                    items.add(new SearchResultAdapter.RecommendMarker());
                    // recommendStart is the index just after the marker, so it is at least 1 when
                    // a type 3 entry exists. If several exist, the last one wins.
                    recommendStart = items.size();
                } else {
                    items.add(new SearchResultAdapter.TitleProvider(info.type));
                }
                items.addAll(info.getList());
                // Every section except the paging one gets a footer. Example: types [1, 3, 2] with
                // 2, 3 and 4 movies give Title(1) at 0, movies 1–2, section 3, marker 4, movies
                // 5–7, section 8, Title(2) at 9, movies 10–13. Neither a marker nor a title is
                // added after the type 2 movies.
                if (info.type != endType) {
                    SearchResultAdapter.CinemaSection cinemaSection = new SearchResultAdapter.CinemaSection();
                    // The footer's offset takes the entry's total, and the next line sets count to
                    // the number of items shown in the section.
                    cinemaSection.offset = info.total;
                    cinemaSection.count = info.getList().size();
                    cinemaSection.rank = info.type;
                    // The total field holds endType, not a count.
                    cinemaSection.total = endType;
                    cinemaSection.title = pickKeyword(searchPageBase);
                    items.add(cinemaSection);
                }
            }
        }
        for (int i = 1; i < movieLists.size(); i++) {
            for (MovieListInfo pageInfo : movieLists.get(i)) {
                // Movies of other types on later lists are dropped, and entries with a null list
                // are skipped.
                if (pageInfo.type == endType && pageInfo.getList() != null) {
                    items.addAll(pageInfo.getList());
                }
            }
        }
        // the recommended range runs from the marker up to the last consecutive movie
        if (recommendStart > 0) {
            int i2 = recommendStart;
            // In the example, if entries 5–7 are Movie instances, recommendEnd becomes 7 and the
            // footer at 8 stops the scan. If entry 5 is not a Movie, recommendEnd stays -1.
            while (i2 < items.size() && (items.get(i2) instanceof Movie)) {
                recommendEnd = i2;
                i2++;
            }
        }
        SearchResultAdapter.ItemWindow window = new SearchResultAdapter.ItemWindow();
        window.items = items;
        window.start = recommendStart;
        window.end = recommendEnd;
        return window;
    }

    /**
     * Null and zero-size lists both count as empty. Shared by buildItems, the data callback and
     * the page validator.
     */
    public boolean isEmpty(List<?> list) {
        return PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "010e2872357a36c391a49c0066521ec1", 4611686018427387904L, new Class[]{List.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "010e2872357a36c391a49c0066521ec1", new Class[]{List.class}, Boolean.TYPE)).booleanValue() : list == null || list.size() == 0;
    }

    @Override
    public ViewFactory createStateHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8e24280c95be1fa3224f61a869787ac", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8e24280c95be1fa3224f61a869787ac", new Class[0], ViewFactory.class);
        }
        // The holder is assigned here, not in the constructor, so onViewCreated depends on this
        // hook having already run.
        this.listHolder = new GuideViewFactory<>(R.layout.drarevel_compat_pull_to_refresh_rc);
        return this.listHolder;
    }

    @Override
    public ViewModelApi createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96a1d7129e9b3891427266ffd3942f5a", 4611686018427387904L, new Class[0], ViewModelApi.class)) {
            return (ViewModelApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96a1d7129e9b3891427266ffd3942f5a", new Class[0], ViewModelApi.class);
        }
        // The use case is built fresh on each call and handed to the view model.
        PagedUseCase useCase = createUseCase();
        // The anonymous subclass only overrides pageChecker. Everything else comes from
        // SimplePageViewModel.
        this.searchViewModel = new SimplePageViewModel<VerticalSearchRepository.VerticalSearchExtp, List<MovieListInfo>>(useCase) {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public ResultValidator pageChecker() {
                return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "084b50798526f88887e8ce03d51e295f", 4611686018427387904L, new Class[0], ResultValidator.class) ? (ResultValidator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "084b50798526f88887e8ce03d51e295f", new Class[0], ResultValidator.class) : new ResultValidator() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public boolean isEmpty(Object o) {
                        return isEmptyPage((PageBase) o);
                    }

                    public boolean isEmptyPage(PageBase<List<MovieListInfo>> pageBase) {
                        if (PatchProxy.isSupport(new Object[]{pageBase}, this, patchRedirect, false, "51cddd5e0f8ebd12a7de2b7f3fb0c3fc", 4611686018427387904L, new Class[]{PageBase.class}, Boolean.TYPE)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{pageBase}, this, patchRedirect, false, "51cddd5e0f8ebd12a7de2b7f3fb0c3fc", new Class[]{PageBase.class}, Boolean.TYPE)).booleanValue();
                        }
                        // A page is non-empty as soon as one non-null entry in any inner list has
                        // a non-empty movie list. Null lists and null entries are skipped, so a
                        // page made only of those counts as empty.
                        for (List<MovieListInfo> list : pageBase.getData()) {
                            if (list != null) {
                                for (MovieListInfo info : list) {
                                    if (info != null && !SearchVerticalFragment.this.isEmpty(info.getList())) {
                                        return false;
                                    }
                                }
                            }
                        }
                        return true;
                    }

                    @Override
                    public Throwable findError(Object o) {
                        return findErrorPage((PageBase) o);
                    }

                    public Throwable findErrorPage(PageBase<List<MovieListInfo>> pageBase) {
                        // Always null, so this validator never reports an error from page content.
                        return null;
                    }
                };
            }
        };
        return this.searchViewModel;
    }

    public PagedUseCase<VerticalSearchRepository.VerticalSearchExtp, List<MovieListInfo>> createUseCase() {
        // Needs getContext() for the repository, so it only gives a usable repository while the
        // fragment is attached.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94136bde026d0f113fd9380ee4adbf7e", 4611686018427387904L, new Class[0], PagedUseCase.class) ? (PagedUseCase) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94136bde026d0f113fd9380ee4adbf7e", new Class[0], PagedUseCase.class) : new VerticalSearchListUseCase(DefaultSchedulerProvider.INSTANCE, VerticalSearchRepositoryImpl.getInstance(getContext()));
    }

    @Override
    public UseCaseRequest<VerticalSearchRepository.VerticalSearchExtp> createRequest() {
        // Returns the request built in onCreate, with no copy made.
        return this.request;
    }

    /**
     * Rebinds the current items without rebuilding them. It does nothing until onViewCreated has
     * created the adapter.
     */
    public void refreshAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b4866f7a49d07e6b56b705c66fff539", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b4866f7a49d07e6b56b705c66fff539", new Class[0], Void.TYPE);
        } else if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
