/*
 * A stateless RxJava Func1 singleton that converts a MovieExhibitionsBean into the value returned
 * by MovieDealService.extractExhibitionData. The shared instance is built during class
 * initialization and returned by getInstance, and call performs the cast and delegation. Every
 * method asks PatchProxy first and returns accessDispatch's result whenever a redirect is
 * reported.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class ExhibitionsFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static ExhibitionsFunc INSTANCE;

    static {
        // The instance is created only on the no-redirect branch, and this is the value
        // getInstance later returns when it is not itself redirected.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2c0f2f1ad113750e5598375195900ed3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2c0f2f1ad113750e5598375195900ed3", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ExhibitionsFunc();
        }
    }

    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "be9742966487887de7058088d05601b5", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "be9742966487887de7058088d05601b5", new Class[0], Func1.class) : INSTANCE;
    }

    @Override
    public final Object call(Object movieExhibitionsBean) {
        // Null passes the cast and is handed to extractExhibitionData; a value of another type
        // throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{movieExhibitionsBean}, this, changeQuickRedirect, false, "246243187021fd705f56b682cef53748", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{movieExhibitionsBean}, this, changeQuickRedirect, false, "246243187021fd705f56b682cef53748", new Class[]{Object.class}, Object.class) : MovieDealService.extractExhibitionData((MovieExhibitionsBean) movieExhibitionsBean);
    }
}
