package com.drarevel.account.utils;

import android.app.Activity;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Subscriber callback for each response item. It forwards to AccountUtils so the success and
 * failure rules stay in one place.
 */
public final class ResponseSuccessAction implements rx.functions.b {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Either callback may be null; the shared handler checks before calling.
     */
    private final rx.functions.b successAction;
    private final rx.functions.b errorAction;
    private final Activity activity;

    public ResponseSuccessAction(rx.functions.b successAction, rx.functions.b errorAction, Activity activity) {
        this.successAction = successAction;
        this.errorAction = errorAction;
        this.activity = activity;
    }

    /**
     * Factory that allows a Robust patch to replace the created instance.
     */
    public static rx.functions.b create(rx.functions.b success, rx.functions.b error, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{success, error, activity}, null, patchRedirect, true, "aee395e1ed250c479d468142909bbb7c", 4611686018427387904L, new Class[]{rx.functions.b.class, rx.functions.b.class, Activity.class}, rx.functions.b.class)) {
            return (rx.functions.b) PatchProxy.accessDispatch(new Object[]{success, error, activity}, null, patchRedirect, true, "aee395e1ed250c479d468142909bbb7c", new Class[]{rx.functions.b.class, rx.functions.b.class, Activity.class}, rx.functions.b.class);
        }
        return new ResponseSuccessAction(success, error, activity);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "39a6bca81df2d4e5356bb1d9a4bcafaa", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "39a6bca81df2d4e5356bb1d9a4bcafaa", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast assumes the stream emits MYResponse items. Any other type throws
        // ClassCastException.
        AccountUtils.dispatchResponse(successAction, errorAction, activity, (MYResponse) o);
    }
}
