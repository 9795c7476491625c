/*
 * Turns a failed announcement load into a call on the seat activity. The factory binds one
 * YPShowChooseSeatActivity, and call hands the received value, as a Throwable, to the static
 * onAnnounceError along with that activity. Each step first asks PatchProxy whether a redirect
 * should run instead.
 */
package com.calbefen.chooseseat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Error action for the announcement load; the failure is passed on to the activity.
 */
public final class AnnounceErrorAction implements Action1 {
    /**
     * Read by both PatchProxy checks below; the code shown never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This final reference keeps the activity reachable for as long as the action itself is held.
     */
    private final YPShowChooseSeatActivity activity;

    public AnnounceErrorAction(YPShowChooseSeatActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowChooseSeatActivity activity) {
        // A patched factory may return any action; callers get no guarantee that it is this class.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "42fd4f73d30341782cde03e66a67f0f5", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "42fd4f73d30341782cde03e66a67f0f5", new Class[]{YPShowChooseSeatActivity.class}, Action1.class);
        }
        // Each call builds a new action; nothing is cached.
        return new AnnounceErrorAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object throwable) {
        // A patched body replaces the error handling, and the return skips the default handler.
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "a4209d915633bf0d8146ef4e0919c38b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            // The error goes to the redirect uncast, typed only as Object.
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "a4209d915633bf0d8146ef4e0919c38b", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Only Throwables reach here, since the emitted value is cast before the handler is
        // called.
        YPShowChooseSeatActivity.onAnnounceError(this.activity, (Throwable) throwable);
    }
}
