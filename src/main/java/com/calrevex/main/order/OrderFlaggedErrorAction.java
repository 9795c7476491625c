/*
 * Error callback that carries a boolean fixed when it is created. Each Throwable it receives is
 * forwarded to ShowOrderFragment.callOnOrdersError together with that flag, so the same handler
 * can be built with either flag value.
 */
package com.calrevex.main.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderFlaggedErrorAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect redirectInfo;
    private final ShowOrderFragment presenter;

    /**
     * Captured once and passed unchanged on every call.
     */
    private final boolean flag;

    public OrderFlaggedErrorAction (ShowOrderFragment presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    public static rx.functions.Action1 create(ShowOrderFragment presenter, boolean flag) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while the Class array still
        // names boolean.class for the signature check.
        if (PatchProxy.isSupport(new Object[]{presenter, new Byte(flag ? (byte)1 : (byte)0)}, null, redirectInfo, true, "8fe4ec1271ee38ad9f1ccd9dc6e0240e", 4611686018427387904L, new Class[]{ShowOrderFragment.class, boolean.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter, new Byte(flag ? (byte)1 : (byte)0)}, null, redirectInfo, true, "8fe4ec1271ee38ad9f1ccd9dc6e0240e", new Class[]{ShowOrderFragment.class, boolean.class}, rx.functions.Action1.class);
        }
        return new OrderFlaggedErrorAction(presenter, flag);
    }

    @Override
    public void call(Object arg0) {
        if (PatchProxy.isSupport(new Object[]{arg0}, this, redirectInfo, false, "52cbfdb41b05b4ad09bb1a644fad6e73", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{arg0}, this, redirectInfo, false, "52cbfdb41b05b4ad09bb1a644fad6e73", new Class[]{Object.class}, void.class);

            return;
        }
        // Arguments go in this order: fragment, flag, then the cast Throwable; a value that is not
        // a Throwable throws ClassCastException here.
        ShowOrderFragment.callOnOrdersError(presenter, flag, (Throwable) arg0);
    }
}
