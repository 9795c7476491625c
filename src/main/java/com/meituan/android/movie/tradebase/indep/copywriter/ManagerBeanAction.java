/*
 * Adapts a MovieCopyWriterManager to an RxJava Action1 so a loaded copy-writer bean can be
 * forwarded to it. The manager is fixed at construction. Each call casts the emitted value to
 * MovieCopyWriterBean and hands it to MovieCopyWriterManager.onBeanLoaded.
 */
package com.meituan.android.movie.tradebase.indep.copywriter;

import com.meituan.android.movie.tradebase.indep.copywriter.model.MovieCopyWriterBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ManagerBeanAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final MovieCopyWriterManager manager;

    /**
     * Used by loadCopyWriter to build its success callback around the manager that started the
     * request.
     */
    public static Action1 create(MovieCopyWriterManager manager) {
        return PatchProxy.isSupport(new Object[]{manager}, null, patchRedirect, true, "3c8fad4435044b46a9e231bdffee9364", 4611686018427387904L, new Class[]{MovieCopyWriterManager.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{manager}, null, patchRedirect, true, "3c8fad4435044b46a9e231bdffee9364", new Class[]{MovieCopyWriterManager.class}, Action1.class) : new ManagerBeanAction(manager);
    }

    public ManagerBeanAction(MovieCopyWriterManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "2e876336eac6e16c529de458ab1e30c2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "2e876336eac6e16c529de458ab1e30c2", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MovieCopyWriterBean throws ClassCastException here, while null
            // passes the cast and reaches the manager.
            MovieCopyWriterManager.onBeanLoaded(this.manager, (MovieCopyWriterBean) value);
        }
    }
}
