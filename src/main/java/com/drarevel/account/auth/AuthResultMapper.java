/*
 * A single shared RxJava Func1 that turns each ActivityResultIntent.Data item into whatever
 * AuthPresenterImpl.extractResult returns for it. The instance is created in the static block and
 * handed out by getInstance. It keeps no per-stream state, so every subscriber can reuse it.
 */
package com.drarevel.account.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 映射登陆结果
 */
public final class AuthResultMapper implements rx.functions.Func1 {


    public static  ChangeQuickRedirect changeQuickRedirect;
    private static AuthResultMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3ccb4850547b9cfa5a58ee62a0d519f0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3ccb4850547b9cfa5a58ee62a0d519f0", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new AuthResultMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        // The condition is the negation of the pattern used elsewhere: the cached instance is
        // returned when no patch applies, and the patched result otherwise.
        return (!PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bb8b4c1e588a6bbbb24d16862737eb09", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) ? INSTANCE : (rx.functions.Func1)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bb8b4c1e588a6bbbb24d16862737eb09", new Class[0], rx.functions.Func1.class);
    }

    @Override
    public Object call(Object resultData) {
        return PatchProxy.isSupport(new Object[]{resultData}, this, changeQuickRedirect, false, "a8f44d3f42930f38a19dc853afd6a010", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object)PatchProxy.accessDispatch(new Object[]{resultData}, this, changeQuickRedirect, false, "a8f44d3f42930f38a19dc853afd6a010", new Class[]{Object.class}, Object.class) :  AuthPresenterImpl.extractResult((ActivityResultIntent.Data) resultData);
    }
}
