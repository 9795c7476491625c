/*
 * Adapts the success side of the create-order request. createShowOrder subscribes an instance from
 * lambdaFactory$, and call forwards each emitted wrapper, with the stored activity, to the static
 * onShowOrderCreated. That callback records the order id, then moves on to either a confirm dialog
 * or the pre-pay request. PatchProxy may claim either entry point first.
 */
package com.calbefen.activity;

import com.calbefen.model.show.MYShowOrderWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Delivers a created show order to the activity. Its failure counterpart is CreateShowOrderErrorAction.
 */
public final class ShowOrderCreatedAction implements Action1 {
    /**
     * Static and shared; each PatchProxy check in this class receives it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity that stores the new order id; set once in the constructor.
     */
    private final YPShowConfirmOrderActivity activity;

    public ShowOrderCreatedAction(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // When PatchProxy supports this call, the dispatched object is returned instead of a new
        // listener.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "0942c0a967d21f8a633dd414deb00403", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "0942c0a967d21f8a633dd414deb00403", new Class[]{YPShowConfirmOrderActivity.class}, Action1.class);
        }
        // Default route: a fresh listener that holds only the activity.
        return new ShowOrderCreatedAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object wrapper) {
        // A PatchProxy dispatch, when supported, skips the local cast and callback entirely.
        if (PatchProxy.isSupport(new Object[]{wrapper}, this, changeQuickRedirect, false, "e73c5e040fc9238c01fe76ae12b08e83", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wrapper}, this, changeQuickRedirect, false, "e73c5e040fc9238c01fe76ae12b08e83", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Only an MYShowOrderWrapper or null is accepted. Any other emitted type throws
            // ClassCastException here.
            YPShowConfirmOrderActivity.onShowOrderCreated(this.activity, (MYShowOrderWrapper) wrapper);
        }
    }
}
