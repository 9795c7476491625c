/*
 * Shares the check flow for the movie detail sections. A subclass supplies its ViewModelApi and a
 * load step, and check binds that view model's state stream to the StateLayout from the
 * StateProvider before delegating to load. The binding happens once per instance, tracked by the
 * initialized flag, so later checks only load. A subclass must have its view model built before
 * the first check, because getViewModel is subscribed at that point.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel;

import com.drarevel.android.presentation.base.viewmodel.ValueChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MovieDetailBaseViewModel implements ValueChecker<com.drarevel.android.domain.base.request.UseCaseRequest<Long>>{

    private StateProvider stateProvider;
    /**
     * Set after the first binding so later checks skip it; volatile so a write made on one thread
     * is seen by checks on another.
     */
    private volatile boolean initialized = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDetailBaseViewModel(StateProvider stateProvider) {
        // When PatchProxy reports a redirect for this constructor, the call goes to accessDispatch
        // and the provider is not stored here.
        if (PatchProxy.isSupport(new Object[]{stateProvider}, this, changeQuickRedirect, false, "326cabe5b7c43762eb64bdc8014ebbdf", 6917529027641081856L, new Class[]{StateProvider.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stateProvider}, this, changeQuickRedirect, false, "326cabe5b7c43762eb64bdc8014ebbdf", new Class[]{StateProvider.class}, Void.TYPE);
        } else {
            this.stateProvider = stateProvider;
        }
    }

    public final rx.Observable<Boolean> check(com.drarevel.android.domain.base.request.UseCaseRequest<Long> param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "eb8664a2b9e5227c6d6636025c4fbd4c", 4611686018427387904L, new Class[]{com.drarevel.android.domain.base.request.UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, "eb8664a2b9e5227c6d6636025c4fbd4c", new Class[]{com.drarevel.android.domain.base.request.UseCaseRequest.class}, rx.Observable.class);
        }
        // bind the state view only once, before the first load
        if (!initialized) {
            com.drarevel.android.presentation.base.state.StateLayout state = stateProvider.getState();
            // Subscribes the StateLayout to the view model's state stream; without this, state
            // from later loads would not reach the layout.
            getViewModel().observeState().subscribe(state);
            initialized = true;
        }
        // Runs on every call, the first one included, after the one-time binding above.
        return load(param);
    }

    public abstract rx.Observable<Boolean> load(com.drarevel.android.domain.base.request.UseCaseRequest<Long> param);

    public abstract com.drarevel.android.presentation.base.viewmodel.ViewModelApi getViewModel();

    /**
     * Asked for the StateLayout only at the first check, not at construction.
     */
    public interface StateProvider {
        com.drarevel.android.presentation.base.state.StateLayout getState();
    }

}
