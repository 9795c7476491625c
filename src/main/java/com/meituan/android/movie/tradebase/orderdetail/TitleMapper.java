/*
 * Offers a shared RxJava Func1 that maps each emitted string to the result of
 * OrderDetailFragment.isNotEmpty. One instance is created when the class initialises, and
 * getInstance hands out that same object. PatchProxy can redirect the initialiser, the getter and
 * the mapping.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TitleMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The single shared instance, created in the static block rather than on first use.
     */
    private static TitleMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "a72a71a5643830f45c0fd318f78707a1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "a72a71a5643830f45c0fd318f78707a1", new Class[0], Void.TYPE);
        } else {
            // The class has no instance fields, so one object can serve every caller.
            INSTANCE = new TitleMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "a8e436197d9e8e070b1ff64ca4c79c83", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "a8e436197d9e8e070b1ff64ca4c79c83", new Class[0], rx.functions.Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "994a31a8ec536aae2bdabe658549b2e1", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "994a31a8ec536aae2bdabe658549b2e1", new Class[]{Object.class}, Object.class);
        }
        // A value that is not a String throws ClassCastException at this cast.
        return OrderDetailFragment.isNotEmpty((String) value);
    }
}
