/*
 * A side-effect-only RxJava Action1 singleton that passes each MovieMmcsResponse to
 * MovieDealService.checkResponse and returns nothing. The single instance is created during class
 * initialization and handed out by getInstance. Each method consults PatchProxy and runs
 * accessDispatch instead of the local body when a redirect exists.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class MmcsResponseAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static MmcsResponseAction INSTANCE;

    static {
        // Void.TYPE declares that the redirected initializer returns nothing; INSTANCE is assigned
        // only when no redirect is taken.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4a2cb547347728b711787e922ca1445a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4a2cb547347728b711787e922ca1445a", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new MmcsResponseAction();
        }
    }

    public static Action1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9e99daaa42b833129895280e43364974", 4611686018427387904L, new Class[0], Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9e99daaa42b833129895280e43364974", new Class[0], Action1.class) : INSTANCE;
    }

    @Override
    public final void call(Object movieMmcsResponse) {
        // Unlike the Func1 classes in this package, the redirected path here returns nothing, so
        // any dispatch result is discarded and the method simply ends.
        if (PatchProxy.isSupport(new Object[]{movieMmcsResponse}, this, changeQuickRedirect, false, "47914e8b79729005de8fb1a3d78cf526", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieMmcsResponse}, this, changeQuickRedirect, false, "47914e8b79729005de8fb1a3d78cf526", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Any exception thrown by checkResponse propagates out of call unchanged, since
            // nothing here catches it.
            MovieDealService.checkResponse((MovieMmcsResponse) movieMmcsResponse);
        }
    }
}
