/*
 * Wraps a FilterCallback as an RxJava Action1, so each emitted value is cast to MovieSubItem and
 * passed to onGroupPicked. create is the factory. Both create and call ask PatchProxy first, and
 * when it reports support they return the dispatched patch result instead of running the body.
 */
package com.meituan.android.movie.tradebase.cinemalist.common;

import com.meituan.android.movie.tradebase.cinema.FilterCallback;
import com.meituan.android.movie.tradebase.cinema.MovieSubItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Adapts an RxJava single-argument action to FilterCallback, forwarding each emitted value
 * as the picked group item.
 */
public final class SubItemCallback implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Receiver of every picked item, fixed at construction because the field is final.
     */
    private final FilterCallback target;

    public SubItemCallback(FilterCallback target) {
        this.target = target;
    }

    public static Action1 create(FilterCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, patchRedirect, true, "a48c2ed44fee9ceaa111680f123de828", 4611686018427387904L, new Class[]{FilterCallback.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{callback}, null, patchRedirect, true, "a48c2ed44fee9ceaa111680f123de828", new Class[]{FilterCallback.class}, Action1.class);
        }
        return new SubItemCallback(callback);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "b21c9567757c6a214327f56f2b42563c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "b21c9567757c6a214327f56f2b42563c", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A null emission passes through the cast and reaches onGroupPicked as null. A value of
        // another type throws ClassCastException here.
        this.target.onGroupPicked((MovieSubItem) obj);
    }
}
