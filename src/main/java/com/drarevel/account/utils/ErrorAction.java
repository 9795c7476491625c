/*
 * Adapts an RxJava error callback. It keeps the caller's optional Action1 and the Activity, and on
 * call casts the received object to Throwable. It then passes all three to
 * AccountUtils.dispatchError, which shows a toast, runs the callback when present and reports the
 * error against the Activity.
 */
package com.drarevel.account.utils;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null; dispatchError checks it before calling.
     */
    private final rx.functions.Action1 errorAction;
    private final Activity activity;

    public ErrorAction(rx.functions.Action1 errorAction, Activity activity) {
        this.errorAction = errorAction;
        this.activity = activity;
    }

    public static rx.functions.Action1 create(rx.functions.Action1 errorAction, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{errorAction, activity}, null, patchRedirect, true, "fc7d6504acc19e68b2f875e9cb02d97a", 4611686018427387904L, new Class[]{rx.functions.Action1.class, Activity.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{errorAction, activity}, null, patchRedirect, true, "fc7d6504acc19e68b2f875e9cb02d97a", new Class[]{rx.functions.Action1.class, Activity.class}, rx.functions.Action1.class);
        }
        // Each call builds a new instance bound to the given Activity.
        return new ErrorAction(errorAction, activity);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "49ca45f4025b45e3b6d60132c2be86b6", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "49ca45f4025b45e3b6d60132c2be86b6", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // An argument that is not a Throwable would fail this cast.
        AccountUtils.dispatchError(errorAction, activity, (Throwable) o);
    }
}
