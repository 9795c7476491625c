/*
 * Stateless RxJava three-argument function that casts its inputs to a MovieHotsList and two Lists
 * and returns what MovieListPresenter.MoviePageLoader.buildHotsModel builds from them. One shared
 * instance is created in the static initializer and returned by getInstance, so callers reuse a
 * single object. Every entry point first asks PatchProxy whether the quickRedirect hook supports
 * it; if it does, the result of accessDispatch is used instead of the normal body.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.home.MovieHotsList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Func3;

public final class HotsCombineFunc implements Func3 {
    /**
     * Patch hook consulted by every PatchProxy.isSupport check in this class; while it does not
     * claim a method, the ordinary code path runs.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static HotsCombineFunc INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "f3eb2852c8d6870133768b279ffcfa0d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "f3eb2852c8d6870133768b279ffcfa0d", new Class[0], Void.TYPE);
        } else {
            // Reached only on the unpatched path, so INSTANCE is assigned here only when the patch
            // does not take over class initialization.
            INSTANCE = new HotsCombineFunc();
        }
    }

    public static Func3 getInstance() {
        // Returns the shared instance unless a patch supplies its own Func3.
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "2f99a3a51b61be0943f51e96b1ef9b2d", 4611686018427387904L, new Class[0], Func3.class) ? (Func3) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "2f99a3a51b61be0943f51e96b1ef9b2d", new Class[0], Func3.class) : INSTANCE;
    }

    @Override
    public Object call(Object obj, Object obj2, Object obj3) {
        // Argument order matters: the first value must be a MovieHotsList and the next two Lists,
        // or the casts throw ClassCastException. The raw List casts are unchecked, so element
        // types are not verified here.
        return PatchProxy.isSupport(new Object[]{obj, obj2, obj3}, this, quickRedirect, false, "f4349a4f2e495d9134ce74b118b23986", 4611686018427387904L, new Class[]{Object.class, Object.class, Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj, obj2, obj3}, this, quickRedirect, false, "f4349a4f2e495d9134ce74b118b23986", new Class[]{Object.class, Object.class, Object.class}, Object.class) : MovieListPresenter.MoviePageLoader.buildHotsModel((MovieHotsList) obj, (List) obj2, (List) obj3);
    }
}
