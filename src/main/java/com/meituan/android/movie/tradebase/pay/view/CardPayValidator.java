/*
 * Filters the stream of card-pay values so that null ones never reach subscribers of
 * superVipCard(). The static initializer builds one stateless instance, and getInstance shares it.
 * call returns the Boolean from SuperVipCardPayView.isCardPayPresent, which is true only for a
 * non-null value.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.android.movie.tradebase.pay.model.MovieSuperVipCardPay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CardPayValidator implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance; stays null when a patch handles the static initializer instead of the else
     * branch below.
     */
    private static CardPayValidator instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d340f0360d4a5acf27471de1748474e5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d340f0360d4a5acf27471de1748474e5", new Class[0], Void.TYPE);
        } else {
            instance = new CardPayValidator();
        }
    }

    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b69100aedceeba96bd8dd9f7703329c6", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b69100aedceeba96bd8dd9f7703329c6", new Class[0], Func1.class);
        }
        return instance;
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "4c82f7cef724d5e36a5f1aa0c5d29273", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "4c82f7cef724d5e36a5f1aa0c5d29273", new Class[]{Object.class}, Object.class);
        }
        // Example: a click before any non-null setData maps to null, so this returns false and the
        // click emits nothing downstream.
        return SuperVipCardPayView.isCardPayPresent((MovieSuperVipCardPay) o);
    }
}
