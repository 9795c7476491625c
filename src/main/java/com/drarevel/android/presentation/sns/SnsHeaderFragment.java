/*
 * Shows a social-content header as a two-row list. Row 0 is a WebView that gets rendered HTML, and
 * row 1 is an approve block; both are built once in onCreate and reused. The base class obtains
 * the view model through createViewModel, which wraps the use case a subclass supplies in
 * createUseCase. onViewCreated subscribes to three streams of that view model: rendered HTML goes
 * to the web controller, approve info goes to the approve block, and each raw header goes to
 * headerSubject for outside observers. onResume, onPause and onDestroy forward to the web
 * controller so the WebView follows the fragment's lifecycle.
 */
package com.drarevel.android.presentation.sns;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.sns.model.HybirdHeader;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.guide.GuideViewFactory;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class SnsHeaderFragment extends BaseGuideFragment<Long, HybirdHeader>  {

    /**
     * Static redirect handle passed to every PatchProxy check in this class. Each method first
     * asks PatchProxy.isSupport whether a replacement body is registered; if so, it runs that body
     * through accessDispatch and skips the local body entirely.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned only in createViewModel, but read in onViewCreated, so it relies on createViewModel
     * having run before the view is created; otherwise the subscriptions throw
     * NullPointerException.
     */
    protected SnsHeaderViewModel viewModel;
    private HeaderFooterRcview recyclerView;
    /**
     * Set in createStateHelper and read in onViewCreated to fetch the inflated list view, so
     * createStateHelper must have run first.
     */
    private GuideViewFactory<HeaderFooterRcview>  pullToRefreshBlock;
    private SnsWebController webController;
    private SnsApproveBlock approveBlock;
    private ILoginSession loginSession;


    /**
     * Subclasses supply the use case that loads a HybirdHeader for a Long key; it is called once
     * each time createViewModel runs.
     */
    public abstract UseCase<Long, HybirdHeader> createUseCase();

    /**
     * Exposes headerSubject as a plain Observable. Because it is a BehaviorSubject, a late
     * subscriber immediately receives the most recent header, if one exists, and then every later
     * one.
     */
    public rx.Observable<HybirdHeader> getHeaderStream() {
        return headerSubject;
    }
    /**
     * Fed only from the observeData subscription in onViewCreated. It is created in the
     * constructor so that getHeaderStream can be subscribed before any view exists.
     */
    public rx.subjects.BehaviorSubject<HybirdHeader> headerSubject;
    public SnsHeaderFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "881e72dd98f31707a42dc617062d592b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "881e72dd98f31707a42dc617062d592b", new Class[0], Void.TYPE);
        } else {
            headerSubject = rx.subjects.BehaviorSubject.create();
        }
    }
    /**
     * Static accessors let the anonymous classes and the inner adapter below reach these private
     * fields.
     */
    public static SnsWebController getWebController(SnsHeaderFragment fragment) {
        return fragment.webController;
    }
    public static SnsApproveBlock getApproveBlock(SnsHeaderFragment fragment) {
        return fragment.approveBlock;
    }

    /**
     * Returns the factory that inflates the pull-to-refresh list layout, and keeps a reference so
     * onViewCreated can get its refresh view.
     */
    @Override
    public ViewFactory createStateHelper() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f56f421ab0a75305c13e73ad1cf1abaa", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f56f421ab0a75305c13e73ad1cf1abaa", new Class[0], ViewFactory.class);
        } else {
            pullToRefreshBlock = new GuideViewFactory<>(R.layout.drarevel_compat_pull_to_refresh_rc);
            return pullToRefreshBlock;
        }

    }

    /**
     * The web controller and approve block are created here, before any view exists. The same
     * WebView and approve block therefore survive view recreation and are reused every time the
     * adapter builds its rows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "5b814d463cd91b3e76e25d5f6b10cd9b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "5b814d463cd91b3e76e25d5f6b10cd9b", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            webController = new SnsWebController(getActivity());
            approveBlock = new SnsApproveBlock(getContext());
            loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        }
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "05a5a18eac66d3b695fc49bf984e0fed", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "05a5a18eac66d3b695fc49bf984e0fed", new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            super.onViewCreated(view, savedInstanceState);
            // Needs pullToRefreshBlock, which createStateHelper sets; it is null if that step has
            // not run.
            recyclerView = pullToRefreshBlock.getRefreshView();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            HeaderAdapter adapter = new HeaderAdapter(getContext());
            recyclerView.setAdapter(adapter);
            // The two placeholder items only set the row count to 2; their values are never read,
            // because bindNormalView does nothing. getNormalItemViewType maps position 0 to the
            // web view and position 1 to the approve block.
            adapter.addItem(new Object());
            adapter.addItem(new Object());
            // getHeaderHtml already delivers on the main scheduler, so loadHtml can touch the
            // WebView directly inside this callback.
            viewModel.getHeaderHtml().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1<String>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void call(String s) {
                    handleHtml(s);
                }

                public void handleHtml(final String s) {
                    if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, "5538d3e694a955149ec1c5aedd9a1d4e", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, "5538d3e694a955149ec1c5aedd9a1d4e", new Class[]{String.class}, Void.TYPE);
                    } else {
                        getWebController(SnsHeaderFragment.this).loadHtml(s);
                    }
                }

            }));
            // Approve state is derived from the same observeData stream, so every header also
            // rebinds the approve block with its count, flag and id.
            viewModel.getApproveState().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1<SnsApproveBlock.ApproveInfo>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void call(SnsApproveBlock.ApproveInfo approveInfo) {
                    handleApprove(approveInfo);

                }

                public void handleApprove(final SnsApproveBlock.ApproveInfo approveInfo) {
                    if (PatchProxy.isSupport(new Object[]{approveInfo}, this, patchRedirect, false, "58de065608b9ea61d2978f214c0a6149", 4611686018427387904L, new Class[]{SnsApproveBlock.ApproveInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{approveInfo}, this, patchRedirect, false, "58de065608b9ea61d2978f214c0a6149", new Class[]{SnsApproveBlock.ApproveInfo.class}, Void.TYPE);
                    } else {
                        getApproveBlock(SnsHeaderFragment.this).bind(approveInfo);
                    }
                }

            }));
            // Every header is forwarded to headerSubject, including those that getHeaderHtml
            // filters out for lacking an entity or body.
            viewModel.observeData().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1<HybirdHeader>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void call(HybirdHeader entity) {
                    handleHeader(entity);
                }

                public void handleHeader(HybirdHeader header) {
                    if (PatchProxy.isSupport(new Object[]{header}, this, patchRedirect, false, "c4b37ad2bcac7521c1a5f7b41926b7e4", 4611686018427387904L, new Class[]{HybirdHeader.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{header}, this, patchRedirect, false, "c4b37ad2bcac7521c1a5f7b41926b7e4", new Class[]{HybirdHeader.class}, Void.TYPE);
                    } else {
                        headerSubject.onNext(header);
                    }
                }

            }));
        }

    }


    /**
     * Called by the base class. It also stores the result in the typed viewModel field that
     * onViewCreated subscribes to.
     */
    @Override
    public ViewModelApi createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "802e644fbef648e1a70940b44dcf2802", 4611686018427387904L, new Class[0], ViewModelApi.class)) {
            return (ViewModelApi) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "802e644fbef648e1a70940b44dcf2802", new Class[0], ViewModelApi.class);
        } else {
            viewModel = new SnsHeaderViewModel(getContext(), createUseCase());
            return viewModel;
        }

    }


    /**
     * Forwards so the WebView resumes together with the fragment.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "29e38815d9961894f09c5255434da66e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "29e38815d9961894f09c5255434da66e", new Class[0], Void.TYPE);
        } else {
            super.onResume();
            webController.resume();
        }
    }

    /**
     * Forwards so the WebView pauses and the bridge releases audio focus whenever the fragment
     * pauses.
     */
    @Override
    public void onPause() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f2e5790c14185343eaf361a2c155bf7c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f2e5790c14185343eaf361a2c155bf7c", new Class[0], Void.TYPE);
        } else {
            super.onPause();
            webController.pause();
        }
    }
    /**
     * After webController.destroy the shared WebView is destroyed and cannot be shown again, so
     * nothing may call the controller after this point.
     */
    @Override
    public void onDestroy() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4105233c41f145ce75853b837d3a5cdc", 4611686018427387904L, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4105233c41f145ce75853b837d3a5cdc", new Class[0], Void.TYPE);
        }else{
            super.onDestroy();
            webController.destroy();
        }
    }

    /**
     * Adapter whose normal rows are the fragment's two shared views rather than inflated layouts.
     */
    public class HeaderAdapter extends HeaderFooterAdapter {

        public ChangeQuickRedirect patchRedirect;
        public HeaderAdapter(Context context) {
            super(context);
            if(PatchProxy.isSupport(new Object[]{SnsHeaderFragment.this, context}, this, patchRedirect, false, "fe3a8a9bff11bc3e277ded25ffc76ee6", 6917529027641081856L,new Class[]{SnsHeaderFragment.class, Context.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{SnsHeaderFragment.this, context}, this, patchRedirect, false, "fe3a8a9bff11bc3e277ded25ffc76ee6", new Class[]{SnsHeaderFragment.class, Context.class},void.class);
                }
        }

        /**
         * Returning the position as the view type gives each row its own type: 0 becomes the web
         * view and 1 the approve block. Any extra item would also get the approve-block branch.
         */
        @Override
        public int getNormalItemViewType(int position) {
            return position;
        }

        // View type 0 shows the web view, any other type the approve block
        @Override
        public View createNormalView(ViewGroup parent, int viewType) {
            if(PatchProxy.isSupport(new Object[]{parent,viewType}, this, patchRedirect, false, "4f12bce9842ceeb44f48d0e0423d8eb0", 4611686018427387904L,new Class[]{ViewGroup.class,Integer.TYPE},View.class)){
                return (View) PatchProxy.accessDispatch(new Object[]{parent,viewType}, this, patchRedirect, false, "4f12bce9842ceeb44f48d0e0423d8eb0", new Class[]{ViewGroup.class,Integer.TYPE},View.class);
            }else {
                // A View can have only one parent, and adding a still-attached view throws
                // IllegalStateException. Since the same two instances come back on every call, for
                // example after the list is rebuilt, both are first detached from any previous
                // parent.
                if (getWebController(SnsHeaderFragment.this).getWebView().getParent() != null) {
                            ((ViewGroup) getWebController(SnsHeaderFragment.this).getWebView().getParent()).removeView(getWebController(SnsHeaderFragment.this).getWebView());
                        }
                        if (getApproveBlock(SnsHeaderFragment.this).getParent() != null) {
                            ((ViewGroup) getApproveBlock(SnsHeaderFragment.this).getParent()).removeView(getApproveBlock(SnsHeaderFragment.this));
                        }
                        if (viewType == 0) {
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the
                            // list width and its height follows the content.
                            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, -2);
                            getWebController(SnsHeaderFragment.this).getWebView().setLayoutParams(lp);
                            return getWebController(SnsHeaderFragment.this).getWebView();
                        } else {
                            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, -2);
                            getApproveBlock(SnsHeaderFragment.this).setLayoutParams(lp);
                            return getApproveBlock(SnsHeaderFragment.this);
                        }
            }

        }

        /**
         * Nothing to bind here: the shared views are updated directly from the view-model streams,
         * not through the adapter.
         */
        @Override
        public void bindNormalView(ItemViewHolder holder, int position) {

        }
    }
}
