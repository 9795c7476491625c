/*
 * Turns each order-cancel result into a call on YPShowConfirmOrderActivity. lambdaFactory$ either
 * returns a PatchProxy-provided Action1 or binds a new instance to the activity. call then casts
 * the emitted value to OrderCancelWrapper and passes it, with that activity, to the static
 * onOrderCancelled.
 */
package com.calbefen.activity;

import com.calbefen.model.pay.OrderCancelWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Forwards an order-cancel result to the activity. The cancel error path lives in the separate
 * CancelOrderErrorAction listener.
 */
public final class OrderCancelledAction implements Action1 {
    /**
     * Public static value shared by the factory and all instances. What it holds decides, call by
     * call, whether PatchProxy takes over.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once, so every result on this listener reaches the same activity. It is not
     * null-checked.
     */
    private final YPShowConfirmOrderActivity activity;

    public OrderCancelledAction(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // If PatchProxy supports this factory call, its dispatched object is returned and no
        // instance of this class is built.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "a7c3ca6ec8e0f30edcb887948ee325d8", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "a7c3ca6ec8e0f30edcb887948ee325d8", new Class[]{YPShowConfirmOrderActivity.class}, Action1.class);
        }
        // Default path, taken when PatchProxy declines.
        return new OrderCancelledAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object wrapper) {
        // When PatchProxy takes the call, the cast and the activity callback below are both
        // skipped.
        if (PatchProxy.isSupport(new Object[]{wrapper}, this, changeQuickRedirect, false, "615ec1a23b006fdda2ac3be6e33cd23b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wrapper}, this, changeQuickRedirect, false, "615ec1a23b006fdda2ac3be6e33cd23b", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException if anything other than an OrderCancelWrapper or
            // null is emitted. Null passes through to the activity unchanged.
            YPShowConfirmOrderActivity.onOrderCancelled(this.activity, (OrderCancelWrapper) wrapper);
        }
    }
}
