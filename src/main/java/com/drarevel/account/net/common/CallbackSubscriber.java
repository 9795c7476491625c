/*
 * Adapts a pair of onNext and onError callbacks into a subscriber that delivers at most one
 * terminal event and unsubscribes once the stream ends. The constructor wraps the callbacks in an
 * anonymous inner subscriber, hands it to SafeSubscriber and keeps it in downstream; the
 * overridden onNext, onError and onCompleted check the shared terminated flag before forwarding
 * there. A callback that throws in onNext is routed back into onError with the offending value
 * attached, so the error callback sees it and the stream ends.
 */
package com.drarevel.account.net.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public class CallbackSubscriber<T> extends rx.observers.SafeSubscriber<T> {

    public static ChangeQuickRedirect redirect;
    /**
     * Set by the first onCompleted or onError; after that, values, errors and completions are
     * ignored, apart from fatal errors, which onError still rethrows.
     */
    public boolean terminated;
    /**
     * The inner callback subscriber, read back from super.getActual() in the constructor and
     * returned by the getActual override.
     */
    private rx.Subscriber<? super T> downstream;

    /**
     * Either action may be null: a null onNextAction drops values and a null onErrorAction
     * swallows errors, since the inner subscriber tests each before calling it.
     */
    public CallbackSubscriber(rx.functions.Action1<? super T> onNextAction, rx.functions.Action1<Throwable> onErrorAction) {
        // The inner observer rethrows a throwing onNext callback, so the outer onNext turns it
        // into an error through this subscriber's onError, with the value attached.
        super(new rx.Subscriber<T>() {
            // Instance-level patch hook for the inner subscriber's methods, separate from the
            // outer static redirect.
            public ChangeQuickRedirect redirect;

            // Completion reaches neither callback.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, redirect, false, "00f9d57a63eca1ab42537ba50a9eaa7c", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, redirect, false, "00f9d57a63eca1ab42537ba50a9eaa7c", new Class[]{Throwable.class}, Void.TYPE);
                } else if (onErrorAction != null) {
                    onErrorAction.call(throwable);
                }
            }

            @Override
            public void onNext(T value) {
                if (PatchProxy.isSupport(new Object[]{value}, this, redirect, false, "e1e28dc3e90d52fa420642fe3470d910", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{value}, this, redirect, false, "e1e28dc3e90d52fa420642fe3470d910", new Class[]{Object.class}, Void.TYPE);
                } else if (onNextAction != null) {
                    try {
                        onNextAction.call(value);
                    } catch (Throwable error) {
                        // propagate rethrows a RuntimeException or Error unchanged and wraps any
                        // other throwable in a RuntimeException, so the outer onNext can catch it.
                        throw rx.exceptions.Exceptions.propagate(error);
                    }
                }
            }
        });
        // The patch check can only come after super(...), which Java requires first, so the inner
        // subscriber already exists even when a patch handles construction; in that case
        // terminated and downstream are not set here.
        if (PatchProxy.isSupport(new Object[]{onNextAction, onErrorAction}, this, redirect, false, "e2c0fd294deb75764659d179b9e5fc28", 6917529027641081856L, new Class[]{rx.functions.Action1.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onNextAction, onErrorAction}, this, redirect, false, "e2c0fd294deb75764659d179b9e5fc28", new Class[]{rx.functions.Action1.class, rx.functions.Action1.class}, Void.TYPE);
        } else {
            this.terminated = false;
            this.downstream = super.getActual();
        }
    }

    /**
     * Only the first terminal event acts. Unsubscribing sits in finally, so it runs whether or not
     * downstream.onCompleted throws; a failing unsubscribe throws UnsubscribeFailedException,
     * which replaces any OnCompletedFailedException from the try block, and fatal errors leave
     * throwIfFatal unwrapped.
     */
    @Override
    public void onCompleted() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "68edf67d89bc8d842bb7e275ced1d731", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "68edf67d89bc8d842bb7e275ced1d731", new Class[0], Void.TYPE);
        } else if (!this.terminated) {
            this.terminated = true;
            try {
                this.downstream.onCompleted();
            } catch (Throwable error) {
                rx.exceptions.Exceptions.throwIfFatal(error);
                throw new rx.exceptions.OnCompletedFailedException(error.getMessage(), error);
            } finally {
                try {
                    this.unsubscribe();
                } catch (Throwable unsubscribeError) {
                    throw new rx.exceptions.UnsubscribeFailedException(unsubscribeError.getMessage(), unsubscribeError);
                }
            }
        }
    }

    /**
     * throwIfFatal runs before the terminated check, so a fatal throwable is rethrown even after
     * the stream has ended, while a second ordinary error is silently dropped.
     */
    @Override
    public void onError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, redirect, false, "b39735786563f94a39b654f08732b4ef", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, redirect, false, "b39735786563f94a39b654f08732b4ef", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            rx.exceptions.Exceptions.throwIfFatal(throwable);
            if (!this.terminated) {
                this.terminated = true;
                // Errors go to _onError(), which also unsubscribes.
                this._onError(throwable);
            }
        }
    }

    /**
     * Values after termination are dropped. If the callback throws, throwOrReport attaches the
     * value as last cause and passes the error to this subscriber's onError: a callback failing on
     * value 5 reaches onErrorAction with 5 attached as the error's last cause, and the stream is
     * terminated.
     */
    @Override
    public void onNext(T value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, redirect, false, "e8f7e76f2a2ced62b761805133ad59fe", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, redirect, false, "e8f7e76f2a2ced62b761805133ad59fe", new Class[]{Object.class}, Void.TYPE);
        } else {
            try {
                if (!this.terminated) {
                    this.downstream.onNext(value);
                }
            } catch (Throwable error) {
                rx.exceptions.Exceptions.throwOrReport(rx.exceptions.OnErrorThrowable.addValueAsLastCause(error, value), this);
            }
        }
    }

    /**
     * Delivers the error and then unsubscribes, with no patch check. If downstream.onError throws
     * OnErrorNotImplementedException it is rethrown after unsubscribing; any other failure becomes
     * OnErrorFailedException holding the original error and the handler's error, plus the
     * unsubscribe error if unsubscribing fails too. After a successful delivery, a
     * RuntimeException from unsubscribe is wrapped in OnErrorFailedException.
     */
    @Override
    public void _onError(Throwable throwable) {
        try {
            this.downstream.onError(throwable);
        } catch (Throwable error) {
            if (error instanceof rx.exceptions.OnErrorNotImplementedException) {
                try {
                    this.unsubscribe();
                } catch (Throwable unsubscribeError) {
                    throw new RuntimeException("Observer.onError not implemented and error while unsubscribing.", new rx.exceptions.CompositeException(Arrays.asList(new Throwable[]{throwable, unsubscribeError})));
                }
                throw (rx.exceptions.OnErrorNotImplementedException) error;
            }
            try {
                this.unsubscribe();
            } catch (Throwable unsubscribeError) {
                throw new rx.exceptions.OnErrorFailedException("Error occurred when trying to propagate error to Observer.onError and during unsubscription.", new rx.exceptions.CompositeException(Arrays.asList(new Throwable[]{throwable, error, unsubscribeError})));
            }
            throw new rx.exceptions.OnErrorFailedException("Error occurred when trying to propagate error to Observer.onError", new rx.exceptions.CompositeException(Arrays.asList(new Throwable[]{throwable, error})));
        }
        try {
            this.unsubscribe();
            return;
        } catch (RuntimeException unsubscribeError) {
            throw new rx.exceptions.OnErrorFailedException(unsubscribeError);
        }
    }

    /**
     * Returns the captured downstream, the same inner subscriber SafeSubscriber holds unless a
     * patch handled construction.
     */
    @Override
    public rx.Subscriber<? super T> getActual() {
        return this.downstream;
    }
}
