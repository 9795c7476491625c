/*
 * Provides one shared RxJava Action1 that forwards each emitted ResponseBody to
 * MYDebugManager.logResponse, which writes the body text to the error log. registerMock attaches
 * it with doOnNext. The instance is built in the static initializer, and getInstance returns it
 * unless a patch supplies a replacement.
 */
package com.drarevel.account.net.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;

public final class DebugResponseLogger implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static DebugResponseLogger INSTANCE;

    static {
        // If a patch takes over static initialization, INSTANCE is not assigned here and stays
        // null, so getInstance returns null unless it is patched too.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e0c99270a9cfbd0dfcafbe90eb8a5133", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e0c99270a9cfbd0dfcafbe90eb8a5133", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new DebugResponseLogger();
        }
    }

    public static rx.functions.Action1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "10abd8e97b1f6bf8c47fca3bf90beb5e", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "10abd8e97b1f6bf8c47fca3bf90beb5e", new Class[0], rx.functions.Action1.class) : INSTANCE;
    }

    @Override
    public void call(Object responseBody) {
        if (PatchProxy.isSupport(new Object[]{responseBody}, this, changeQuickRedirect, false, "d053c0ca6edb5700dd4d060150b092a7", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{responseBody}, this, changeQuickRedirect, false, "d053c0ca6edb5700dd4d060150b092a7", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Emitted items must be ResponseBody or the cast throws.
        MYDebugManager.logResponse((ResponseBody) responseBody);
    }
}
