/*
 * Adapts a click stream for one CartoonItemView. Acting as an untyped RxJava Func1, it receives
 * each click's Void value and passes it, together with the captured view, to
 * CartoonItemView.mapToIntent, then returns the CartoonListHolder built there.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ClickToIntentMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured once; each call reads this view's current cartoon field through mapToIntent.
     */
    private final CartoonItemView itemView;

    public ClickToIntentMapper(CartoonItemView itemView) {
        this.itemView = itemView;
    }

    public static Func1 create(CartoonItemView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "b66a8e789c58e36286483dff497f738c", 4611686018427387904L, new Class[]{CartoonItemView.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "b66a8e789c58e36286483dff497f738c", new Class[]{CartoonItemView.class}, Func1.class);
        } else {
            return new ClickToIntentMapper(view);
        }
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "a0fac674201d2752cc59053822035246", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "a0fac674201d2752cc59053822035246", new Class[]{Object.class}, Object.class);
        } else {
            // The cast is to Void, whose only value is null, so any non-null input would throw
            // ClassCastException.
            return CartoonItemView.mapToIntent(itemView, (Void) o);
        }
    }
}
