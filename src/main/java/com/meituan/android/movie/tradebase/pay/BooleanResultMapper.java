/*
 * Wraps a PayPresenter as an RxJava Func1 that turns each emitted Boolean into the result of
 * MoviePayActivity.buildDiscountCardIntent for the same activity. The create factory and call each
 * go through PatchProxy first and run their own body only when no redirect is reported for
 * quickRedirect.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * @this {@link PayPresenter}
 */
public final class BooleanResultMapper implements Func1 {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Typed as PayPresenter but used only after a cast to MoviePayActivity.
     */
    private final PayPresenter handler;

    public BooleanResultMapper(PayPresenter handler) {
        this.handler = handler;
    }

    public static Func1 create(PayPresenter handler) {
        if(PatchProxy.isSupport(new Object[]{handler}, null, quickRedirect, true, "df33b3fe93ab3b316b69f8b7a75bccb5", 4611686018427387904L, new Class[]{PayPresenter.class}, Func1.class)){
            return (Func1)PatchProxy.accessDispatch(new Object[]{handler}, null, quickRedirect, true, "df33b3fe93ab3b316b69f8b7a75bccb5", new Class[]{PayPresenter.class}, Func1.class);
        }else {
            return new BooleanResultMapper(handler);
        }
    }

    @Override
    public Object call(Object o) {
        if(PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "d22c6a6404706bd6e268b53446cd5452", 4611686018427387904L, new Class[]{Object.class}, Object.class)){
            return PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "d22c6a6404706bd6e268b53446cd5452", new Class[]{Object.class}, Object.class);
        }else {
            // A presenter that is not a MoviePayActivity, or an item that is neither Boolean nor
            // null, throws ClassCastException before buildDiscountCardIntent runs.
            return MoviePayActivity.buildDiscountCardIntent((MoviePayActivity) handler, (Boolean) o);
        }
    }
}
