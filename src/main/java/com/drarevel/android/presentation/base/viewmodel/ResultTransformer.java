/*
 * Wraps a result stream so that, while results pass through, progress is pushed to a
 * caller-supplied StateType subject and failures to a Throwable subject. Subscribing pushes
 * LOADING. Each item is then screened by the optional ResultValidator, which can drop it as EMPTY
 * or turn it into an error. Items that survive push NORMAL, and any error, whether from the
 * validator or the source, pushes ERROR and is copied to the error subject while still reaching
 * the downstream subscriber. Without setValidator, every item passes unchecked.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.presentation.base.state.StateType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResultTransformer<T> implements rx.Observable.Transformer<T, T> {
    public static ChangeQuickRedirect redirect;
    /**
     * Owned by the caller; this class only pushes states into it.
     */
    public rx.subjects.Subject<StateType, StateType> stateSubject;
    /**
     * Receives each error the wrapped stream ends with; this class never completes it.
     */
    public rx.subjects.Subject<Throwable, Throwable> errorSubject;
    /**
     * Optional; null means items are passed on without checks.
     */
    public ResultValidator<T> validator;

    public ResultTransformer(rx.subjects.Subject<StateType, StateType> eVar, rx.subjects.Subject<Throwable, Throwable> eVar2) {
        if (PatchProxy.isSupport(new Object[]{eVar, eVar2}, this, redirect, false, "8044fe6e8f5a4f7d47e23ec4b3e7d871", 6917529027641081856L, new Class[]{rx.subjects.Subject.class, rx.subjects.Subject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eVar, eVar2}, this, redirect, false, "8044fe6e8f5a4f7d47e23ec4b3e7d871", new Class[]{rx.subjects.Subject.class, rx.subjects.Subject.class}, Void.TYPE);
            return;
        }
        this.stateSubject = eVar;
        this.errorSubject = eVar2;
    }

    /**
     * Returns this so it can be chained after the constructor. The field is read for each item,
     * not captured when call runs.
     */
    public ResultTransformer setValidator(ResultValidator<T> resultValidator) {
        this.validator = resultValidator;
        return this;
    }

    @Override
    public rx.Observable<T> call(rx.Observable<T> dVar) {
        // doOnSubscribe runs for every subscription, so each resubscription pushes LOADING again.
        return PatchProxy.isSupport(new Object[]{dVar}, this, redirect, false, "8adc1f9f4dfe7efa3282ec4a21f4c306", 4611686018427387904L, new Class[]{rx.Observable.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{dVar}, this, redirect, false, "8adc1f9f4dfe7efa3282ec4a21f4c306", new Class[]{rx.Observable.class}, rx.Observable.class) : dVar.doOnSubscribe(new rx.functions.Action0() {
            public ChangeQuickRedirect redirect;

            @Override
            public void call() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "9e7443e7e922a9be87ec9bd47558086c", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirect, false, "9e7443e7e922a9be87ec9bd47558086c", new Class[0], Void.TYPE);
                } else {
                    ResultTransformer.this.stateSubject.onNext(StateType.LOADING);
                }
            }
        }).flatMap(new rx.functions.Func1() {
            public ChangeQuickRedirect redirect;

            public rx.Observable<T> b(T t) {
                if (PatchProxy.isSupport(new Object[]{t}, this, redirect, false, "2433593fd23f09dffdac9abefd8ba8ff", 4611686018427387904L, new Class[]{Object.class}, rx.Observable.class)) {
                    return (rx.Observable) PatchProxy.accessDispatch(new Object[]{t}, this, redirect, false, "2433593fd23f09dffdac9abefd8ba8ff", new Class[]{Object.class}, rx.Observable.class);
                } else if (ResultTransformer.this.validator != null) {
                    // Emptiness is tested before findError, so a result that is both empty and has
                    // an error is reported as EMPTY and raises nothing. Example: items A (empty)
                    // then B (valid) give LOADING, EMPTY, NORMAL, and only B reaches the
                    // subscriber.
                    if (ResultTransformer.this.validator.isEmpty(t)) {
                        ResultTransformer.this.stateSubject.onNext(StateType.EMPTY);
                        return rx.Observable.empty();
                    }
                    Throwable findError = ResultTransformer.this.validator.findError(t);
                    if (findError != null) {
                        // The error ends the stream, so later items are not screened; doOnError
                        // below reports it.
                        return rx.Observable.error(findError);
                    }
                    return rx.Observable.just(t);
                } else {
                    return rx.Observable.just(t);
                }
            }

            @Override
            public Object call(Object obj) {
                // Raw Func1 signature; the unchecked cast forwards each item to b.
                return b((T) obj);
            }
        }).doOnNext(new rx.functions.Action1<T>() {
            public ChangeQuickRedirect redirect;

            @Override
            public void call(T t) {
                if (PatchProxy.isSupport(new Object[]{t}, this, redirect, false, "425dc6dc11e5430dbad233bddfd17c60", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{t}, this, redirect, false, "425dc6dc11e5430dbad233bddfd17c60", new Class[]{Object.class}, Void.TYPE);
                } else {
                    // Pushed once per surviving item, so a stream that completes without items
                    // leaves the state at LOADING unless EMPTY was pushed.
                    ResultTransformer.this.stateSubject.onNext(StateType.NORMAL);
                }
            }
        }).doOnError(new rx.functions.Action1<Throwable>() {
            public ChangeQuickRedirect redirect;

            public void a(Throwable error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, redirect, false, "6dcbc44eb55880efa2cf62f77ac6a529", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, redirect, false, "6dcbc44eb55880efa2cf62f77ac6a529", new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                // The state goes out before the error itself; doOnError does not consume the
                // error, so it still continues downstream.
                ResultTransformer.this.stateSubject.onNext(StateType.ERROR);
                ResultTransformer.this.errorSubject.onNext(error);
            }

            @Override
            public void call(Throwable error) {
                a(error);
            }
        });
    }
}
