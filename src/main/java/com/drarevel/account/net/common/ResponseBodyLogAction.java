/*
 * Exposes one shared, stateless instance, built in the static initializer and returned by
 * getInstance, whose call hands each body to the debug manager for logging.
 */
package com.drarevel.account.net.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;

/**
 * Singleton action that logs a ResponseBody through MYDebugManager's mockPreferences; any other
 * argument type fails the cast.
 */
public final class ResponseBodyLogAction implements rx.functions.Action1 {

    /**
     * Robust patch hook checked before the static initializer, getInstance and call.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Assigned only by the static initializer, and only when no patch handles that initializer.
     */
    private static ResponseBodyLogAction INSTANCE;
    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "eae52a0cfe2fda71352ad315cb3fd92d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "eae52a0cfe2fda71352ad315cb3fd92d", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ResponseBodyLogAction();
        }
    }

    /**
     * Returns the same instance on every call unless a patch answers.
     */
    public static rx.functions.Action1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "17d6f71cda1f4486ea3ddc4f0aed6d2a", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "17d6f71cda1f4486ea3ddc4f0aed6d2a", new Class[0], rx.functions.Action1.class) : INSTANCE;
    }

    /**
     * A null argument passes the cast and reaches logResponse as null.
     */
    @Override
    public void call(Object responseBody) {
        if (PatchProxy.isSupport(new Object[]{responseBody}, this, redirect, false, "1912a3f6ca244a0575d955d7c3a7597a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{responseBody}, this, redirect, false, "1912a3f6ca244a0575d955d7c3a7597a", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Reads mockPreferences on every call, so it must be set before the first response
            // arrives.
            MYDebugManager.getInstance().mockPreferences.logResponse((ResponseBody) responseBody);
        }
    }
}
