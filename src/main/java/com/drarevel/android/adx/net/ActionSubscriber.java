/*
 * Adapts a pair of RxJava Action1 callbacks into a SafeSubscriber. The constructor wraps them in
 * an inner subscriber, and this class's overrides guard that inner one with a completed flag, so
 * at most one terminal event reaches it and nothing follows it. Terminal events unsubscribe
 * afterwards, and callback failures are wrapped in RxJava's exception types. Each method first
 * asks PatchProxy whether to dispatch elsewhere and, if so, skips its own body.
 */
package com.drarevel.android.adx.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;
import rx.exceptions.OnErrorThrowable;
import rx.exceptions.UnsubscribeFailedException;
import rx.Subscriber;

public class ActionSubscriber<T> extends rx.observers.SafeSubscriber<T> {
    /**
     * Shared by every instance and passed to each PatchProxy check, including the checks in the
     * inner subscriber.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The inner subscriber, cached from SafeSubscriber; every forwarded event goes through this
     * field.
     */
    private Subscriber<? super T> actual;
    /**
     * Set by the first onCompleted or onError. After that, onNext drops values and later terminal
     * calls do nothing, except fatal errors, which onError rethrows first.
     */
    private boolean completed;

    public ActionSubscriber(final rx.functions.Action1<? super T> onNextAction, final rx.functions.Action1<Throwable> onErrorAction) {
        // Completion is ignored. A throwing onNextAction becomes a call to the inner onError with
        // the value attached as the last cause, so for value 5 the error action receives a
        // throwable that carries 5. A null onErrorAction drops errors silently.
        super(new Subscriber<T>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Here this is the inner subscriber, not the ActionSubscriber.
                if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "4bd965669db4c86cb1e01bb3854b3d28", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "4bd965669db4c86cb1e01bb3854b3d28", new Class[]{Throwable.class}, Void.TYPE);
                } else if (onErrorAction != null) {
                    onErrorAction.call(e);
                }

            }

            @Override
            public void onNext(T t) {
                if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, "c8272b9ffd90ebac17e2498a8cc3e71c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, "c8272b9ffd90ebac17e2498a8cc3e71c", new Class[]{Object.class}, Void.TYPE);
                } else {
                    if (onNextAction != null) {
                        try {
                            onNextAction.call(t);
                        } catch (Throwable throwable) {
                            onError(OnErrorThrowable.addValueAsLastCause(throwable, t));
                        }
                    }
                }
            }
        });
        if (PatchProxy.isSupport(new Object[]{onNextAction, onErrorAction}, this, patchRedirect, false, "d78e5ecff92ffa77c0554857530ceb14", 6917529027641081856L, new Class[]{rx.functions.Action1.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onNextAction, onErrorAction}, this, patchRedirect, false, "d78e5ecff92ffa77c0554857530ceb14", new Class[]{rx.functions.Action1.class, rx.functions.Action1.class}, Void.TYPE);
            return;
        }
        this.completed = false;

        // Must call super.getActual, because this class overrides getActual to return the field,
        // which is still null at this point.
        this.actual = super.getActual();

    }

    @Override
    public void onCompleted() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b703cc8ec480e5038a8ec414ef867247", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b703cc8ec480e5038a8ec414ef867247", new Class[0], Void.TYPE);
        } else if (!completed) {
            completed = true;
            try {
                actual.onCompleted();
            } catch (Throwable e) {
                // Fatal errors escape unwrapped; all others become OnCompletedFailedException.
                rx.exceptions.Exceptions.throwIfFatal(e);
                throw new OnCompletedFailedException(e.getMessage(), e);
            } finally {
                // auto-unsubscribe
                try {
                    // Runs even when forwarding failed; an exception thrown here replaces the one
                    // already in flight.
                    unsubscribe();
                } catch (Throwable e) {
                    throw new UnsubscribeFailedException(e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "4432e715455516b8cbdb6f7c0d4b5af0", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "4432e715455516b8cbdb6f7c0d4b5af0", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // Checked before the completed flag, so a fatal error still propagates after termination.
        rx.exceptions.Exceptions.throwIfFatal(throwable);
        if (!completed) {
            completed = true;
            _onError(throwable);
        }
    }

    @Override
    public void onNext(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, "da1efe3ae50a714569318d95c7274ffe", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, "da1efe3ae50a714569318d95c7274ffe", new Class[]{Object.class}, Void.TYPE);
        } else {
            // throwOrReport rethrows fatal errors and sends the others, tagged with the value, to
            // this onError, which ends the stream.
            try {
                if (!completed) {
                    actual.onNext(t);
                }
            } catch (Throwable e) {
                // handle errors if the onNext implementation fails
                rx.exceptions.Exceptions.throwOrReport(OnErrorThrowable.addValueAsLastCause(e, t), this);
            }
        }
    }

    /**
     * Forwards the error and then unsubscribes. OnErrorNotImplementedException is rethrown as is
     * after unsubscribing. Any other failure of the inner onError is wrapped in
     * OnErrorFailedException with a CompositeException holding the original error and that
     * failure, plus the unsubscribe error if unsubscribing also failed.
     */
    @Override
    protected void _onError(Throwable throwable) {
        try {
            actual.onError(throwable);
        } catch (Throwable e) {
            if (e instanceof OnErrorNotImplementedException) {
                try {
                    unsubscribe();
                } catch (Throwable unsubscribeException) {
                    throw new RuntimeException("Observer.onError not implemented and error while unsubscribing.", new rx.exceptions.CompositeException(Arrays.asList(throwable, unsubscribeException)));
                }
                throw (OnErrorNotImplementedException) e;
            }
            try {
                unsubscribe();
            } catch (Throwable unsubscribeException) {
                throw new OnErrorFailedException("Error occurred when trying to propagate error to Observer.onError and during unsubscription.", new rx.exceptions.CompositeException(Arrays.asList(throwable, e, unsubscribeException)));
            }
            throw new OnErrorFailedException("Error occurred when trying to propagate error to Observer.onError", new rx.exceptions.CompositeException(Arrays.asList(throwable, e)));
        }
        try {
            unsubscribe();
        } catch (RuntimeException e) {
            throw new OnErrorFailedException(e);
        }
    }

    /**
     * Returns the cached field, which is null until the constructor's last step has run.
     */
    @Override
    public Subscriber<? super T> getActual() {
        return actual;
    }
}
