/*
 * Pairs a MoviePayOrderService with a PayInfo and turns each String token into the result of
 * MoviePayOrderService.requestPayOrder. The factory returns a new instance for each pair unless
 * PatchProxy reports a redirect, and call combines the stored pair with the token. Both fields are
 * final, so the PayInfo reference cannot be swapped after construction, though the constructor
 * stores the reference without copying the object.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class PayIntentFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MoviePayOrderService payService;
    private final PayInfo intent;

    public PayIntentFunc(MoviePayOrderService payService, PayInfo intent) {
        this.payService = payService;
        this.intent = intent;
    }

    public static Func1 create(MoviePayOrderService payService, PayInfo intent) {
        // Both arguments are references, so no boxing is needed; the Class array lists their
        // declared types for PatchProxy's signature description.
        return PatchProxy.isSupport(new Object[]{payService, intent}, null, changeQuickRedirect, true, "76315d4bbbad93bd23b12fd347387671", 4611686018427387904L, new Class[]{MoviePayOrderService.class, PayInfo.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{payService, intent}, null, changeQuickRedirect, true, "76315d4bbbad93bd23b12fd347387671", new Class[]{MoviePayOrderService.class, PayInfo.class}, Func1.class) : new PayIntentFunc(payService, intent);
    }

    @Override
    public final Object call(Object token) {
        // A token that is not a String throws ClassCastException before requestPayOrder is called.
        return PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false, "6e382ff1785093c2158cd4124d25b50d", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, false, "6e382ff1785093c2158cd4124d25b50d", new Class[]{Object.class}, Object.class) : MoviePayOrderService.requestPayOrder(payService, intent, (String) token);
    }
}
