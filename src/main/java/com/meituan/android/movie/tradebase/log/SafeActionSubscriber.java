/*
 * A SafeSubscriber built from a pair of Action1 callbacks, with its own terminal-state handling.
 * The constructor wraps the actions in an inner Subscriber and hands it to SafeSubscriber.
 * getActual returns that inner subscriber, and the overridden onNext, onError and onCompleted
 * forward to it. The public done flag makes termination one-way: after onCompleted or onError,
 * later onNext, onCompleted and non-fatal onError calls are dropped. When the inner onCompleted or
 * onError throws, the failure is reported to RxJavaHooks, the subscriber unsubscribes, and an Rx
 * exception type carrying the failure is thrown.
 */
package com.meituan.android.movie.tradebase.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;
import rx.exceptions.OnErrorThrowable;
import rx.exceptions.UnsubscribeFailedException;
import rx.plugins.RxJavaHooks;
import rx.Subscriber;

public class SafeActionSubscriber<T> extends rx.observers.SafeSubscriber<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set from super.getActual() at the end of the constructor, so it refers to the inner
     * subscriber that SafeSubscriber holds.
     */
    private Subscriber<? super T> actual;

    /**
     * done is set before the inner terminal callback runs, so a re-entrant terminal call made from
     * inside that callback is ignored.
     */
    public boolean done;

    @Override
    public Subscriber<? super T> getActual() {
        return this.actual;
    }

    @Override
    public void onCompleted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "114cfd477610e07e3076f3e863a58993", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "114cfd477610e07e3076f3e863a58993", new Class[0], Void.TYPE);
        } else if (!this.done) {
            this.done = true;
            try {
                this.actual.onCompleted();
            } catch (Throwable completeFailure) {
                // Errors that Exceptions.throwIfFatal treats as fatal are rethrown as they are,
                // skipping the hook and the OnCompletedFailedException wrapping.
                rx.exceptions.Exceptions.throwIfFatal(completeFailure);
                RxJavaHooks.onError(completeFailure);
                throw new rx.exceptions.OnCompletedFailedException(completeFailure.getMessage(), completeFailure);
            } finally {
                try {
                    unsubscribe();
                } catch (Throwable unsubscribeFailure) {
                    RxJavaHooks.onError(unsubscribeFailure);
                    throw new UnsubscribeFailedException(unsubscribeFailure.getMessage(), unsubscribeFailure);
                }
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "ba2cdd6cf6387448e4e7207d945b2963", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "ba2cdd6cf6387448e4e7207d945b2963", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // The fatal check comes before the done check, so a fatal error is rethrown even after the
        // subscriber has terminated.
        rx.exceptions.Exceptions.throwIfFatal(error);
        if (!this.done) {
            this.done = true;
            _onError(error);
        }
    }

    @Override
    public void onNext(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "8bf96af1384a72fb0950f6c1df9bad59", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "8bf96af1384a72fb0950f6c1df9bad59", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        try {
            if (!this.done) {
                // After termination, values are dropped without any callback.
                this.actual.onNext(t);
            }
        } catch (Throwable th) {
            // t is attached as the last cause. throwOrReport then rethrows fatal errors and hands
            // the rest to this subscriber's onError, which terminates it through _onError.
            rx.exceptions.Exceptions.throwOrReport(OnErrorThrowable.addValueAsLastCause(th, t), this);
        }
    }

    // Delivers the error to the wrapped subscriber and unsubscribes, wrapping any failure on the way.
    @Override
    public void _onError(Throwable error) {
        // The error reaches the hook before delivery, so RxJavaHooks.onError sees it even when the
        // inner subscriber handles it normally.
        RxJavaHooks.onError(error);
        try {
            this.actual.onError(error);
        } catch (Throwable onErrorFailure) {
            // An OnErrorNotImplementedException is rethrown unwrapped after unsubscribing. It is
            // replaced only if unsubscribing fails too, by a RuntimeException whose
            // CompositeException holds the original error and the unsubscribe failure.
            if (onErrorFailure instanceof OnErrorNotImplementedException) {
                try {
                    unsubscribe();
                } catch (Throwable unsubscribeFailure) {
                    RxJavaHooks.onError(unsubscribeFailure);
                    throw new RuntimeException("Observer.onError not implemented and error while unsubscribing.", new rx.exceptions.CompositeException(Arrays.asList(new Throwable[]{error, unsubscribeFailure})));
                }
                throw (OnErrorNotImplementedException) onErrorFailure;
            }
            // Handles any other failure of the inner onError. For original error E and failure F,
            // the result is an OnErrorFailedException over a CompositeException of [E, F], or of
            // [E, F, U] if unsubscribing then fails with U.
            RxJavaHooks.onError(onErrorFailure);
            try {
                unsubscribe();
            } catch (Throwable unsubscribeFailure) {
                RxJavaHooks.onError(unsubscribeFailure);
                throw new OnErrorFailedException("Error occurred when trying to propagate error to Observer.onError and during unsubscription.", new rx.exceptions.CompositeException(Arrays.asList(new Throwable[]{error, onErrorFailure, unsubscribeFailure})));
            }
            throw new OnErrorFailedException("Error occurred when trying to propagate error to Observer.onError", new rx.exceptions.CompositeException(Arrays.asList(new Throwable[]{error, onErrorFailure})));
        }
        // Reached only when the inner onError returned normally. Only a RuntimeException from
        // unsubscribe is caught here, so an Error passes through unwrapped.
        try {
            unsubscribe();
        } catch (RuntimeException unsubscribeFailure) {
            RxJavaHooks.onError(unsubscribeFailure);
            throw new OnErrorFailedException(unsubscribeFailure);
        }
    }

    public SafeActionSubscriber(rx.functions.Action1<? super T> onNextAction, rx.functions.Action1<Throwable> onErrorAction) {
        // In the inner subscriber, a null action turns the matching callback into a no-op.
        // onCompleted does nothing, so completion produces no callback at all.
        super(new Subscriber<T>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNext(T t) {
                if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "ba5aebf351ff979d4add2e953a3cd3e0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "ba5aebf351ff979d4add2e953a3cd3e0", new Class[]{Object.class}, Void.TYPE);
                } else if (onNextAction != null) {
                    try {
                        // If onNextAction throws, the failure is passed, with t attached as its
                        // last cause, to this inner onError and so to onErrorAction. With a null
                        // onErrorAction the failure is dropped.
                        onNextAction.call(t);
                    } catch (Throwable th) {
                        onError(OnErrorThrowable.addValueAsLastCause(th, t));
                    }
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "673ef44d816cbbb1c31ddbda8f915e9c", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "673ef44d816cbbb1c31ddbda8f915e9c", new Class[]{Throwable.class}, Void.TYPE);
                } else if (onErrorAction != null) {
                    // When reached from _onError, anything thrown here is caught there and
                    // rethrown inside an OnErrorFailedException.
                    onErrorAction.call(error);
                }
            }
        });
        if (PatchProxy.isSupport(new Object[]{onNextAction, onErrorAction}, this, changeQuickRedirect, false, "f5e741f8c0685838a94a45e5a119d478", 6917529027641081856L, new Class[]{rx.functions.Action1.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onNextAction, onErrorAction}, this, changeQuickRedirect, false, "f5e741f8c0685838a94a45e5a119d478", new Class[]{rx.functions.Action1.class, rx.functions.Action1.class}, Void.TYPE);
            return;
        }
        // done starts false, so the first terminal call is delivered.
        this.done = false;
        // Keeps the wrapped subscriber that super was built with, so getActual() and the delegation above
        // all use the same inner subscriber.
        this.actual = super.getActual();
    }
}
