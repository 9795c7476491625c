/*
 * Rx Action1 that passes an emitted Throwable to the validate-SMS activity's request-error
 * handler. A Robust patch, when registered, receives create() and call() through PatchProxy
 * instead of the local code.
 */
package com.drarevel.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class ValidateSmsErrorAction implements Action1 {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ValidateSmsActivity activity;

    public ValidateSmsErrorAction(ValidateSmsActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ValidateSmsActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "cc7737f27041ac87cb6eec121e49e6a4", 4611686018427387904L, new Class[]{ValidateSmsActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "cc7737f27041ac87cb6eec121e49e6a4", new Class[]{ValidateSmsActivity.class}, Action1.class) : new ValidateSmsErrorAction(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "f85fe3a490d576f780d9cf6144636646", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "f85fe3a490d576f780d9cf6144636646", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The argument arrives as Object because the raw Action1 interface is used. When
            // subscribed as an Rx error callback, only Throwables arrive, so the cast holds there.
            // Used with any other stream, a non-Throwable value would throw ClassCastException.
            this.activity.onRequestError((Throwable) obj);
        }
    }
}
