/*
 * Wraps ValidateSmsActivity.requestValidation as an RxJava Action1. create returns a new action
 * holding the activity unless the patch redirect answers instead, and each call forwards the item
 * cast to LoginRequest. Both methods ask PatchProxy before running their own bodies.
 */
package com.drarevel.account;

import com.drarevel.account.model.LoginRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Receives each LoginRequest from the submit click stream and starts validation on the held
 * activity.
 */
public final class RequestValidationAction implements rx.functions.Action1 {
    /**
     * The redirect PatchProxy consults in create and call; when it claims a call, the body in this
     * class is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held strongly, so the activity stays reachable for as long as the subscription keeps this
     * action.
     */
    private final ValidateSmsActivity activity;

    public static rx.functions.Action1 create(ValidateSmsActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "6f7131f5c05b8065f919160f3e0c54a1", 4611686018427387904L, new Class[]{ValidateSmsActivity.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "6f7131f5c05b8065f919160f3e0c54a1", new Class[]{ValidateSmsActivity.class}, rx.functions.Action1.class) : new RequestValidationAction(activity);
    }

    public RequestValidationAction(ValidateSmsActivity validateSmsActivity) {
        this.activity = validateSmsActivity;
    }

    @Override
    public void call(Object object) {
        // When the redirect handles the item, the dispatch runs in place of requestValidation, and
        // the activity isn't called from here.
        if (PatchProxy.isSupport(new Object[]{object}, this, patchRedirect, false, "3076061bbdb7132ec35cc0a8e7a8ac1d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, patchRedirect, false, "3076061bbdb7132ec35cc0a8e7a8ac1d", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The object is cast to LoginRequest. Any other item type fails with a
            // ClassCastException.
            activity.requestValidation((LoginRequest) object);
        }
    }
}
