/*
 * Stateless RxJava error callback, shared as a single object, that sends push message parse
 * failures to PushReceiver.logParseError.
 */
package com.calrevex.base.push;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PushErrorHandler implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in the static initializer. getInstance hands this same object to every subscription,
     * which works because call keeps no per-use state.
     */
    private static PushErrorHandler instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fe56c11ad566c0fd07e6817112b2183f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fe56c11ad566c0fd07e6817112b2183f", new Class[0], Void.TYPE);
        } else {
            instance = new PushErrorHandler();
        }
    }

    public static Action1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "888facb4eae0d14b524486ad7cdce314", 4611686018427387904L, new Class[0], Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "888facb4eae0d14b524486ad7cdce314", new Class[0], Action1.class) : instance;
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "5dbdb2224a52767bceee701ba79f50f7", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "5dbdb2224a52767bceee701ba79f50f7", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast expects the Throwable that RxJava passes to an error callback. Only its
            // message text reaches the log.
            PushReceiver.logParseError((Throwable) o);
        }
    }
}
