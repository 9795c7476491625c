/*
 * Provides one shared RxJava Func1 that converts any Throwable into
 * MovieListPresenter.nullRangeOnError, null unless PatchProxy reroutes it. setPresenter attaches
 * it with onErrorReturn to the observeScroll stream.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RangeErrorFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static RangeErrorFunc instance;

    static {
        // Unless PatchProxy handles the initializer, the single instance is created once at class
        // load, so getInstance needs no locking and returns the same object each time.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "01f644bf9aea659ec29587cc21225c29", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "01f644bf9aea659ec29587cc21225c29", new Class[0], Void.TYPE);
        } else {
            instance = new RangeErrorFunc();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e4f38cf8fd9138afeb30a040b164bcd1", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e4f38cf8fd9138afeb30a040b164bcd1", new Class[0], rx.functions.Func1.class) : instance;
    }

    @Override
    public Object call(Object ex) {
        // onErrorReturn passes a Throwable, so the cast holds; the error's content does not affect
        // the result.
        return PatchProxy.isSupport(new Object[]{ex}, this, changeQuickRedirect, false, "e4480b59531560cc72c87c23e6b73648", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{ex}, this, changeQuickRedirect, false, "e4480b59531560cc72c87c23e6b73648", new Class[]{Object.class}, Object.class) : MovieListPresenter.nullRangeOnError((Throwable) ex);
    }
}
