/*
 * Func2 combiner for combineLatest that turns the latest pair of text change events into a
 * Boolean. It casts both arguments to TextViewTextChangeEvent and delegates to
 * AccountUtils.bothNonEmpty. One shared instance is built in the static initializer and returned
 * by getInstance, so every binding that asks for it reuses the same object, which holds no state
 * of its own.
 */
package com.drarevel.account.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BothNonEmptyFunc implements rx.functions.Func2 {

    /**
     * Assigned once in the static block below, on the path where the PatchProxy guard does not
     * dispatch.
     */
    private static BothNonEmptyFunc INSTANCE;
    public static ChangeQuickRedirect patchRedirect;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "521cbf95b28f13e9eb0bb4196fc7f2a5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "521cbf95b28f13e9eb0bb4196fc7f2a5", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new BothNonEmptyFunc();
        }
    }

    public static rx.functions.Func2 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "2f10886c2d360c749ce6066dd1985396", 4611686018427387904L, new Class[0], rx.functions.Func2.class)) {
            return (rx.functions.Func2) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "2f10886c2d360c749ce6066dd1985396", new Class[0], rx.functions.Func2.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object o, Object o2) {
        if (PatchProxy.isSupport(new Object[]{o, o2}, this, patchRedirect, false, "187394021158c735d9f21f53ee5c3d59", 4611686018427387904L, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o, o2}, this, patchRedirect, false, "187394021158c735d9f21f53ee5c3d59", new Class[]{Object.class, Object.class}, Object.class);
        }
        // Arguments that are not TextViewTextChangeEvent fail the cast with ClassCastException;
        // the Boolean result is returned as Object to fit the raw Func2.
        return AccountUtils.bothNonEmpty((com.jakewharton.rxbinding.widget.TextViewTextChangeEvent) o, (com.jakewharton.rxbinding.widget.TextViewTextChangeEvent) o2);
    }

}
