/*
 * Supplies one shared, stateless RxJava Func1 that takes each LoginRequest and returns whatever
 * ObtainValidateCodeView's static prepare-and-send helper yields for it. The single instance is
 * built in the static initializer, and getInstance hands that same object to every caller. Each
 * step first asks PatchProxy whether a redirected version should run.
 */
package com.drarevel.account.view;

import com.drarevel.account.model.LoginRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ModelMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no per-call state, so one shared object serves every stream.
     */
    private static ModelMapper instance;

    static {
        // Runs once, when the class is initialised, before getInstance can be called.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a44a6656bcfaffb16e2ca05bbdb06940", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a44a6656bcfaffb16e2ca05bbdb06940", new Class[0], Void.TYPE);
        } else {
            instance = new ModelMapper();
        }
    }

    public static Func1 getInstance() {
        // Always returns the same object built above, unless PatchProxy redirects the call.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "53434bc0b22db1aec43b7327440d30bd", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "53434bc0b22db1aec43b7327440d30bd", new Class[0], Func1.class) : instance;
    }

    @Override
    public Object call(Object obj) {
        // The input must be a LoginRequest or null; other types throw ClassCastException at the
        // cast.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "f35c5739778c49746bd327b2b6fdecf4", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "f35c5739778c49746bd327b2b6fdecf4", new Class[]{Object.class}, Object.class) : ObtainValidateCodeView.callPrepareAndSendRequest((LoginRequest) obj);
    }
}
