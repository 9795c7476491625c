/*
 * Rx error callback that passes each throwable it receives on to MovieUpcomingDelegate.logError.
 * The static initializer builds the shared action, getInstance hands it out, and call does the
 * logging. Each of the three steps first asks PatchProxy whether a hot patch replaces it, and runs
 * the patch's dispatch instead when one does.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Error handler shared by every pager subscription. It keeps no state, so a single instance serves
 * all delegates.
 */
public final class UpcomingErrorLogAction implements rx.functions.Action1 {
    /**
     * Redirect handed to every PatchProxy.isSupport call in this class, so one value governs the
     * initializer, getInstance and call alike.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static UpcomingErrorLogAction INSTANCE;

    static {
        // If a patch takes over the static initializer, INSTANCE stays null and getInstance
        // returns null unless it is patched as well.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "83f45427872d29ad99da095e52e286a6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "83f45427872d29ad99da095e52e286a6", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new UpcomingErrorLogAction();
        }
    }

    public static rx.functions.Action1 getInstance() {
        // When isSupport is false this returns the single INSTANCE, so every caller gets the same
        // object.
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "29ec2466beca71e77f7c9c2793a27f54", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "29ec2466beca71e77f7c9c2793a27f54", new Class[0], rx.functions.Action1.class) : INSTANCE;
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "0a810824bd9c5af4a96f56c71e611160", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "0a810824bd9c5af4a96f56c71e611160", new Class[]{Object.class}, Void.TYPE);
            // This return skips the logError line, so a patched call replaces the default logging
            // instead of running before it.
            return;
        }
        // The cast assumes the stream delivers only Throwable values here, which matches the error
        // slot of a subscribe call.
        MovieUpcomingDelegate.logError((Throwable) obj);
    }
}
