/*
 * Base for view models that run a use case and republish its outcome on three subjects. load calls
 * the prepare hook, executes the use case, maps each entity to a VM through this object's call,
 * lets ResultTransformer process the stream with the state and error subjects, and pushes each
 * surviving VM into dataSubject. Views read these through observeState and observeData, and each
 * load subscription is held in one CompositeSubscription, so dispose cancels them together.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.presentation.base.state.StateType;
import com.drarevel.android.presentation.base.utils.SilentSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseViewModel<P, Entity, VM> implements ViewModelApi<P, VM>, StateMapper<Entity, VM> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Backed by a serialized BehaviorSubject, so a late state observer first gets the latest
     * state, and emissions from several threads are delivered one at a time.
     */
    protected rx.subjects.SerializedSubject<StateType, StateType> stateSubject;
    /**
     * A serialized PublishSubject: errors raised before an observer subscribes are not replayed to
     * it.
     */
    protected rx.subjects.SerializedSubject<Throwable, Throwable> errorSubject;
    protected rx.subjects.BehaviorSubject<VM> dataSubject;
    protected CompositeSubscription subscriptions;
    private UseCase<P, Entity> useCase;
    /**
     * Built in the constructor and reused by every load; subclasses may adjust it, as
     * PageViewModel does when it sets its validator.
     */
    protected ResultTransformer<VM> stateMerger;

    public BaseViewModel(UseCase<P, Entity> useCase) {
        if (PatchProxy.isSupport(new Object[]{useCase}, this, patchRedirect, false, "229e67b8a6212ef10a8d0ca1eb96b6ce", 6917529027641081856L, new Class[]{UseCase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{useCase}, this, patchRedirect, false, "229e67b8a6212ef10a8d0ca1eb96b6ce", new Class[]{UseCase.class}, Void.TYPE);
        } else {
            this.stateSubject = rx.subjects.BehaviorSubject.<StateType>create().toSerialized();
            this.errorSubject = rx.subjects.PublishSubject.<Throwable>create().toSerialized();
            // Data observers get the last VM at once on subscribing, as rx.subjects.BehaviorSubject is used for
            // data.
            this.dataSubject = rx.subjects.BehaviorSubject.create();
            this.subscriptions = new CompositeSubscription();
            this.useCase = useCase;
            // Must come after the subjects above exist, because ResultTransformer receives them at
            // construction.
            stateMerger = new ResultTransformer<>(stateSubject, errorSubject);
        }
    }

    @Override
    public void load(UseCaseRequest<P> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "493da440ece436c4f571d46bd00db611", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "493da440ece436c4f571d46bd00db611", new Class[]{UseCaseRequest.class}, Void.TYPE);
        } else {
            // prepare runs before the use case executes, so a subclass can act on the request
            // first; the base version does nothing beyond the patch check.
            prepare(request);
            // Each call adds a new subscription without cancelling earlier ones, so overlapping
            // loads both write to dataSubject. After dispose the composite is unsubscribed, and
            // RxJava then unsubscribes anything added to it at once, so a later load is cancelled
            // as soon as it is added.
            subscriptions.add(useCase.execute(request).map(this).compose(stateMerger).doOnNext(new Action1<VM>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void call(VM vm) {
                    if (PatchProxy.isSupport(new Object[]{vm}, this, patchRedirect, false, "c428332128b447588ba8ba89d958f6ee", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{vm}, this, patchRedirect, false, "c428332128b447588ba8ba89d958f6ee", new Class[]{Object.class}, Void.TYPE);
                    } else {
                        dataSubject.onNext(vm);
                    }
                }
            }).subscribe(SilentSubscriber.instance));
        }
    }

    @Override
    public void dispose() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1c5f76a5843a0f07f5dcc7eef0eb2120", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1c5f76a5843a0f07f5dcc7eef0eb2120", new Class[0], Void.TYPE);
        } else {
            this.subscriptions.unsubscribe();
        }
    }

    @Override
    public Observable<StateType> observeState() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4e987766bcace049dcd5f07b9a59eec8", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4e987766bcace049dcd5f07b9a59eec8", new Class[0], Observable.class) : this.stateSubject.asObservable();
    }

    @Override
    public Observable<VM> observeData() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6656584ec1ec0ff63beeb366abe2ea08", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6656584ec1ec0ff63beeb366abe2ea08", new Class[0], Observable.class) : this.dataSubject.asObservable();
    }

    public void prepare(UseCaseRequest<P> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "2d94ca56d34c742d2766228c23069db4", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "2d94ca56d34c742d2766228c23069db4", new Class[]{UseCaseRequest.class}, Void.TYPE);
        }
    }
}
