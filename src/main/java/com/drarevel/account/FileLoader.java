/*
 * Shared rx.functions.Func1 that maps a File to whatever AccountManager.requestAvatarUpload
 * returns, for use as a mapping step in a stream. The one instance is built in the static
 * initializer and returned by getInstance. call keeps no state on the object, so the same instance
 * serves every stream.
 */
package com.drarevel.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class FileLoader implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the unpatched branch of the static block below, once per class load.
     */
    private static FileLoader INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5c59635a8a3e600adedaa018fc6a8a49", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5c59635a8a3e600adedaa018fc6a8a49", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new FileLoader();
        }
    }

    public static rx.functions.Func1 getInstance() {
        // Returns the shared instance instead of building a new one, so repeated calls give the
        // same object.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2e0c092dd7ab7f858b96b3dab45dd6e4", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2e0c092dd7ab7f858b96b3dab45dd6e4", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // A non-File value throws ClassCastException; the result is passed back untyped as Object.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "6611bdd8b72713af6eae3f0f99962cee", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "6611bdd8b72713af6eae3f0f99962cee", new Class[]{Object.class}, Object.class) : AccountManager.requestAvatarUpload((File) obj);
    }
}
