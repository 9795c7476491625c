/*
 * Maps each CartoonListHolder in an Rx stream through OrderDetailFragment.mapCartoonListItem,
 * using one shared object created in the static initializer and handed out by getInstance. The
 * mapper holds no per-use state, so the same object can serve any number of streams. Every entry
 * point, class initialization included, checks PatchProxy first and runs the patched dispatch
 * instead of its body when one is reported.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDetailPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Stateless mapper that is shared as a single instance and passes each CartoonListHolder through
 * the fragment's mapCartoonListItem.
 */
public final class IntentEventMapper implements Func1 {
    /**
     * The static initializer also reads this field, so it is consulted while the class loads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Not final: the patch branch of the static initializer leaves it unassigned.
    private static IntentEventMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c1f58a8be82cb9b2b1d539fa725f1727", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c1f58a8be82cb9b2b1d539fa725f1727", new Class[0], Void.TYPE);
        } else {
            // The JVM runs class initialization once and makes it visible to every thread, so each
            // caller of getInstance sees this same object.
            INSTANCE = new IntentEventMapper();
        }
    }

    public static Func1 getInstance() {
        // On the unpatched path every call returns the identical object, so callers can compare by
        // reference.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "279e59734d9e64167e2063807d46145a", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "279e59734d9e64167e2063807d46145a", new Class[0], Func1.class) : INSTANCE;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // The cast to CartoonListHolder is unchecked, so an item of another type throws
        // ClassCastException inside the stream.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "b4a107b014c9a6e5fb19b0ab19e9c176", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "b4a107b014c9a6e5fb19b0ab19e9c176", new Class[]{Object.class}, Object.class) : OrderDetailFragment.mapCartoonListItem((OrderDetailPresenter.CartoonListHolder) obj);
    }
}
