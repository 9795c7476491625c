/*
 * Shows a hot-search panel above the inherited search layout and swaps in a vertical search result
 * fragment when a search runs. onCreateView inflates a hidden hot-words panel, builds the view
 * model, query parameters and environment, and queues a request to show the soft keyboard.
 * onViewCreated then loads hot movies and subscribes, so it depends on onCreateView having run
 * first. The subscriber turns up to six movies into clickable tags that open a movie detail
 * screen. Searches replace a child SearchVerticalFragment tagged "searchAllFragment", resets
 * remove it, and fromInput carries the adapter's keyword callback into the next result fragment.
 */
package com.drarevel.android.presentation.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.search.vertical.VerticalSearchRepository;
import com.drarevel.android.data.search.vertical.VerticalSearchRepositoryImpl;
import com.drarevel.android.data.search.vertical.model.HotwordBean;
import com.drarevel.android.data.search.vertical.model.MovieHotSearchResult;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.presentation.SearchRouter;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.search.adapter.SearchResultAdapter;
import com.drarevel.android.presentation.search.viewmodel.VerticalSearchViewModel;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.presentation.view.TagLayout;
import com.drarevel.android.presentation.view.WeakViewItem;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.utils.CollectionUtils;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 搜索热词
 */
public class SearchHotFragment extends SearchBaseFragment implements SearchResultAdapter.OnKeywordChangeListener {
    /**
     * Redirect handed to the PatchProxy checks in this class and its anonymous classes' parents;
     * when isSupport reports a patch for a method, accessDispatch runs in place of that method's
     * own body.
     */
    public static ChangeQuickRedirect patchRedirect36;
    /**
     * 加载热门搜索数据
     */
    private VerticalSearchViewModel viewModel;
    /**
     * Created in onCreateView and refilled on each requestHotMovies call, so repeated loads send
     * the same query with the current city id.
     */
    public VerticalSearchRepository.HotSearchExtp searchParams;
    /**
     * Hot-words panel inserted at the top of searchLayout; hidden until the first non-empty
     * hot-movie result arrives.
     */
    private LinearLayout hotWordsView;
    /**
     * Most recent result fragment from showSearchResult; onActivityResult refreshes it only while
     * it is still added.
     */
    private SearchVerticalFragment searchAll;
    /**
     * Set by onKeywordChanged and cleared by showSearchResult right after use, so only the first
     * result fragment after a keyword callback sees true.
     */
    public boolean fromInput;
    /**
     * Supplies the city id for the hot-movie query; resolved through ServiceProviderLoader in
     * onCreateView.
     */
    private IEnvironment environment;

