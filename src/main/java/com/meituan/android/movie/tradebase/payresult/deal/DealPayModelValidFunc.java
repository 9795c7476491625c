/*
 * Wraps DealPayResultPresenter.isValidModel as a stateless RxJava Func1 predicate for the filter
 * step in queryPayModel. As a result, only non-null DealPayInfo values go on to the status
 * request. One shared instance is created in the static initializer and handed out by getInstance.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.payresult.deal.model.DealPayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class DealPayModelValidFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Assigned only on the non-redirected path of the static block, and never reassigned
     * afterwards.
     */
    private static DealPayModelValidFunc INSTANCE;
    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "ed8d10423431960c9feea253dc8b943c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "ed8d10423431960c9feea253dc8b943c", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new DealPayModelValidFunc();
        }
    }

    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "db7beee489bdd4b79e5fbda388d889eb", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "db7beee489bdd4b79e5fbda388d889eb", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object payInfo) {
        if (PatchProxy.isSupport(new Object[]{payInfo}, this, patchRedirect, false, "bbc49845e5d7c67be084921834381378", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{payInfo}, this, patchRedirect, false, "bbc49845e5d7c67be084921834381378", new Class[]{Object.class}, Object.class);
        }
        // Returns a Boolean that RxJava's filter unboxes: true keeps the element, and false (a
        // null DealPayInfo) drops it so no request is made.
        return DealPayResultPresenter.isValidModel((DealPayInfo) payInfo);
    }
}
