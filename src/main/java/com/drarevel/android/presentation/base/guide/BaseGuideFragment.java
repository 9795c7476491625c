/*
 * Drives a guide page's loading from the fragment lifecycle. A view model made in onCreate loads a
 * request made in onCreateView, and its state stream feeds a StateLayout that builds the page's
 * view. The first load starts in onActivityCreated: it is forced from the network when
 * pendingForceRefresh is set, or read from cache when shouldPreferCache allows, and onResume picks
 * up a force flag that is set later. Taps on the empty or error views, back presses in a
 * MovieCompatActivity and a RefreshView content view all ask for network loads. Subscriptions tied
 * to the view end at DESTROY_VIEW, while the back-press subscription and the view model are
 * released in onDestroy.
 */
package com.drarevel.android.presentation.base.guide;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.presentation.base.R;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.base.compat.RefreshView;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Subclasses supply the view model, the request and the state ViewFactory; P is the request's
 * parameter type and D the view model's data type, and this class only wires them into the
 * lifecycle.
 */
public abstract class BaseGuideFragment<P, D> extends com.trello.rxlifecycle.components.support.RxFragment {
    /**
     * Static hook read by the PatchProxy guard at the top of most methods here.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built only on the first onCreateView and reused if the view is recreated, so one StateLayout
     * serves the fragment for its whole lifetime.
     */
    protected StateLayout stateController;
    /**
     * Recreated on every onCreateView; each load passes it through setCachePolicy with the mode
     * that the trigger wants.
     */
    protected UseCaseRequest<P> request;
    protected ViewModelApi<P, D> viewModel;
    /**
     * One-shot request for a network load, read by both onActivityCreated and onResume; whichever
     * runs first clears it, so one set gives one forced load.
     */
    protected boolean pendingForceRefresh;
    /**
     * Back-press subscription; it outlives any single view, so it is released in onDestroy rather
     * than at DESTROY_VIEW.
     */
    private Subscription subscription;


