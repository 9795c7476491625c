/*
 * Connects the ad request's success path to AdManager. AdManager.loadAd subscribes with
 * create(this), and each emitted response is routed through the static AdManager.dispatchResponse
 * into the manager's private handling.
 */
package com.calrevex.base.ad;

import com.calbefen.model.DrareVelAdResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Subscriber action that passes each ad response to its owning AdManager on the thread where the
 * response is observed. A value that is not a DrareVelAdResponse throws ClassCastException.
 */
public final class AdResponseAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirector;
    /**
     * The manager whose flags and model the response updates. A null owner fails inside
     * dispatchResponse.
     */
    private final AdManager owner;


    public AdResponseAction(AdManager owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(final AdManager owner) {

        // Each unpatched call returns a new action bound to the given manager.
        return PatchProxy.isSupport(new Object[]{owner}, null, redirector, true, "0d9d863c58d63683b1e7a08467e12e2a", 4611686018427387904L, new Class[]{AdManager.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{owner}, null, redirector, true, "0d9d863c58d63683b1e7a08467e12e2a", new Class[]{AdManager.class}, rx.functions.Action1.class) : new AdResponseAction(owner);
    }

    @Override
    public void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirector, false, "6b699bbcc1e386a01272f9321fa70320", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, redirector, false, "6b699bbcc1e386a01272f9321fa70320", new Class[]{Object.class}, Void.TYPE);
        } else {
            // When a patch is registered, the branch above replaces this dispatch entirely.
            AdManager.dispatchResponse(this.owner, (DrareVelAdResponse) o);
        }
    }

}
