/*
 * Wraps a FilterCallback as an RxJava Action3: the three arguments of each call are cast to
 * MovieSubItem and passed, in the same order, to onRestored in one call. create is the factory.
 * Both create and call ask PatchProxy first whether a patch replaces them, and return the patched
 * result if so.
 */
package com.meituan.android.movie.tradebase.cinemalist.common;

import com.meituan.android.movie.tradebase.cinema.FilterCallback;
import com.meituan.android.movie.tradebase.cinema.MovieSubItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action3;

/**
 * Adapts an RxJava three-argument action so a restored triple of selections reaches
 * FilterCallback in one call.
 */
public final class SubItemTripleCallback implements Action3 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Receiver of every restored triple; it is final, so an adapter forwards to one callback for
     * its whole life.
     */
    private final FilterCallback target;

    public SubItemTripleCallback(FilterCallback target) {
        this.target = target;
    }

    public static Action3 create(FilterCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, patchRedirect, true, "65c7ff1df9fa2192bc1eb31f6d9fd44e", 4611686018427387904L, new Class[]{FilterCallback.class}, Action3.class)) {
            return (Action3) PatchProxy.accessDispatch(new Object[]{callback}, null, patchRedirect, true, "65c7ff1df9fa2192bc1eb31f6d9fd44e", new Class[]{FilterCallback.class}, Action3.class);
        }
        return new SubItemTripleCallback(callback);
    }

    @Override
    public void call(Object first, Object second, Object third) {
        if (PatchProxy.isSupport(new Object[]{first, second, third}, this, patchRedirect, false, "047146eefd7af0d42dd2b717a43b1bc1", 4611686018427387904L, new Class[]{Object.class, Object.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{first, second, third}, this, patchRedirect, false, "047146eefd7af0d42dd2b717a43b1bc1", new Class[]{Object.class, Object.class, Object.class}, Void.TYPE);
            return;
        }
        // The argument order is kept: first, second and third go to onRestored's first, second and
        // third parameters. A null argument passes through its cast, but any argument that is not
        // a MovieSubItem throws ClassCastException.
        this.target.onRestored((MovieSubItem) first, (MovieSubItem) second, (MovieSubItem) third);
    }
}
