/*
 * Success callback for the order list. Each emitted value is cast to MYShowOrderResponse and
 * passed, with a boolean fixed at creation, to ShowOrderFragment.callOnOrdersLoaded. It mirrors
 * OrderFlaggedErrorAction, which forwards the same kind of flag to callOnOrdersError.
 */
package com.calrevex.main.order;

import com.calrevex.model.MYShowOrderResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderShowAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect redirectInfo;
    private final ShowOrderFragment presenter;

    /**
     * Set once at creation and forwarded unchanged with every response.
     */
    private final boolean flag;

    public OrderShowAction (ShowOrderFragment presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    public static rx.functions.Action1 create(ShowOrderFragment presenter, boolean flag) {
        // The flag is boxed as a Byte, 1 or 0, for PatchProxy, whose Class array still names
        // boolean.class.
        if (PatchProxy.isSupport(new Object[]{presenter, new Byte(flag ? (byte)1 : (byte)0)}, null, redirectInfo, true, "7fc2de1d1c0c4a81119d27e559801a4c", 4611686018427387904L, new Class[]{ShowOrderFragment.class, boolean.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter, new Byte(flag ? (byte)1 : (byte)0)}, null, redirectInfo, true, "7fc2de1d1c0c4a81119d27e559801a4c", new Class[]{ShowOrderFragment.class, boolean.class}, rx.functions.Action1.class);
        }
        return new OrderShowAction(presenter, flag);
    }

    @Override
    public void call(Object arg0) {
        if (PatchProxy.isSupport(new Object[]{arg0}, this, redirectInfo, false, "d96aa0a0aee296139884794be35655a4", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{arg0}, this, redirectInfo, false, "d96aa0a0aee296139884794be35655a4", new Class[]{Object.class}, void.class);
            return;
        }
        // The cast throws ClassCastException for any other response type; null passes through to
        // the fragment.
        ShowOrderFragment.callOnOrdersLoaded(presenter, flag, (MYShowOrderResponse) arg0);
    }
}
