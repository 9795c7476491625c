package com.drarevel.account.utils;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Subscriber callback for stream errors. It keeps the caller's optional error callback and the
 * Activity used for reporting.
 */
public final class ErrorAction implements rx.functions.b {
    public static ChangeQuickRedirect patchRedirect;
    private final rx.functions.b errorAction;
    private final Activity activity;

    public ErrorAction(rx.functions.b errorAction, Activity activity) {
        this.errorAction = errorAction;
        this.activity = activity;
    }

    /**
     * Factory that allows a Robust patch to replace the created instance.
     */
    public static rx.functions.b create(rx.functions.b errorAction, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{errorAction, activity}, null, patchRedirect, true, "fc7d6504acc19e68b2f875e9cb02d97a", 4611686018427387904L, new Class[]{rx.functions.b.class, Activity.class}, rx.functions.b.class)) {
            return (rx.functions.b) PatchProxy.accessDispatch(new Object[]{errorAction, activity}, null, patchRedirect, true, "fc7d6504acc19e68b2f875e9cb02d97a", new Class[]{rx.functions.b.class, Activity.class}, rx.functions.b.class);
        }
        return new ErrorAction(errorAction, activity);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "49ca45f4025b45e3b6d60132c2be86b6", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "49ca45f4025b45e3b6d60132c2be86b6", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The shared handler shows the toast, runs errorAction and reports against the Activity
        // class.
        AccountUtils.dispatchError(errorAction, activity, (Throwable) o);
    }
}
