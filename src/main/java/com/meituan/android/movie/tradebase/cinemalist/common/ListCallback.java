/*
 * Wraps a FilterCallback as an RxJava Action1, so each value an Observable emits is cast to a List
 * and handed to onGroupsLoaded. create builds the adapter. In create and in call, a PatchProxy
 * check runs first; when it reports support, the patched dispatch runs and the body is skipped.
 */
package com.meituan.android.movie.tradebase.cinemalist.common;

import com.meituan.android.movie.tradebase.cinema.FilterCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action1;

/**
 * Adapts an RxJava single-argument action to FilterCallback, forwarding each emitted value
 * as the loaded group list.
 */
public final class ListCallback implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Receiver of every forwarded value; the field is final, so one adapter always reports to the
     * same callback.
     */
    private final FilterCallback target;

    public ListCallback(FilterCallback target) {
        this.target = target;
    }

    public static Action1 create(FilterCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, patchRedirect, true, "8e02c5e37bd820bbd3d85525f7d50a02", 4611686018427387904L, new Class[]{FilterCallback.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{callback}, null, patchRedirect, true, "8e02c5e37bd820bbd3d85525f7d50a02", new Class[]{FilterCallback.class}, Action1.class);
        }
        return new ListCallback(callback);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "1baa68687db4b1a7b84e73081e5aefa1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "1baa68687db4b1a7b84e73081e5aefa1", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The unchecked cast to List throws ClassCastException if the stream emits a value of any
        // other type.
        this.target.onGroupsLoaded((List) obj);
    }
}
