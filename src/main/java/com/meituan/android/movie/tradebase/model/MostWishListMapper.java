/*
 * A stateless RxJava Func1 that passes each incoming Movie through
 * MovieMostWishListWrapper.MostWishListWrapperAdapter.markMostWished, shared as one static
 * instance from getInstance. The static initializer, getInstance and call each first ask
 * PatchProxy.isSupport with the redirect field. When it answers true, they use
 * PatchProxy.accessDispatch instead of their own body.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class MostWishListMapper implements Func1 {
    public static ChangeQuickRedirect redirect;

    private static MostWishListMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "9d323c57906c44e083716f807ada7ffd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "9d323c57906c44e083716f807ada7ffd", new Class[0], Void.TYPE);
        } else {
            // INSTANCE is assigned only on the non-redirected path, so a redirected initializer
            // leaves it null for getInstance's plain branch.
            INSTANCE = new MostWishListMapper();
        }
    }

    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "8970b757427f6ed7dcf666eb2002507d", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "8970b757427f6ed7dcf666eb2002507d", new Class[0], Func1.class) : INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object item) {
        // Items must be Movie instances; anything else fails the cast with ClassCastException.
        return PatchProxy.isSupport(new Object[]{item}, this, redirect, false, "24515bb1f3802542ec7ce3b085dbfee4", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{item}, this, redirect, false, "24515bb1f3802542ec7ce3b085dbfee4", new Class[]{Object.class}, Object.class) : MovieMostWishListWrapper.MostWishListWrapperAdapter.markMostWished((Movie) item);
    }
}
