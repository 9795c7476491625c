/*
 * Packages AdActivity.applyShareFlag as a Runnable that holds only the activity. lambdaFactory$
 * supplies the instance. Before the plain call, run lets PatchProxy route execution through the
 * shared static changeQuickRedirect.
 */
package com.calrevex.activity.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdActivity$$Lambda$7 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held until the Runnable itself is released, which keeps the activity reachable while the
     * task is pending.
     */
    private final AdActivity arg$1;

    public AdActivity$$Lambda$7(AdActivity adActivity) {
        this.arg$1 = adActivity;
    }

    private static Runnable get$Lambda(AdActivity adActivity) {
        if (PatchProxy.isSupport(new Object[]{adActivity}, null, changeQuickRedirect, true, "7216fcc16e6e740b9ba484fb90a4d560", 4611686018427387904L, new Class[]{AdActivity.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{adActivity}, null, changeQuickRedirect, true, "7216fcc16e6e740b9ba484fb90a4d560", new Class[]{AdActivity.class}, Runnable.class);
        }
        return new AdActivity$$Lambda$7(adActivity);
    }

    /**
     * Returns a new Runnable per call, so posting twice schedules two separate tasks.
     */
    public static Runnable lambdaFactory$(AdActivity adActivity) {
        if (PatchProxy.isSupport(new Object[]{adActivity}, null, changeQuickRedirect, true, "5b51f701b326dfb6c568e16cb0b4390a", 4611686018427387904L, new Class[]{AdActivity.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{adActivity}, null, changeQuickRedirect, true, "5b51f701b326dfb6c568e16cb0b4390a", new Class[]{AdActivity.class}, Runnable.class);
        }
        return new AdActivity$$Lambda$7(adActivity);
    }

    @Override // java.lang.Runnable
    public void run() {
        // With no arguments, the value array and the type array are both empty, but they must
        // still be passed and kept in step.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d6e86ddf1437b8a15493a489ed645a82", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d6e86ddf1437b8a15493a489ed645a82", new Class[0], Void.TYPE);
        } else {
            // Only the activity is used; nothing captured at construction besides it.
            this.arg$1.applyShareFlag();
        }
    }
}
