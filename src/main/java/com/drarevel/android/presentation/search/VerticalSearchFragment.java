/*
 * Shows one paged list of search results of a single type for a keyword. newInstance checks the
 * type and packs the keyword, type and correction flag into the fragment arguments. onCreate
 * unpacks them into params, keyword and request; createStateHelper and createViewModel build the
 * pull-to-refresh view factory and a SimplePageViewModel over VerticalSearchPageUseCase.
 * onViewCreated then wires the RecyclerView, divider, SearchAdapter and load-more controller, and
 * feeds each emitted page into the adapter, where the type picks the BlockView built for every
 * row. Most methods first ask PatchProxy.isSupport and, when it reports a redirect, return
 * PatchProxy.accessDispatch's result instead of running their body.
 */
package com.drarevel.android.presentation.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.data.search.vertical.VerticalSearchRepository;
import com.drarevel.android.data.search.vertical.VerticalSearchRepositoryImpl;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.PagedUseCase;
import com.drarevel.android.domain.search.vertical.VerticalSearchPageUseCase;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.guide.GuideViewFactory;
import com.drarevel.android.presentation.base.guide.RefreshGuideBinder;
import com.drarevel.android.presentation.base.page.LoadMoreController;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.SimplePageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.search.adapter.BlockView;
import com.drarevel.android.presentation.search.adapter.DividerDecoration;
import com.drarevel.android.presentation.search.adapter.SearchAdapter;
import com.drarevel.android.presentation.search.blocks.ActorItemView;
import com.drarevel.android.presentation.search.blocks.CinemaItemBlock;
import com.drarevel.android.presentation.search.blocks.MovieItemView;
import com.drarevel.android.presentation.search.blocks.NewsItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The generic arguments bind the base fragment to VerticalSearchExtp requests and to pages of
 * Class items; the same pair types the view model and the use case below.
 */
public class VerticalSearchFragment extends BaseGuideFragment<VerticalSearchRepository.VerticalSearchExtp, PageBase<Class>> {

    /**
     * Assigned only in createStateHelper; onViewCreated reads its refresh view, so that method
     * must have run before the view is set up.
     */
    public GuideViewFactory<HeaderFooterRcview> pullToRefresh;
    /**
     * Assigned in createViewModel and later handed to RefreshGuideBinder in onViewCreated.
     */
    public SimplePageViewModel<VerticalSearchRepository.VerticalSearchExtp, Class> pageViewModel;
    /**
     * Copied from params in onCreate; passed to SearchAdapter and to each block view the factory
     * builds.
     */
    protected String keyword;
    /**
     * Built once in onCreate around params and returned unchanged by createRequest, so it stays
     * null until onCreate has run.
     */
    protected UseCaseRequest<VerticalSearchRepository.VerticalSearchExtp> request;
    /**
     * Read back from the "param" argument; its type field decides which block view createAdapter
     * builds.
     */
    private VerticalSearchRepository.VerticalSearchExtp params;
    /**
     * Null until onViewCreated assigns it; onActivityResult checks for that before notifying.
     */
    private HeaderFooterAdapter adapter;
    /**
     * Redirect handle read by the PatchProxy check at the top of each guarded method in this
     * class; the anonymous classes check their own changeQuickRedirect field instead.
     */
    public static com.meituan.robust.ChangeQuickRedirect patchRedirect;

