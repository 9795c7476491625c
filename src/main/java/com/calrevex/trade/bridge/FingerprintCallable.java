/*
 * Supplies one shared Func0 whose call() hands back the result of
 * MovieCommonProvider.deferredFingerprint, so an Rx chain can put that work off until it invokes
 * the function. The static initializer builds the single instance and getInstance returns it. Each
 * method first asks PatchProxy.isSupport whether a redirect applies to it, and if so returns
 * accessDispatch's result in place of the normal body.
 */
package com.calrevex.trade.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func0;

public final class FingerprintCallable implements Func0 {
    /**
     * Assigned only in the normal branch of the static block; if that block is redirected it stays
     * null.
     */
    private static FingerprintCallable INSTANCE;

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7a55a540dcba5ac1679ed6a5b2f9f23c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7a55a540dcba5ac1679ed6a5b2f9f23c", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new FingerprintCallable();
        }
    }

    @Override
    public Object call() {
        // Returns whatever MovieCommonProvider.deferredFingerprint produces, boxed as
        // Object.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab08eb42815597ce57c4906f869bf443", 4611686018427387904L, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab08eb42815597ce57c4906f869bf443", new Class[0], Object.class) : MovieCommonProvider.deferredFingerprint();
    }

    public static Func0 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "510e33e35943993d3b0937bbe96bd0dd", 4611686018427387904L, new Class[0], Func0.class) ? (Func0) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "510e33e35943993d3b0937bbe96bd0dd", new Class[0], Func0.class) : INSTANCE;
    }
}
