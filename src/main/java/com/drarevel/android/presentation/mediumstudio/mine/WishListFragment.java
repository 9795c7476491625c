/*
 * Shows the signed-in user's wish movies in a pull-to-refresh recycler view backed by a paging
 * view model. The guide factory from createStateHelper and the view model from createViewModel
 * must exist before onViewCreated, which reads both. createRequest and createUserRequest build
 * requests from the login session's user id. Each data emission replaces the adapter items and
 * forwards the paging total to the host listener. A local broadcast triggers a reload; the
 * receiver is registered in onViewCreated and unregistered in onDestroyView.
 */
package com.drarevel.android.presentation.mediumstudio.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.mine.WishMoviesUseCase;
import com.drarevel.android.domain.repository.mediumstudio.mine.WishMovieRepository;
import com.drarevel.android.domain.repository.mediumstudio.mine.model.WishMovie;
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
import com.drarevel.android.presentation.mediumstudio.dataimpl.MineRepositoryFactory;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import rx.functions.Action1;

/**
 * 想看的电影列表
 */
public class WishListFragment extends BaseGuideFragment<WishMovieRepository.WishMovieRequest, PageBase<WishMovie>> {
    /**
     * Typed handle on the view model built in createViewModel, kept so paging binding and
     * broadcast reloads can call its typed API.
     */
    public SimplePageViewModel<WishMovieRepository.WishMovieRequest, WishMovie> viewModel3;
    /**
     * Factory returned by createStateHelper; its refresh view is the recycler view that holds the
     * list.
     */
    public GuideViewFactory<HeaderFooterRcview> guide;
    private BroadcastReceiver refreshReceiver;
    /**
     * Host activity that receives count updates; null when the host does not implement
     * WishCountListener or after detach.
     */
    private WishCountListener listener;

    public static WishListFragment newInstance() {
        return new WishListFragment();
    }

    @Override
    public ViewFactory createStateHelper() {
        guide = new GuideViewFactory<>(R.layout.drarevel_compat_pull_to_refresh_rc);
        return guide;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface leave listener null, and count updates are
        // then skipped.
        if(context instanceof WishCountListener)
            this.listener = (WishCountListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so later emissions do not call into an activity the fragment has left.
        this.listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HeaderFooterRcview rcview = guide.getRefreshView();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcview.setLayoutManager(manager);
        final WishMovieAdapter adapter = new WishMovieAdapter(getActivity());
        rcview.setAdapter(adapter);
        // Connects load-more scrolling on the list to viewModel3's paging.
        RefreshGuideBinder.bindPage(new LoadMoreController(rcview), viewModel3);

        // compose(bindToLifecycle()) ties the subscription to the fragment lifecycle, so emissions
        // stop reaching the adapter once that lifecycle ends.
        viewModel.observeData().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new Action1() {
            @Override
            public void call(Object o) {
                handleData((PageBase<WishMovie>)o);
            }
            public void handleData(PageBase<WishMovie> pageBase) {
                // Items are replaced with the page's data, while the count sent below is the
                // paging total, not the list size. With 20 loaded items and a total of 57, the
                // header shows 57.
                adapter.setItems(pageBase.getData());
                if(listener != null)
                    listener.onWishCountChanged(pageBase.getPagingTotal());
            }
        }));

        // 收到刷新广播时重新加载列表
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A new request is built on each broadcast, so the reload uses the user id from
                // the current login session.
                viewModel3.load(new UseCaseRequest<>(createUserRequest()));
            }
        };
        IntentFilter intentFilter = new IntentFilter("com.drarevel.android.presentation.mediumstudio.WatchingNumViewShouldRefresh");
        // Registered once per view creation and matched by the unregister in onDestroyView, so a
        // recreated view never leaves an extra receiver behind.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public ViewModelApi createViewModel() {
        viewModel3 = new SimplePageViewModel<>(new WishMoviesUseCase(DefaultSchedulerProvider.INSTANCE, MineRepositoryFactory.create(getContext())));
        return viewModel3;
    }

    @Override
    public UseCaseRequest<WishMovieRepository.WishMovieRequest> createRequest() {
        WishMovieRepository.WishMovieRequest wishRequest = createUserRequest();
        return new UseCaseRequest<>(wishRequest);
    }

    private WishMovieRepository.WishMovieRequest createUserRequest() {
        // The cast assumes the service loader returns a login session provider; the user id is
        // read from it on every request.
        ILoginSession loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getActivity(), ILoginSession.class);
        WishMovieRepository.WishMovieRequest wishRequest = new WishMovieRepository.WishMovieRequest();
        wishRequest.userId = loginSession.getUserId();
        return wishRequest;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated; without it the receiver would keep
        // reloading after the view is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }
}
