/*
 * Adapts an RxJava error signal to a caller's Action1. wrap builds one wrapper around the given
 * callback. call casts the received object to Throwable and passes it, with the callback, to
 * UserAccount.dispatchFailure. Each method first asks the Robust PatchProxy whether quickRedirect
 * holds a patch for it, and forwards to that patch if so.
 */
package com.calrevex.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final rx.functions.Action1 callback;

    public ErrorCallback(rx.functions.Action1 callback) {
        this.callback = callback;
    }

    public static rx.functions.Action1 wrap(rx.functions.Action1 callback) {
        // Builds a new wrapper on every call and stores the callback as given, with no null check
        // here.
        return PatchProxy.isSupport(new Object[]{callback}, (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[]{rx.functions.Action1.class}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{callback}, (Object)null, quickRedirect, true, "", new Class[]{rx.functions.Action1.class}, rx.functions.Action1.class) : new ErrorCallback(callback);
    }

    @Override
    public void call(Object error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, quickRedirect, false, "", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Any argument that is not a Throwable (null aside) throws ClassCastException at this
            // cast.
            UserAccount.dispatchFailure(this.callback, (Throwable) error);
        }
    }

}
