/*
 * Turns a click on a SuperVipCardPayView into that view's card-pay data, as an RxJava map
 * function. SuperVipCardPayView.superVipCard() builds it through create, and each throttled click
 * passes through call. call reads the view's cardPay field at that moment, so the emitted value is
 * whatever the last non-null setData stored, or null if there was none.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CardPayLoader implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View whose cardPay field is read on every click; fixed at construction.
     */
    private final SuperVipCardPayView cardView;

    public CardPayLoader(SuperVipCardPayView cardView) {
        this.cardView = cardView;
    }

    public static Func1 create(SuperVipCardPayView cardView) {
        // Robust hot-patch hook: when a patch is loaded for this method, the patched body runs and
        // its result is returned instead of the code below.
        if (PatchProxy.isSupport(new Object[]{cardView}, null, changeQuickRedirect, true, "e788e9fc13e2e6b3fe67ec3e2c0e4e3e", 4611686018427387904L, new Class[]{SuperVipCardPayView.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{cardView}, null, changeQuickRedirect, true, "e788e9fc13e2e6b3fe67ec3e2c0e4e3e", new Class[]{SuperVipCardPayView.class}, Func1.class);
        }
        return new CardPayLoader(cardView);
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "22284795a76650871b12906a8f720bb7", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "22284795a76650871b12906a8f720bb7", new Class[]{Object.class}, Object.class);
        }
        // The click item is cast to Void and handed on; getCardPay does not use it, and the result
        // may be null.
        return SuperVipCardPayView.getCardPay(cardView, (Void) o);
    }
}
