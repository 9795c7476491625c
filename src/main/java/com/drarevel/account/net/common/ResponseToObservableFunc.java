/*
 * Supplies the single shared function that flatMapResponse applies to each MYResponse, forwarding
 * it to ResponseFlatMapper.responseToObservable to obtain either a one-item stream or an error
 * stream.
 */
package com.drarevel.account.net.common;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseToObservableFunc implements rx.functions.Func1 {

    /**
     * Robust patch hook consulted before each guarded body.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Built once by the static initializer when no patch handles it, and reused for every flatMap.
     */
    private static ResponseToObservableFunc INSTANCE;
    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "ca182fed7caf4a8d451778ace35318e8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "ca182fed7caf4a8d451778ace35318e8", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ResponseToObservableFunc();
        }
    }

    /**
     * Returns the shared instance unless a patch answers.
     */
    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "7ac27e51ed4d1c860ef903f91727ae82", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "7ac27e51ed4d1c860ef903f91727ae82", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    /**
     * The argument must be a MYResponse or null; null passes the cast and yields an error stream
     * carrying ServerException(null, 0).
     */
    @Override
    public Object call(Object objectMYResponse) {
        return PatchProxy.isSupport(new Object[]{objectMYResponse}, this, redirect, false, "cfa0630074f43d2606350928f61d643e", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{objectMYResponse}, this, redirect, false, "cfa0630074f43d2606350928f61d643e", new Class[]{Object.class}, Object.class) : ResponseFlatMapper.responseToObservable((MYResponse) objectMYResponse);
    }
}