    public BaseGuideFragment() {
        // When the guard reports support, the call goes to PatchProxy.accessDispatch and the body
        // below is skipped; most methods in this class open with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d55686e2c34d9fabfa8c28dcf668ea6b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d55686e2c34d9fabfa8c28dcf668ea6b", new Class[0], Void.TYPE);
            return;
        }
        this.pendingForceRefresh = false;
    }

    /**
     * Supplies the ViewFactory that createStateBuilder passes to
     * StateLayout.Builder.createWithDefaults.
     */
    public abstract ViewFactory createStateHelper();

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "ed5b9ac14b12818b3eccfd391475e869", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "ed5b9ac14b12818b3eccfd391475e869", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Made before any view exists, so onViewCreated and the later lifecycle callbacks can rely
        // on it.
        this.viewModel = createViewModel();
        // Back presses trigger reloads only when the host is a MovieCompatActivity; in any other
        // activity subscription stays null.
        if (getActivity() instanceof MovieCompatActivity) {
            this.subscription = ((MovieCompatActivity) getActivity()).getBackPressEvents().observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler()).subscribe(ActionSubscribers.subscribeNext(new Action1<Void>() {
                public ChangeQuickRedirect patchRedirect;

                @Override // rx.functions.Action1
                public void call(Void event) {
                    if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "02f811c5eab93f616e50c32d119ee828", 4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "02f811c5eab93f616e50c32d119ee828", new Class[]{Void.class}, Void.TYPE);
                    } else if (BaseGuideFragment.this.viewModel != null) {
                        // Each back-press event starts a load that bypasses the cache.
                        BaseGuideFragment.this.viewModel.load(BaseGuideFragment.this.request.setCachePolicy(RequestMode.ForceNetWork));
                    }
                }
            }));
        }
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "79fa2c6124fa26f4699a362acaa18d8c", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "79fa2c6124fa26f4699a362acaa18d8c", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Created before the view, so the request already exists when onViewCreated binds the
        // refresh view and when onActivityCreated loads.
        this.request = createRequest();
        if (this.stateController == null) {
            this.stateController = createStateBuilder().build();
        }
        View createView = this.stateController.createView(viewGroup);
        // Layout params come from a resource rather than from the container's defaults; null means
        // parsing failed, and the view keeps whatever params it already had.
        ViewGroup.LayoutParams createLayoutParams = createLayoutParams(viewGroup);
        if (createLayoutParams != null) {
            createView.setLayoutParams(createLayoutParams);
        }
        return createView;
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "1c5241960aed8b356a6357a0b1af24eb", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "1c5241960aed8b356a6357a0b1af24eb", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Empty and error taps share one handler that forces a network load. The binding ends when
        // the view is destroyed, so a recreated view does not pile up duplicate handlers.
        this.stateController.emptyClicks().mergeWith(this.stateController.errorClicks()).compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(ActionSubscribers.subscribeNext(new Action1<Void>() {
            public ChangeQuickRedirect patchRedirect;

            @Override // rx.functions.Action1
            public void call(Void event) {
                if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "9d91a8d15b097b59a964a70b887e508f", 4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "9d91a8d15b097b59a964a70b887e508f", new Class[]{Void.class}, Void.TYPE);
                } else {
                    BaseGuideFragment.this.viewModel.load(BaseGuideFragment.this.request.setCachePolicy(RequestMode.ForceNetWork));
                }
            }
        }));
        // State is moved to the main thread before it reaches stateController, which owns the
        // views it built.
        this.viewModel.observeState().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).subscribe(this.stateController);
        // Pull-to-refresh wiring applies only when the content view implements RefreshView;
        // RefreshGuideBinder gets the same viewModel and request as the other triggers.
        if (this.stateController.getContentView() instanceof RefreshView) {
            RefreshGuideBinder.bindRefreshView((RefreshView) this.stateController.getContentView(), this.viewModel, this.request);
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "b9409604c2a74a7e03479e79b08db890", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "b9409604c2a74a7e03479e79b08db890", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        // A pending force wins. Otherwise a cache-preferring load runs only when shouldPreferCache
        // allows it, and that method returns true unless a subclass overrides it.
        if (this.pendingForceRefresh) {
            this.pendingForceRefresh = false;
            this.viewModel.load(this.request.setCachePolicy(RequestMode.ForceNetWork));
        } else if (shouldPreferCache()) {
            this.viewModel.load(this.request.setCachePolicy(RequestMode.PreferCache));
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "72243c8e6cb603c1d86d0dc1c696ff11", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "72243c8e6cb603c1d86d0dc1c696ff11", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Handles a force flag set after onActivityCreated has already run; the flag is cleared
        // first so the load happens only once.
        if (this.pendingForceRefresh) {
            this.pendingForceRefresh = false;
            this.viewModel.load(this.request.setCachePolicy(RequestMode.ForceNetWork));
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "89c878cf60869fe587ae7a361b84390f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "89c878cf60869fe587ae7a361b84390f", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Null when the host was not a MovieCompatActivity.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
        // Runs after the view-bound subscriptions have already ended at DESTROY_VIEW.
        this.viewModel.dispose();
    }

    public abstract ViewModelApi createViewModel();

    public abstract UseCaseRequest<P> createRequest();

    /**
     * Subclasses return false to skip the initial cache load; a pending force refresh still loads.
     */
    public boolean shouldPreferCache() {
        return true;
    }

    /**
     * Takes effect at the next onActivityCreated or onResume; setting it while the fragment is
     * resumed does nothing until one of those runs.
     */
    public void setPendingForceRefresh(boolean pendingForceRefresh) {
        this.pendingForceRefresh = pendingForceRefresh;
    }

    private ViewGroup.LayoutParams createLayoutParams(ViewGroup viewGroup) {
        ViewGroup.LayoutParams layoutParams;
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, patchRedirect, false, "00eea4da174f1a6da4d9a74516ae896b", 4611686018427387904L, new Class[]{ViewGroup.class}, ViewGroup.LayoutParams.class)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, patchRedirect, false, "00eea4da174f1a6da4d9a74516ae896b", new Class[]{ViewGroup.class}, ViewGroup.LayoutParams.class);
        }
        // The attributes of this holder layout's root tag are the ones read below.
        XmlResourceParser layout = getResources().getLayout(R.layout.drarevel_base_layout_params_holder);
        try {
            // advance to the first start tag so its attributes can be read
            while (layout.nextToken() != 2) {
            }
            // generateLayoutParams turns the tag's attributes into params of the parent's own
            // type; a null container throws here and the catch handles it.
            layoutParams = viewGroup.generateLayoutParams(layout);
        } catch (Exception e) {
            // Any failure, including a null container, yields null, which onCreateView treats as
            // having no params to apply.
            e.printStackTrace();
            layoutParams = null;
        }
        return layoutParams;
    }

    public StateLayout.Builder createStateBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e42d361b095b547f26ad51680531937f", 4611686018427387904L, new Class[0], StateLayout.Builder.class)) {
            return (StateLayout.Builder) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e42d361b095b547f26ad51680531937f", new Class[0], StateLayout.Builder.class);
        }
        // Subclasses can override this to customise the builder; onCreateView calls build() on it
        // only once.
        return StateLayout.Builder.createWithDefaults(createStateHelper());
    }
}
