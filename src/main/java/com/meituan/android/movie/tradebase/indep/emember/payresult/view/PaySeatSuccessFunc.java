/*
 * Func1 bound to one PaySeatSuccessView that turns each tap event into the card status info that
 * view holds at tap time.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PaySeatSuccessFunc implements Func1 {

    public static ChangeQuickRedirect redirect;

    private final PaySeatSuccessView view;

    public PaySeatSuccessFunc(PaySeatSuccessView view) {
        this.view = view;
    }

    /**
     * Makes a new instance on every call rather than sharing one, since each instance holds its
     * own view.
     */
    public static Func1 of(PaySeatSuccessView view) {
        return PatchProxy.isSupport(new Object[]{view}, null, redirect, true, "1cfbed6da45467c4f97f0a319f52cb31", 4611686018427387904L, new Class[]{PaySeatSuccessView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{view}, null, redirect, true, "1cfbed6da45467c4f97f0a319f52cb31", new Class[]{PaySeatSuccessView.class}, Func1.class) : new PaySeatSuccessFunc(view);
    }

    @Override
    public Object call(Object o) {
        // Reads the view's data when the tap arrives, not when the function is built, so a later
        // setData on the same view is reflected.
        return PatchProxy.isSupport(new Object[]{o}, this, redirect, false, "b6a975aa5dfd7d70076d8a2f17c83e82", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, "b6a975aa5dfd7d70076d8a2f17c83e82", new Class[]{Object.class}, Object.class) : PaySeatSuccessView.extractData(view, (Void) o);
    }
}
