/*
 * Provides one shared Func1 that turns a Throwable into MovieDealPresenter.fallbackDeal's result;
 * setPresenter passes it to onErrorReturn, so an error on the view's data stream becomes a single
 * fallback emission instead of an error.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class ErrorToDealFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created once in the static initializer; the function holds no state, so every caller can
     * share the same object.
     */
    private static ErrorToDealFunc INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "cd26e00ef72406a2a930e06f0b4c99c5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "cd26e00ef72406a2a930e06f0b4c99c5", new Class[0], Void.TYPE);
        } else {
            // Runs at class load, so the instance exists before getInstance is first called; if
            // the initializer is handed to a patch instead, this assignment is skipped and the
            // field stays null.
            INSTANCE = new ErrorToDealFunc();
        }
    }

    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "12fa3ccc106f92ab9919c6364f49961b", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "12fa3ccc106f92ab9919c6364f49961b", new Class[0], Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // Non-Throwable input fails the cast; without a patch fallbackDeal returns null, so the
        // value emitted downstream is null.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "a3dd3df42c02ea1d40a95ba8929687e5", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "a3dd3df42c02ea1d40a95ba8929687e5", new Class[]{Object.class}, Object.class) : MovieDealPresenter.fallbackDeal((Throwable) obj);
    }
}
