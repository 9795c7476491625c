/*
 * Adapts an rx Subscriber to the three outcomes a login can have. success emits the result and
 * then completes; fail reports the error message through AccountManager and then emits onError;
 * cancel reports a cancel and emits onError with an AuthException built from the code given at
 * construction. Each outcome is dropped once the subscriber has unsubscribed, so SDK callbacks
 * that arrive late do nothing.
 */
package com.drarevel.account.auth.hook;

import com.drarevel.account.AccountManager;
import com.drarevel.account.exception.AuthException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

/**
 * 使用 Subscriber 来表示一个授权的过程
 *
 */
public class AuthSubscriber<T> {
    /**
     * Hook read by each PatchProxy.isSupport call below; when a patch applies, accessDispatch runs
     * it and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed to AuthException only on cancel, so a cancelled login reaches the subscriber as an
     * error carrying this code.
     */
    private int errorCode;
    private Subscriber<? super T> subscriber;

    public AuthSubscriber(int errorCode, Subscriber<? super T> subscriber) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), subscriber}, this, changeQuickRedirect, false, "aacddaec8e19f3b11f1e20f85b02a004", 6917529027641081856L, new Class[]{Integer.TYPE, Subscriber.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), subscriber}, this, changeQuickRedirect, false, "aacddaec8e19f3b11f1e20f85b02a004", new Class[]{Integer.TYPE, Subscriber.class}, Void.TYPE);
            return;
        }
        this.errorCode = errorCode;
        this.subscriber = subscriber;
    }

    public void success(T result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "427b58396d7ed367c583e8b31664b63e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "427b58396d7ed367c583e8b31664b63e", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // onNext is followed at once by onCompleted, so one success ends the stream with exactly
        // one value.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(result);
            subscriber.onCompleted();
        }
    }

    public void fail(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "c78c5993cd5c331c5579831a3024fdba", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "c78c5993cd5c331c5579831a3024fdba", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        if (!subscriber.isUnsubscribed()) {
            // The message is reported before onError is delivered; a Throwable with no message
            // passes null to report.
            AccountManager.getInstance().report(AuthSubscriber.class, "onError", e.getMessage());
            subscriber.onError(e);
        }
    }

    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3655ed289075660e2a38a8a7eca72fd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3655ed289075660e2a38a8a7eca72fd", new Class[0], Void.TYPE);
            return;
        }
        if (!subscriber.isUnsubscribed()) {
            AccountManager.getInstance().report(AuthSubscriber.class, "onCancel", "onCancel");
            subscriber.onError(new AuthException(errorCode, 2));
        }
    }
}
