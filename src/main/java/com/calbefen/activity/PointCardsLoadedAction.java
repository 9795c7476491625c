/*
 * Adapts the success side of the point-card request to RxJava. getPointCardList in
 * YPShowConfirmOrderActivity subscribes an instance made by lambdaFactory$ as onNext. call then
 * forwards each emitted value, with the stored activity, to the static onPointCardsLoaded. Both
 * entry points first ask PatchProxy whether to reroute, using the shared static
 * changeQuickRedirect.
 */
package com.calbefen.activity;

import com.calbefen.model.pay.MYPointCardWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Passes a point-card list to the activity. Its error counterpart is PointCardsErrorAction.
 */
public final class PointCardsLoadedAction implements Action1 {
    /**
     * Static and shared by every instance; both the factory and call pass it to each PatchProxy
     * check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; the listener keeps the activity reachable for as long as the
     * subscription holds the listener.
     */
    private final YPShowConfirmOrderActivity activity;

    public PointCardsLoadedAction(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity subscribes through this factory rather than the constructor, so a supported
     * PatchProxy route can supply a different Action1.
     */
    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // When PatchProxy supports this factory call, its dispatched result is returned unchanged.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "6ac214beff397f14801e34062bd0eea0", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "6ac214beff397f14801e34062bd0eea0", new Class[]{YPShowConfirmOrderActivity.class}, Action1.class);
        }
        return new PointCardsLoadedAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object wrapper) {
        // The PatchProxy branch, when taken, skips the cast and the callback.
        if (PatchProxy.isSupport(new Object[]{wrapper}, this, changeQuickRedirect, false, "dea971022333f8d9521ea7a34620037c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wrapper}, this, changeQuickRedirect, false, "dea971022333f8d9521ea7a34620037c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Values other than MYPointCardWrapper or null throw ClassCastException here.
            YPShowConfirmOrderActivity.onPointCardsLoaded(this.activity, (MYPointCardWrapper) wrapper);
        }
    }
}
