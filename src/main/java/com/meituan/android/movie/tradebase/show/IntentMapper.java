package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * A stateless Func1 shared as a single instance. It maps each MutablePair through the presenter's static
 * resolveIntent and needs no presenter instance.
 */
public final class IntentMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static IntentMapper INSTANCE;

    // When a hot patch takes over the initializer, INSTANCE is left null.
    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c17f1de939c1d1c87927388df829ea02", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c17f1de939c1d1c87927388df829ea02", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new IntentMapper();
        }
    }

    /**
     * If a patch took over the static initializer, this returns null unless the getter is patched
     * too, and callers must expect that.
     */
    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2580a205ee6743e564db0635b1929de1", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2580a205ee6743e564db0635b1929de1", new Class[0], Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // A value that is not a MutablePair throws ClassCastException. The result is whatever
        // resolveIntent returns.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "3436155d9ce5b3fabf72bc9229ee8178", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "3436155d9ce5b3fabf72bc9229ee8178", new Class[]{Object.class}, Object.class) : MovieShowPresenter.isValidShowIntent((MutablePair) obj);
    }
}
