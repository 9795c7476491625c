/*
 * Wires pull-to-refresh and paging views to view models using RxJava. bindRefreshView turns each
 * refresh gesture into a forced-network load and feeds the view-model state back to the view.
 * bindPage connects a LoadMoreController to a PageViewModel: empty-state signals drive retry,
 * load-more events trigger the next page load, and loaded-state updates go back to the controller.
 * Both are stateless static helpers, and each first defers to a PatchProxy patch when one is
 * installed.
 */
package com.drarevel.android.presentation.base.guide;

import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.presentation.base.compat.RefreshView;
import com.drarevel.android.presentation.base.page.LoadMoreController;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.viewmodel.IsLoadingMapper;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;
import rx.functions.Func1;

public class RefreshGuideBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void bindRefreshView(final RefreshView refreshView, final ViewModelApi viewModel, final UseCaseRequest baseRequest) {
        if (PatchProxy.isSupport(new Object[]{refreshView, viewModel, baseRequest}, null, changeQuickRedirect, true, "2305d5bf2567ad92d8a9fabacddd6660", 4611686018427387904L, new Class[]{RefreshView.class, ViewModelApi.class, UseCaseRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refreshView, viewModel, baseRequest}, null, changeQuickRedirect, true, "2305d5bf2567ad92d8a9fabacddd6660", new Class[]{RefreshView.class, ViewModelApi.class, UseCaseRequest.class}, Void.TYPE);
            return;
        }
        // ActionSubscribers.subscribeNext wraps the action as the subscriber's onNext handler. The
        // raw Action1 receives Object and casts it to Void before handling.
        refreshView.getRefreshEvents().subscribe(ActionSubscribers.subscribeNext(new Action1() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object obj) {
                onRefreshEvent((Void) obj);
            }

            public void onRefreshEvent(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "db715b07da609363ac4d278d0e5d52ff", 4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "db715b07da609363ac4d278d0e5d52ff", new Class[]{Void.class}, Void.TYPE);
                } else {
                    // Every refresh reloads with the cache policy set to ForceNetWork, so a pull
                    // always goes to the network instead of being served from cache.
                    viewModel.load(baseRequest.setCachePolicy(RequestMode.ForceNetWork));
                }
            }
        }));
        // View-model states are mapped by IsLoadingMapper, and the filter keeps only false
        // results. For the state sequence true, false, only false reaches bindRefreshing, so the
        // view is told when loading stops and never told that it started.
        refreshView.bindRefreshing(viewModel.observeState().map(new IsLoadingMapper()).filter(new Func1<Boolean, Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(Boolean aBoolean) {
                return PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, "a00306ca6f40b86fa1ee169da0b05a10", 4611686018427387904L, new Class[]{Boolean.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeQuickRedirect, false, "a00306ca6f40b86fa1ee169da0b05a10", new Class[]{Boolean.class}, Boolean.class) : Boolean.valueOf(!aBoolean.booleanValue());
            }
        }));
    }

    public static void bindPage(LoadMoreController controller, final PageViewModel pageViewModel) {
        if (PatchProxy.isSupport(new Object[]{controller, pageViewModel}, null, changeQuickRedirect, true, "7c5ef422a6ff5caa45ddb21013814b9d", 4611686018427387904L, new Class[]{LoadMoreController.class, PageViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{controller, pageViewModel}, null, changeQuickRedirect, true, "7c5ef422a6ff5caa45ddb21013814b9d", new Class[]{LoadMoreController.class, PageViewModel.class}, Void.TYPE);
            return;
        }
        // Empty-state emissions are handed to the controller's retry handling before load-more
        // events are wired.
        controller.subscribeRetry(pageViewModel.observeEmpty());
        controller.observeLoadMore().subscribe(ActionSubscribers.subscribeNext(new Action1() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object obj) {
                onLoadMoreEvent((Void) obj);
            }

            public void onLoadMoreEvent(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "363156223f4ffa2b60924c4c7227d564", 4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "363156223f4ffa2b60924c4c7227d564", new Class[]{Void.class}, Void.TYPE);
                } else {
                    // load() takes no request here. The page view model decides which page comes
                    // next.
                    pageViewModel.load();
                }
            }
        }));
        // Loaded-state updates go back to the controller so it can update its footer after each
        // page.
        controller.subscribeLoadResult(pageViewModel.observeLoadedState());
    }
}
