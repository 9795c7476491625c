/*
 * Func1 bound to one ShowSuccessView that turns each tap on its buy control into the card status
 * info the view holds at tap time.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ShowBuyFunc implements Func1 {

    public static ChangeQuickRedirect redirect;

    private final ShowSuccessView view;

    public ShowBuyFunc(ShowSuccessView view) {
        this.view = view;
    }

    /**
     * Returns a new instance per call, each tied to the given view.
     */
    public static Func1 of(ShowSuccessView view) {
        return PatchProxy.isSupport(new Object[]{view}, null, redirect, true, "37becad0ea6a004da9e15680f3923f13", 4611686018427387904L, new Class[]{ShowSuccessView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{view}, null, redirect, true, "37becad0ea6a004da9e15680f3923f13", new Class[]{ShowSuccessView.class}, Func1.class) : new ShowBuyFunc(view);
    }

    @Override
    public Object call(Object o) {
        // Delegates to extractBuyData, which reads the view's data field when the tap arrives.
        return PatchProxy.isSupport(new Object[]{o}, this, redirect, false, "0f9f82b17431f742563cfe525534ebf9", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, "0f9f82b17431f742563cfe525534ebf9", new Class[]{Object.class}, Object.class) : ShowSuccessView.extractBuyData(view, (Void) o);
    }
}
