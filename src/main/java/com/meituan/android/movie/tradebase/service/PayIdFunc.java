/*
 * Binds a MoviePayOrderService, a long id and a String key, and turns a String token into the
 * result of MoviePayOrderService.requestBindVoucher. create builds a new instance for each triple
 * unless PatchProxy reports a redirect, in which case accessDispatch supplies the Func1. The
 * fields are final, so one instance always pairs tokens with the same service, id and key.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class PayIdFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MoviePayOrderService payService;
    private final long id;
    private final String key;

    public PayIdFunc(MoviePayOrderService payService, long id, String key) {
        this.payService = payService;
        this.id = id;
        this.key = key;
    }

    public static Func1 create(MoviePayOrderService payService, long id, String key) {
        // The id is boxed to Long and described by Long.TYPE. The key is passed as is, so a null
        // key reaches the constructor unchanged.
        return PatchProxy.isSupport(new Object[]{payService, new Long(id), key}, null, changeQuickRedirect, true, "ae93f05a657e9509566a4d074c67a05e", 4611686018427387904L, new Class[]{MoviePayOrderService.class, Long.TYPE, String.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{payService, new Long(id), key}, null, changeQuickRedirect, true, "ae93f05a657e9509566a4d074c67a05e", new Class[]{MoviePayOrderService.class, Long.TYPE, String.class}, Func1.class) : new PayIdFunc(payService, id, key);
    }

    @Override
    public final Object call(Object token) {
        // Arguments reach requestBindVoucher in this order: service, id, key, then the token cast
        // to String. A non-String token throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false, "eb22acffb2a827f7a3d183e7e4c20f36", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, false, "eb22acffb2a827f7a3d183e7e4c20f36", new Class[]{Object.class}, Object.class) : MoviePayOrderService.requestBindVoucher(payService, id, key, (String) token);
    }
}
