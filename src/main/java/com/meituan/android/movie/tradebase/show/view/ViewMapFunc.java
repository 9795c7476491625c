/*
 * A function that maps a View to the observable returned by MovieViewClicks.clicks, for RxJava
 * operators that take a Func1 such as flatMap. It holds no state, so one instance is shared
 * through getInstance.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.android.movie.tradebase.common.MovieViewClicks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ViewMapFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private static ViewMapFunc INSTANCE;

    /**
     * The input must be a View; anything else throws ClassCastException at the cast.
     */
    @Override
    public Object call(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "5bfe61a91a855ed89b8cacb9b2ed302a", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "5bfe61a91a855ed89b8cacb9b2ed302a", new Class[]{Object.class}, Object.class) : MovieViewClicks.clicks((View) obj);
    }

    /**
     * Hands back the same shared instance on every call instead of allocating a new one.
     */
    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "920e7bedc971f6c95275bb8531e206bf", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "920e7bedc971f6c95275bb8531e206bf", new Class[0], Func1.class) : INSTANCE;
    }

    static {
        // Runs once during class initialization and creates the shared instance unless a patch
        // takes over this block.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "57484f0e4e84a1b9a478071b8ddc7e55", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "57484f0e4e84a1b9a478071b8ddc7e55", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ViewMapFunc();
        }
    }
}
