/*
 * Turns a stream error into a call to FavorStateManager.handleError. It is passed as the error
 * action when the favor-add request is subscribed. One stateless instance is shared. Both
 * getInstance and call first ask PatchProxy whether a redirect is supported, and if so they return
 * the dispatched result instead of running the local body.
 */
package com.calbefen.stateasync;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private static final ErrorCallback INSTANCE = new ErrorCallback();

    public static rx.functions.Action1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "adc32f5eafce0276005d95abf8a956ae", 4611686018427387904L, new Class[0], rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "adc32f5eafce0276005d95abf8a956ae", new Class[0], rx.functions.Action1.class);
        }
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "6ca8e967622e94d9ef458a73188dc5bf", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "6ca8e967622e94d9ef458a73188dc5bf", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast throws ClassCastException for anything but a Throwable, though an RxJava error
        // action only receives Throwables.
        Throwable throwable = (Throwable) o;
        FavorStateManager.handleError(throwable);
    }
}