    public SearchHotFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect36, false, "abe86a6fdb75b56b3daa938670f9b158", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect36, false, "abe86a6fdb75b56b3daa938670f9b158", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static accessor used by the anonymous subscriber to reach the panel; returns null if
     * onCreateView has not run.
     */
    public static LinearLayout getHotWordsView(SearchHotFragment searchHotFragment) {
        return searchHotFragment.hotWordsView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle data) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, data}, this, patchRedirect36, false, "7fe19568514ce201132b1b2b5e1ca84a", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, data}, this, patchRedirect36, false, "7fe19568514ce201132b1b2b5e1ca84a", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The base view is created first; the lines below add to the inherited searchLayout and
        // return this view.
        View view = super.onCreateView(inflater, container, data);
        // Inflated with no parent so addView below attaches it with searchLayout's own layout
        // params.
        this.hotWordsView = (LinearLayout) inflater.inflate(R.layout.movie_search_hot_words, (ViewGroup) null);
        // GONE (8) keeps the empty panel from taking space until data arrives.
        this.hotWordsView.setVisibility(8);
        // Index 0 places the panel above any children searchLayout already has.
        this.searchLayout.addView(this.hotWordsView, 0);
        // Posting defers the keyboard request until the layout has been queued, and the
        // searchHelper null check skips it when no helper is set.
        this.searchLayout.post(new Runnable() { // from class: com.drarevel.android.presentation.search.SearchHotFragment.1
            public ChangeQuickRedirect runRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, runRedirect, false, "3ef7d36ec9f02ba14f33f5ad78bafb30", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, runRedirect, false, "3ef7d36ec9f02ba14f33f5ad78bafb30", new Class[0], Void.TYPE);
                } else if (SearchHotFragment.this.searchHelper != null) {
                    SearchHotFragment.this.searchHelper.showSoftInput(SearchHotFragment.this.searchInput);
                }
            }
        });
        // Built here rather than in the constructor because they need the activity and context,
        // which onViewCreated then relies on.
        this.viewModel = new VerticalSearchViewModel(VerticalSearchRepositoryImpl.getInstance(getActivity()));
        this.searchParams = new VerticalSearchRepository.HotSearchExtp();
        this.environment = (IEnvironment) ServiceProviderLoader.getProvider(getContext(), IEnvironment.class);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect36, false, "b85887445fa1b56fb61958838e027ae9", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect36, false, "b85887445fa1b56fb61958838e027ae9", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The load is issued before the subscription is made; both use the viewModel created in
        // onCreateView.
        requestHotMovies();
        observeHotMovies();
    }

    public void requestHotMovies() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect36, false, "b036c7e7245f26aa7dffa65153aed588", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect36, false, "b036c7e7245f26aa7dffa65153aed588", new Class[0], Void.TYPE);
            return;
        }
        // Every field is overwritten on each call, so the query never carries a keyword or values
        // from an earlier search.
        this.searchParams.keyword = "";
        this.searchParams.type = 4;
        this.searchParams.category = "0";
        this.searchParams.cityId = this.environment.getCityId();
        this.viewModel.load(new UseCaseRequest(this.searchParams));
    }

    private void observeHotMovies() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect36, false, "d301e17acbc412fcd752648cc27cbe88", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect36, false, "d301e17acbc412fcd752648cc27cbe88", new Class[0], Void.TYPE);
        } else {
            this.viewModel.observeData().subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1<MovieHotSearchResult>() { // from class: com.drarevel.android.presentation.search.SearchHotFragment.2
                public ChangeQuickRedirect subscribeRedirect;

                @Override // rx.functions.Action1
                public void call(MovieHotSearchResult movieHotSearchResult) {
                    if (PatchProxy.isSupport(new Object[]{movieHotSearchResult}, this, subscribeRedirect, false, "7af3c611d2e436ff2e57312bb5175b49", 4611686018427387904L, new Class[]{MovieHotSearchResult.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{movieHotSearchResult}, this, subscribeRedirect, false, "7af3c611d2e436ff2e57312bb5175b49", new Class[]{MovieHotSearchResult.class}, Void.TYPE);
                        return;
                    }
                    // A null or empty list returns early, leaving the panel hidden and any tags
                    // shown earlier untouched.
                    List<Movie> data = movieHotSearchResult.getData();
                    if (CollectionUtils.isEmpty(data)) {
                        return;
                    }
                    ArrayList arrayList = new ArrayList(data.size());
                    // Counts movies copied so the loop stops at six: ten movies give six tags,
                    // three movies give three.
                    int i = 0;
                    for (Movie movie : data) {
                        HotwordBean hotwordBean = new HotwordBean();
                        hotwordBean.setId(String.valueOf(movie.getId()));
                        hotwordBean.setValue(movie.getNm());
                        arrayList.add(hotwordBean);
                        i++;
                        if (i >= 6) {
                            break;
                        }
                    }
                    // VISIBLE (0) is set only after at least one movie was found.
                    SearchHotFragment.getHotWordsView(SearchHotFragment.this).setVisibility(0);
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        HotwordBean hotwordBean2 = (HotwordBean) it.next();
                        // The movie id string is stored as the item's tag, which onTagClick parses
                        // back into a movie id.
                        arrayList2.add(new WeakViewItem(0, hotwordBean2.getValue(), false, hotwordBean2.getId()));
                    }
                    ((TagLayout) SearchHotFragment.this.findChildView(R.id.fl_container)).setTagOnClickListener(new TagLayout.OnTagClickListener() { // from class: com.drarevel.android.presentation.search.SearchHotFragment.2.1
                        public ChangeQuickRedirect clickRedirect;

                        @Override // com.drarevel.android.presentation.view.TagLayout.OnTagClickListener
                        public void onTagClick(WeakViewItem weakViewItem, TextView textView, int position) {
                            if (PatchProxy.isSupport(new Object[]{weakViewItem, textView, new Integer(position)}, this, clickRedirect, false, "ea5ebad4e1cef32869aec3689fdd7c3e", 4611686018427387904L, new Class[]{WeakViewItem.class, TextView.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{weakViewItem, textView, new Integer(position)}, this, clickRedirect, false, "ea5ebad4e1cef32869aec3689fdd7c3e", new Class[]{WeakViewItem.class, TextView.class, Integer.TYPE}, Void.TYPE);
                                return;
                            }
                            SearchRouter searchRouter = (SearchRouter) ServiceProviderLoader.getProvider(SearchHotFragment.this.getContext(), SearchRouter.class);
                            // With no SearchRouter or a non-String tag nothing opens, but the
                            // click is still logged below.
                            if (searchRouter != null && (weakViewItem.tag instanceof String)) {
                                try {
                                    // A tag of "1234" becomes 1234L; a non-numeric tag throws, the
                                    // catch absorbs it, and no screen starts.
                                    long movieId = Long.parseLong((String) weakViewItem.tag);
                                    ActivityStarter.startActivity(SearchHotFragment.this.getContext(), searchRouter.movieDetail(movieId));
                                } catch (Exception e) {
                                }
                            }
                            // Logged on every tag click, whether or not a detail screen was
                            // started.
                            SearchBaseFragment.logEvent(SearchHotFragment.this.getContext(), "b_cidhhquu", "c_j12hn5s3");
                        }
                    });
                    ((TagLayout) SearchHotFragment.this.findChildView(R.id.fl_container)).setData(arrayList2);
                    ((TagLayout) SearchHotFragment.this.findChildView(R.id.fl_container)).setTagViewMaxWidth(DensityUtils.dp2px(142.0f));
                }
            }));
        }
    }

    @Override // com.drarevel.android.presentation.search.SearchBaseFragment
    public void onSearchReset() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect36, false, "88f7cb218aa0cff9cb3deeacc51829be", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect36, false, "88f7cb218aa0cff9cb3deeacc51829be", new Class[0], Void.TYPE);
            return;
        }
        // The base reset runs first, then any shown result fragment is removed so the hot panel is
        // left.
        super.onSearchReset();
        removeSearchResult();
    }

    @Override // com.drarevel.android.presentation.search.SearchBaseFragment
    public void onSearchRequested(String keyword, int from) {
        if (PatchProxy.isSupport(new Object[]{keyword, new Integer(from)}, this, patchRedirect36, false, "8dd156a8136e54f9ba1e4a510de10d9f", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword, new Integer(from)}, this, patchRedirect36, false, "8dd156a8136e54f9ba1e4a510de10d9f", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The result fragment is shown before the search keyword is logged under "content".
        showSearchResult();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("content", keyword);
        logEventWithParams(getContext(), "b_cus5f2g6", "c_j12hn5s3", hashMap);
    }

    private void showSearchResult() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect36, false, "e0e20d2c67e99b355acb1fd9286bb9b9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect36, false, "e0e20d2c67e99b355acb1fd9286bb9b9", new Class[0], Void.TYPE);
            return;
        }
        // Reads the inherited keyword field, not onSearchRequested's argument, and passes the
        // current fromInput flag.
        this.searchAll = SearchVerticalFragment.newInstance(this.keyword, this.fromInput);
        // Cleared at once so later searches made without the keyword callback are not flagged.
        this.fromInput = false;
        // replace drops any earlier result fragment, and commitNow attaches the new one before
        // returning so searchAll is added when onActivityResult checks it.
        getChildFragmentManager().beginTransaction().replace(R.id.search_content, this.searchAll, "searchAllFragment").commitNow();
    }

    private void removeSearchResult() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect36, false, "28d959e8e0b44b274349e5083b8f1962", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect36, false, "28d959e8e0b44b274349e5083b8f1962", new Class[0], Void.TYPE);
        } else if (getChildFragmentManager().findFragmentByTag("searchAllFragment") != null) {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentByTag("searchAllFragment")).commit();
        }
    }

    @Override // com.drarevel.android.presentation.search.adapter.SearchResultAdapter.OnKeywordChangeListener
    public void onKeywordChanged(String src, boolean autoComplete) {
        if (PatchProxy.isSupport(new Object[]{src, new Byte(autoComplete ? (byte) 1 : (byte) 0)}, this, patchRedirect36, false, "18a811ea2e7829dd2ad17ae95f0d80e6", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{src, new Byte(autoComplete ? (byte) 1 : (byte) 0)}, this, patchRedirect36, false, "18a811ea2e7829dd2ad17ae95f0d80e6", new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The flag is set before resetSearch and fillKeyword so the next showSearchResult passes
        // true to the new fragment.
        this.fromInput = true;
        resetSearch();
        fillKeyword(src);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The PatchProxy check is inverted here: the normal body runs when no patch applies, and
        // the dispatch sits at the end.
        if (!PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect36, false, "06c9638c539581c9527565650d034415", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 10 refreshes the result adapter, and only while searchAll exists
            // and is added; other codes just reach super.
            if (requestCode == 10 && this.searchAll != null && this.searchAll.isAdded()) {
                this.searchAll.refreshAdapter();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect36, false, "06c9638c539581c9527565650d034415", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
    }
}
