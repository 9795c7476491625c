/*
 * Adapts the success side of the pre-pay request. createPrePay builds an instance with
 * lambdaFactory$, capturing the order id that the request was sent for. call passes the activity,
 * that id and the emitted response to onPrePayLoaded. Because of the captured id, the activity
 * opens the pay-success page with the parameter it is given rather than reading its mOrderId
 * field. PatchProxy may claim either entry point first.
 */
package com.calbefen.activity;

import com.calbefen.model.pay.MYPrePayInfoResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Forwards a pre-pay response to the activity together with a String fixed when the listener was
 * made. Every later call reuses that same captured string.
 */
public final class PrePayLoadedAction implements Action1 {
    /**
     * Static and shared; every PatchProxy check in this class receives it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The receiver of the forwarded call; onPrePayLoaded dismisses its loading indicator before
     * anything else.
     */
    private final YPShowConfirmOrderActivity activity;
    private final String value;

    /**
     * The string is stored as given, and null is accepted without a check.
     */
    public PrePayLoadedAction(YPShowConfirmOrderActivity activity, String orderId) {
        this.activity = activity;
        this.value = orderId;
    }

    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity, String orderId) {
        // Both the activity and the string go to PatchProxy, so a patched route sees the same
        // captured value.
        if (PatchProxy.isSupport(new Object[]{activity, orderId}, null, changeQuickRedirect, true, "896a45dd884869b6abc04d698ba69bbd", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class, String.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity, orderId}, null, changeQuickRedirect, true, "896a45dd884869b6abc04d698ba69bbd", new Class[]{YPShowConfirmOrderActivity.class, String.class}, Action1.class);
        }
        // Default route: the new listener keeps both arguments exactly as they were passed.
        return new PrePayLoadedAction(activity, orderId);
    }

    @Override // rx.functions.Action1
    public void call(Object response) {
        // When PatchProxy handles the call, neither the captured string nor the response reaches
        // the activity.
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "8c0f111844ff1a456f615552995ed137", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "8c0f111844ff1a456f615552995ed137", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The argument order matches the static target: the activity first, then the captured
            // string, then the response.
            YPShowConfirmOrderActivity.onPrePayLoaded(this.activity, this.value, (MYPrePayInfoResponse) response);
        }
    }
}
