/*
 * Forwards each item from an RxJava stream to ValidateSmsActivity.onRecoverSuccess as an
 * MYResponse. create builds the action, and both create and call first ask PatchProxy whether a
 * patch redirect should run instead.
 */
package com.drarevel.account;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Adapts an RxJava single-argument action to the activity's success handler, so the subscription
 * holds this small object instead of an anonymous inner class.
 */
public final class ValidateSmsRecoverSuccessAction implements Action1 {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held strongly until the action itself is dropped, so a live subscription keeps the activity
     * reachable.
     */
    private final ValidateSmsActivity activity;

    /**
     * The constructor never consults the redirect; only create does, so callers that need the
     * patched path go through create.
     */
    public ValidateSmsRecoverSuccessAction(ValidateSmsActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ValidateSmsActivity activity) {
        // When a hotfix redirect claims this factory, the patched code supplies the action and no
        // new instance is built here.
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "d393d2cb58cf65afe62ca5784b48ffba", 4611686018427387904L, new Class[]{ValidateSmsActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "d393d2cb58cf65afe62ca5784b48ffba", new Class[]{ValidateSmsActivity.class}, Action1.class) : new ValidateSmsRecoverSuccessAction(activity);
    }

    @Override
    public void call(Object obj) {
        // A patch, if present, replaces the whole body; otherwise the value is cast to MYResponse,
        // so any other type throws ClassCastException.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "53531b9e7355571b4b904d26b82ba0ee", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            // The value returned by the dispatch is dropped, as call returns nothing.
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "53531b9e7355571b4b904d26b82ba0ee", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A null item passes the cast and reaches onRecoverSuccess as null.
            this.activity.onRecoverSuccess((MYResponse) obj);
        }
    }
}
