/*
 * Error callback for an RxJava subscription. Each value is cast to Throwable and passed with the
 * captured fragment to ShowOrderFragment.callOnPrePayError. It has the same shape as
 * CancelErrorAction but calls a different fragment handler, so subscribers must pick the right
 * one.
 */
package com.calrevex.main.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fragment whose pre-pay error handler receives every error.
     */
    private final ShowOrderFragment presenter;

    public ErrorAction(ShowOrderFragment _presenter) {
        this.presenter = _presenter;
    }

    public static Action1 create(ShowOrderFragment _presenter) {
        if (PatchProxy.isSupport(new Object[]{_presenter}, null, quickRedirect, true, "75d9e41d84260299483548f0bd8b50c8", 4611686018427387904L, new Class[]{ShowOrderFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{_presenter}, null, quickRedirect, true, "75d9e41d84260299483548f0bd8b50c8", new Class[]{ShowOrderFragment.class}, Action1.class);
        }

        return new ErrorAction(_presenter);
    }

    @Override
    public void call(Object _throwable) {
        if (PatchProxy.isSupport(new Object[]{_throwable}, this, quickRedirect, false, "8c76a6f7479f34dfaad14b1c112ed288", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{_throwable}, this, quickRedirect, false, "8c76a6f7479f34dfaad14b1c112ed288", new Class[]{Object.class}, Void.TYPE);
            return;
        }

        ShowOrderFragment.callOnPrePayError(this.presenter, (Throwable) _throwable);
    }
}
