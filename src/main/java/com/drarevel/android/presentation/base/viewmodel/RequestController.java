/*
 * Runs a list of ValueChecker steps against one UseCaseRequest and reports progress only as
 * StateType values, not data. load pushes LOADING and then subscribes to each checker in turn;
 * each true result pushes NORMAL, while a false result or a checker error ends the run and pushes
 * ERROR. A volatile inFlight flag turns overlapping load calls into no-ops until the current run
 * ends, and the composite subscription lets dispose cancel the run before it resets the checkers.
 * Callers watch observeState on the Android main thread, and observeData carries no items.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.presentation.base.state.StateType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * The data type is Void because results are reported only through state.
 */
public class RequestController<P> implements ViewModelApi<P, Void> {
    public static ChangeQuickRedirect redirect;
    /**
     * Collects each load's subscription so that dispose can cancel them together.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Checkers are consulted in list order; the caller's list is stored by reference.
     */
    public List<ValueChecker<UseCaseRequest<P>>> requests;
    /**
     * A BehaviorSubject wrapped as serialized, so pushes from a checker's thread and from the main
     * thread do not overlap, and a new observer first receives the latest state.
     */
    public rx.subjects.SerializedSubject<StateType, StateType> stateSubject;
    /**
     * Written by load on the caller's thread and cleared by the main-thread observer, hence
     * volatile; it stays true from the start of a run until onCompleted or onError.
     */
    public volatile boolean inFlight;

    public RequestController(List<ValueChecker<UseCaseRequest<P>>> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, redirect, false, "5be8125c0443f3404a0b95c9c2a90e9a", 6917529027641081856L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, redirect, false, "5be8125c0443f3404a0b95c9c2a90e9a", new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.stateSubject = rx.subjects.BehaviorSubject.<StateType>create().toSerialized();
        this.inFlight = false;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.requests = list;
    }

    @Override
    public void load(final UseCaseRequest<P> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, redirect, false, "d010c6167e743e162487e0b957ed6ecd", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, redirect, false, "d010c6167e743e162487e0b957ed6ecd", new Class[]{UseCaseRequest.class}, Void.TYPE);
        } else if (!this.inFlight) {
            this.inFlight = true;
            // Pushed before subscribing, so observers see LOADING ahead of any checker result.
            this.stateSubject.onNext(StateType.LOADING);
            // Checkers run one at a time; a failed check ends the chain with an error.
            rx.Subscription subscription = rx.Observable.from(this.requests).flatMap(new rx.functions.Func1<ValueChecker<UseCaseRequest<P>>, rx.Observable<Boolean>>() {
                public ChangeQuickRedirect redirect;

                @Override
                public rx.Observable<Boolean> call(ValueChecker<UseCaseRequest<P>> valueChecker) {
                    return PatchProxy.isSupport(new Object[]{valueChecker}, this, redirect, false, "2b53d4180880fe149d4a9f247d9b3a59", 4611686018427387904L, new Class[]{ValueChecker.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{valueChecker}, this, redirect, false, "2b53d4180880fe149d4a9f247d9b3a59", new Class[]{ValueChecker.class}, rx.Observable.class) : valueChecker.check(request).flatMap(new rx.functions.Func1<Boolean, rx.Observable<Boolean>>() {
                        public ChangeQuickRedirect redirect;

                        @Override
                        public rx.Observable<Boolean> call(Boolean bool) {
                            if (PatchProxy.isSupport(new Object[]{bool}, this, redirect, false, "5bfabb0c13375052c44872e31f43bb44", 4611686018427387904L, new Class[]{Boolean.class}, rx.Observable.class)) {
                                return (rx.Observable) PatchProxy.accessDispatch(new Object[]{bool}, this, redirect, false, "5bfabb0c13375052c44872e31f43bb44", new Class[]{Boolean.class}, rx.Observable.class);
                            }
                            if (bool.booleanValue()) {
                                // Pushed from whichever thread the checker emits on; the
                                // serialized subject keeps this safe next to main-thread pushes.
                                RequestController.this.stateSubject.onNext(StateType.NORMAL);
                                return rx.Observable.just(true);
                            }
                            // A false result becomes an error, which ends the chain. Example with
                            // three checkers where the second returns false: the first pushes
                            // NORMAL, the second ends the run with ERROR, and the third is never
                            // subscribed.
                            return rx.Observable.error(new RuntimeException());
                        }
                    });
                }
            }, 1).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Boolean>() {
                public ChangeQuickRedirect redirect;

                @Override
                public void onCompleted() {
                    // Also reached at once with an empty checker list: inFlight is cleared and the
                    // last pushed state stays LOADING.
                    RequestController.this.inFlight = false;
                }

                @Override
                public void onError(Throwable error) {
                    if (PatchProxy.isSupport(new Object[]{error}, this, redirect, false, "ca5e266e956f20079fdf097a13db4d7b", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{error}, this, redirect, false, "ca5e266e956f20079fdf097a13db4d7b", new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    // Handles both a false check and an exception from a checker's own observable.
                    RequestController.this.stateSubject.onNext(StateType.ERROR);
                    RequestController.this.inFlight = false;
                }

                public void a(Boolean bool) {
                    if (PatchProxy.isSupport(new Object[]{bool}, this, redirect, false, "5381a5698a804f23235d12c080b28ba4", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bool}, this, redirect, false, "5381a5698a804f23235d12c080b28ba4", new Class[]{Boolean.class}, Void.TYPE);
                        return;
                    }
                    // The guard stays set until the whole chain completes or fails.
                    RequestController.this.stateSubject.onNext(StateType.NORMAL);
                }

                @Override
                public void onNext(Boolean bool) {
                    // Besides the NORMAL pushed inside flatMap, each true delivered here pushes
                    // NORMAL again, this time on the main thread.
                    a(bool);
                }
            });
            // Adding to a composite that has already been unsubscribed cancels the new
            // subscription at once.
            this.subscriptions.add(subscription);
        }
    }

    @Override
    public void dispose() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "308d58b05705a9429957fef1ea4aa0e5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "308d58b05705a9429957fef1ea4aa0e5", new Class[0], Void.TYPE);
            return;
        }
        // Cancels active runs before resetting the checkers they use.
        this.subscriptions.unsubscribe();
        for (ValueChecker<UseCaseRequest<P>> valueChecker : this.requests) {
            valueChecker.reset();
        }
    }

    @Override
    public rx.Observable<StateType> observeState() {
        // asObservable hides the subject so observers cannot push states; delivery moves to the
        // main thread.
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "e06c50b672b2cfd66609d91fe81e61f5", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "e06c50b672b2cfd66609d91fe81e61f5", new Class[0], rx.Observable.class) : this.stateSubject.asObservable().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public rx.Observable<Void> observeData() {
        // Completes at once without items, because this controller reports only state.
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "457fa936dbb74a79a489e0380c52c49c", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "457fa936dbb74a79a489e0380c52c49c", new Class[0], rx.Observable.class) : rx.Observable.empty();
    }
}
