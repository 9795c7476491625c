package com.meituan.android.movie.tradebase.cinemalist.common;

import com.meituan.android.movie.tradebase.cinema.CinemaFilterCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.b;

/**
 * Adapts an RxJava single-argument action to CinemaFilterCallback, forwarding each emitted value
 * as the loaded group list.
 */
public final class ListCallback implements b {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaFilterCallback target;

    public ListCallback(CinemaFilterCallback target) {
        this.target = target;
    }

    /**
     * Returns a new adapter unless a patch registered on patchRedirect supplies the instance
     * instead.
     */
    public static b create(CinemaFilterCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, patchRedirect, true, "8e02c5e37bd820bbd3d85525f7d50a02", 4611686018427387904L, new Class[]{CinemaFilterCallback.class}, b.class)) {
            return (b) PatchProxy.accessDispatch(new Object[]{callback}, null, patchRedirect, true, "8e02c5e37bd820bbd3d85525f7d50a02", new Class[]{CinemaFilterCallback.class}, b.class);
        }
        return new ListCallback(callback);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "1baa68687db4b1a7b84e73081e5aefa1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "1baa68687db4b1a7b84e73081e5aefa1", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Raw List cast: element types are not checked here, only when the callback reads them.
        this.target.onGroupsLoaded((List) obj);
    }
}
