/*
 * Adapts the helper's static onMoreServiceClick handler to an Rx Action1. create binds one
 * OrderQuestionHelper, and each call passes that helper and the emitted value to the handler. Both
 * create and call ask PatchProxy first, and when a patch applies they return or run the patch's
 * result instead of the default.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Action1 bound to the question helper that routes a String to the more-service click.
 */
public final class MoreServiceClickAction implements Action1 {

    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set once by the constructor, so the same helper receives every value this action gets.
     */
    private final OrderDetailFragment.OrderQuestionHelper questionHelper;

    public MoreServiceClickAction(OrderDetailFragment.OrderQuestionHelper orderQuestionHelper) {
        questionHelper = orderQuestionHelper;
    }

    /**
     * The factory lets a patch replace the action; by default it wraps the helper passed in.
     */
    public static Action1 create(OrderDetailFragment.OrderQuestionHelper orderQuestionHelper) {
        // With no patch, each call builds a new action, so two calls with one helper give two
        // distinct objects.
        return (PatchProxy.isSupport(new Object[]{orderQuestionHelper}, null, patchRedirect, true, "db0504dce4438ef16ce39d50e62aa82d", 4611686018427387904L, new Class[]{OrderDetailFragment.OrderQuestionHelper.class}, Action1.class)) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderQuestionHelper}, null, patchRedirect, true, "db0504dce4438ef16ce39d50e62aa82d", new Class[]{OrderDetailFragment.OrderQuestionHelper.class}, Action1.class) : new MoreServiceClickAction(orderQuestionHelper);
    }

    @Override
    public void call(Object obj) {
        // When the patch applies, the default handler is not called at all for that value.
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "91ef58e0f3cd9518473033473dfe3395", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "91ef58e0f3cd9518473033473dfe3395", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The String cast is the only type check; null is forwarded to the helper unchanged.
            OrderDetailFragment.OrderQuestionHelper.onMoreServiceClick(this.questionHelper, (String) obj);
        }
    }
}
