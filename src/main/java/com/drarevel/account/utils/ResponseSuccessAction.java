/*
 * Receives each MYResponse emitted by a request stream, whether the server reported success or
 * failure. It hands the response, the stored callbacks and the Activity to
 * AccountUtils.dispatchResponse. That method picks a callback from the response's success flag and
 * runs the default error routing on failures.
 */
package com.drarevel.account.utils;

import android.app.Activity;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseSuccessAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Called with the response when its success flag is true; may be null.
     */
    private final rx.functions.Action1 successAction;
    /**
     * This is the failure callback: dispatchResponse invokes it only for a response whose success
     * flag is false and whose error is non-null. May be null.
     */
    private final rx.functions.Action1 errorAction;
    private final Activity activity;

    public ResponseSuccessAction(rx.functions.Action1 successAction, rx.functions.Action1 errorAction, Activity activity) {
        this.successAction = successAction;
        this.errorAction = errorAction;
        this.activity = activity;
    }

    public static rx.functions.Action1 create(rx.functions.Action1 success, rx.functions.Action1 error, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{success, error, activity}, null, patchRedirect, true, "aee395e1ed250c479d468142909bbb7c", 4611686018427387904L, new Class[]{rx.functions.Action1.class, rx.functions.Action1.class, Activity.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{success, error, activity}, null, patchRedirect, true, "aee395e1ed250c479d468142909bbb7c", new Class[]{rx.functions.Action1.class, rx.functions.Action1.class, Activity.class}, rx.functions.Action1.class);
        }
        return new ResponseSuccessAction(success, error, activity);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "39a6bca81df2d4e5356bb1d9a4bcafaa", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "39a6bca81df2d4e5356bb1d9a4bcafaa", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast expects each item to be a MYResponse; a null item is passed on and ignored by
        // dispatchResponse.
        AccountUtils.dispatchResponse(successAction, errorAction, activity, (MYResponse) o);
    }
}