    /**
     * Static accessor the anonymous page subscriber uses to reach the adapter; it returns null if
     * called before onViewCreated.
     */
    public static HeaderFooterAdapter getAdapter(VerticalSearchFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Apart from the PatchProxy guard the body is empty; Android recreates fragments through a
     * public no-argument constructor, and their state comes back through the arguments set in
     * newInstance.
     */
    public VerticalSearchFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1f5c8e04d5cfcd8f0942a44ab20da3ec", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1f5c8e04d5cfcd8f0942a44ab20da3ec", new Class[0], Void.TYPE);
        }
    }

    public static VerticalSearchFragment newInstance(String keyword,
                                                     int type, boolean isCorrected) {
        // For the redirect check the boolean is passed boxed as a Byte of 1 or 0, and any
        // dispatched result is returned in place of the body below.
        if (PatchProxy.isSupport(new Object[]{keyword, new Integer(type), new Byte(isCorrected ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "32aee41b3b15e6c5bf5fcad8f60d130c", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Boolean.TYPE}, VerticalSearchFragment.class)) {
            return (VerticalSearchFragment) PatchProxy.accessDispatch(new Object[]{keyword, new Integer(type), new Byte(isCorrected ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "32aee41b3b15e6c5bf5fcad8f60d130c", new Class[]{String.class, Integer.TYPE, Boolean.TYPE}, VerticalSearchFragment.class);
        } else if (!isSupportedType(type)) {
            throw new RuntimeException("不支持的类型！");
        } else {
            Bundle args = new Bundle();
            VerticalSearchRepository.VerticalSearchExtp params = new VerticalSearchRepository.VerticalSearchExtp();
            params.keyword = keyword;
            params.type = type;
            // The flag is stored as text, so true becomes the string "true" and false becomes
            // "false".
            params.isCorrected = String.valueOf(isCorrected);
            // Stored under "param", the key onCreate reads back; VerticalSearchExtp has to be
            // Serializable for putSerializable to accept it.
            args.putSerializable("param", params);
            VerticalSearchFragment fragment = new VerticalSearchFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "cab825f0f367f0ae9e39458248cd7b0f", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "cab825f0f367f0ae9e39458248cd7b0f", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // Expects the arguments from newInstance: the bundle and its "param" entry are read
            // without a null check, so a fragment built another way fails here.
            this.params = (VerticalSearchRepository.VerticalSearchExtp) this.getArguments().getSerializable("param");
            this.keyword = this.params.keyword;
            // The request is made here, before the view exists, because createRequest only returns
            // this field.
            this.request = new UseCaseRequest<>(this.params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "3bd8cc4210d1b7b54e08a5354258745b", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "3bd8cc4210d1b7b54e08a5354258745b", new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            super.onViewCreated(view, savedInstanceState);
            // pullToRefresh comes from createStateHelper; its refresh view is the RecyclerView
            // that hosts the result rows.
            HeaderFooterRcview rcview = this.pullToRefresh.getRefreshView();
            rcview.setBackgroundColor(this.getResources().getColor(R.color.movie_color_ffffff));
            // Reserves space under each row and paints a divider there; DividerDecoration decides
            // which rows get a painted line.
            rcview.addItemDecoration(new DividerDecoration(this.getContext()));
            LinearLayoutManager lm = new LinearLayoutManager(this.getContext());
            // 1 is LinearLayoutManager.VERTICAL, so rows stack top to bottom.
            lm.setOrientation(1);
            rcview.setLayoutManager(lm);
            // Built here rather than in onCreate because createAdapter needs the activity plus the
            // params and keyword that onCreate set.
            this.adapter = this.createAdapter();
            rcview.setAdapter(this.adapter);
            // Connects a LoadMoreController on this list to pageViewModel, which createViewModel
            // must already have assigned.
            RefreshGuideBinder.bindPage(new LoadMoreController(rcview), this.pageViewModel);
            // Each emission from the inherited viewModel is cast to PageBase and passed to
            // onPageLoaded below; the stream goes through bindToLifecycle before it is subscribed.
            this.viewModel.observeData().compose(this.bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new Action1() {
                public com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(Object o) {
                    this.onPageLoaded((PageBase) o);
                }

                // Unless its own PatchProxy redirect applies, hands the page's data to the
                // adapter's setItems through the static getAdapter accessor.
                public void onPageLoaded(PageBase<Class> pageBase) {
                    if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, false, "70e39ec354fcd30feefe5c0197e43059", 4611686018427387904L, new Class[]{PageBase.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, false, "70e39ec354fcd30feefe5c0197e43059", new Class[]{PageBase.class}, Void.TYPE);
                    } else {
                        VerticalSearchFragment.getAdapter(VerticalSearchFragment.this).setItems(pageBase.getData());
                    }
                }
            }));
        }
    }

    @Override
    public ViewFactory createStateHelper() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1b0e3ab2b7a2e8e71d3c73b074983c69", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1b0e3ab2b7a2e8e71d3c73b074983c69", new Class[0], ViewFactory.class);
        } else {
            // The factory is also kept in pullToRefresh so onViewCreated can reach the
            // RecyclerView it inflates from this layout.
            this.pullToRefresh = new GuideViewFactory<>(R.layout.drarevel_compat_pull_to_refresh_rc);
            return this.pullToRefresh;
        }
    }

    @Override
    public ViewModelApi createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "57d6fdead4fb22985f0a365ff26c23c0", 4611686018427387904L, new Class[0], ViewModelApi.class)) {
            return (ViewModelApi) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "57d6fdead4fb22985f0a365ff26c23c0", new Class[0], ViewModelApi.class);
        } else {
            // The use case comes from createUseCase, and the same view model object is both stored
            // in pageViewModel and returned to the base class.
            PagedUseCase<VerticalSearchRepository.VerticalSearchExtp, Class> usecase = this.createUseCase();
            this.pageViewModel = new SimplePageViewModel<>(usecase);
            return this.pageViewModel;
        }
    }

    @Override
    public UseCaseRequest<VerticalSearchRepository.VerticalSearchExtp> createRequest() {
        // There is no PatchProxy check here; this returns the request made in onCreate.
        return this.request;
    }

    public PagedUseCase<VerticalSearchRepository.VerticalSearchExtp, Class> createUseCase() {
        // Without a redirect, builds a VerticalSearchPageUseCase from
        // DefaultSchedulerProvider.INSTANCE and the repository that
        // VerticalSearchRepositoryImpl.getInstance returns for this fragment's context.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d96ecbe508be5888503d5150e0d8b0e9", 4611686018427387904L, new Class[0], PagedUseCase.class) ? (PagedUseCase) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d96ecbe508be5888503d5150e0d8b0e9", new Class[0], PagedUseCase.class) : new VerticalSearchPageUseCase(DefaultSchedulerProvider.INSTANCE, VerticalSearchRepositoryImpl.getInstance(this.getContext()));
    }

    public HeaderFooterAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5b2b8db8658d697cd8e51391c0dfd398", 4611686018427387904L, new Class[0], HeaderFooterAdapter.class)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5b2b8db8658d697cd8e51391c0dfd398", new Class[0], HeaderFooterAdapter.class);
        } else {
            // Copied into a final local so the anonymous factory below can read it.
            final int type = this.params.type;
            return new SearchAdapter(this.getActivity(), this.keyword, new Func1<Context, BlockView>() {
                public com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                @Override
                public BlockView call(Context context) {
                    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2f8a2e5f36f5f4d97ef8455986744d60", 4611686018427387904L, new Class[]{Context.class}, BlockView.class)) {
                        return (BlockView) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2f8a2e5f36f5f4d97ef8455986744d60", new Class[]{Context.class}, BlockView.class);
                    } else {
                        BlockView blockView = null;
                        // Traced from the branches: 1 gives ActorItemView, 2 CinemaItemBlock, 4
                        // NewsItemView and 0 MovieItemView, while any other value leaves blockView
                        // null.
                        if (type == 1) {
                            blockView = new ActorItemView(context);
                        } else if (type == 2) {
                            blockView = new CinemaItemBlock(context);
                        } else if (type == 4) {
                            blockView = new NewsItemView(context);
                        } else if (type == 0) {
                            blockView = new MovieItemView(context);
                        }

                        // setKeyword is called only on a built view; a null result is returned as
                        // it is.
                        if (blockView != null) {
                            ((BlockView) blockView).setKeyword(VerticalSearchFragment.this.keyword);
                        }

                        return blockView;
                    }
                }
            });
        }
    }

    public static boolean isSupportedType(int type) {
        // Autoboxes type and looks it up in a fresh list of 1, 2, 0 and 4, so 4 gives true and 3
        // gives false.
        return PatchProxy.isSupport(new Object[]{new Integer(type)}, null, patchRedirect, true, "4c5e0b3b5cd13ccef45137d8853dae9a", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, null, patchRedirect, true, "4c5e0b3b5cd13ccef45137d8853dae9a", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue() : Arrays.asList(new Integer[]{1, 2, 0, 4}).contains(type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, "75bb00da416f6d6af564b1ca261a92ce", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, "75bb00da416f6d6af564b1ca261a92ce", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 10 triggers a redraw, and only once onViewCreated has created the
            // adapter.
            if (requestCode == 10 && this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }

        }
    }
}
