/*
 * Delivers a loaded announcement to the seat activity. The factory binds one
 * YPShowChooseSeatActivity, and call casts the received value to MYAnnounceResponse and passes it
 * to the static onAnnounceLoaded together with that activity. Both the factory and call check
 * PatchProxy first, and a matching redirect replaces their normal path.
 */
package com.calbefen.chooseseat;

import com.calbefen.model.show.MYAnnounceResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Success action for the announcement load; it passes the response to the activity's handler.
 */
public final class AnnounceLoadedAction implements Action1 {
    /**
     * Shared by both PatchProxy checks; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, so every response this action handles goes to the same activity.
     */
    private final YPShowChooseSeatActivity activity;

    public AnnounceLoadedAction(YPShowChooseSeatActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowChooseSeatActivity activity) {
        // Robust can redirect creation of this action; otherwise a new instance is made on every
        // call.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "2b6d47fd4b73af96e2ee4aca83c2877e", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, Action1.class)) {
            // Whatever the redirect returns is cast to Action1, so it must implement that
            // interface.
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "2b6d47fd4b73af96e2ee4aca83c2877e", new Class[]{YPShowChooseSeatActivity.class}, Action1.class);
        }
        return new AnnounceLoadedAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object response) {
        // If a patch handles the callback, returning early stops the announcement handler from
        // running a second time.
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "7fb6ecf9a59fda47f787ae5fa5b7c664", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            // The response reaches the redirect as a plain Object, before any cast.
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "7fb6ecf9a59fda47f787ae5fa5b7c664", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The value must be a MYAnnounceResponse, or the cast throws before the handler runs.
        YPShowChooseSeatActivity.onAnnounceLoaded(this.activity, (MYAnnounceResponse) response);
    }
}
