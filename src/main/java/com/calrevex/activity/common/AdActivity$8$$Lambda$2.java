/*
 * Captures an AdActivity$8 and a String, and when run hands the string to that object's
 * handleSaveResult. Instances come from lambdaFactory$. Both factories and run check PatchProxy
 * against the shared static changeQuickRedirect first, so a redirect can take over construction or
 * execution for every instance.
 */
package com.calrevex.activity.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdActivity$8$$Lambda$2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The receiver of handleSaveResult; it is not checked for null.
     */
    private final AdActivity$8 arg$1;
    /**
     * Captured once at construction, so later changes to the caller's variable do not reach run.
     */
    private final String arg$2;

    public AdActivity$8$$Lambda$2(AdActivity$8 listener, String str) {
        this.arg$1 = listener;
        this.arg$2 = str;
    }

    private static Runnable get$Lambda(AdActivity$8 listener, String str) {
        if (PatchProxy.isSupport(new Object[]{listener, str}, null, changeQuickRedirect, true, "cc3d9c8064d64de6d081a72f75c72e39", 4611686018427387904L, new Class[]{AdActivity$8.class, String.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{listener, str}, null, changeQuickRedirect, true, "cc3d9c8064d64de6d081a72f75c72e39", new Class[]{AdActivity$8.class, String.class}, Runnable.class);
        }
        return new AdActivity$8$$Lambda$2(listener, str);
    }

    /**
     * Returns a new Runnable per call, so each one posted is a separate task.
     */
    public static Runnable lambdaFactory$(AdActivity$8 listener, String str) {
        if (PatchProxy.isSupport(new Object[]{listener, str}, null, changeQuickRedirect, true, "bb4bd8e2bd54b5d7d93b579c99a5d0fb", 4611686018427387904L, new Class[]{AdActivity$8.class, String.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{listener, str}, null, changeQuickRedirect, true, "bb4bd8e2bd54b5d7d93b579c99a5d0fb", new Class[]{AdActivity$8.class, String.class}, Runnable.class);
        }
        return new AdActivity$8$$Lambda$2(listener, str);
    }

    @Override // java.lang.Runnable
    public void run() {
        // No values go into the argument array; a redirect reaches the captured fields through
        // this.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "098aec13a47f5ad97bf88426424e84ba", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "098aec13a47f5ad97bf88426424e84ba", new Class[0], Void.TYPE);
        } else {
            // The string is passed exactly as captured, including null.
            this.arg$1.handleSaveResult(this.arg$2);
        }
    }
}
