/*
 * Turns each Throwable an RxJava source emits into a call to
 * CinemaShowPresenter.onLoadCinemaInfoError. The call carries the presenter and the ShowOptions
 * fixed at construction. create builds a new instance each time. Every method first lets
 * PatchProxy check patchRedirect for an installed patch, and if one exists, it runs in place of
 * the body.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaFailAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaShowPresenter presenter;
    /**
     * Holds the ShowOptions captured at creation, not a received result, and forwards it as is to
     * the error handler.
     */
    private final ShowOptions result;

    public CinemaFailAction(CinemaShowPresenter presenter, ShowOptions result) {
        this.presenter = presenter;
        this.result = result;
    }

    public static rx.functions.Action1 create(CinemaShowPresenter presenter, ShowOptions result) {
        return PatchProxy.isSupport(new Object[]{presenter, result}, (Object)null, patchRedirect, true, "8e365c372ee400e274d1a110adf31da3", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, ShowOptions.class}, rx.functions.Action1.class)?(rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter, result}, (Object)null, patchRedirect, true, "8e365c372ee400e274d1a110adf31da3", new Class[]{CinemaShowPresenter.class, ShowOptions.class}, rx.functions.Action1.class):new CinemaFailAction(presenter, result);
    }

    @Override
    public void call(Object result) {
        if(PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "f9022601949142f418d02e4b04f24f57", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "f9022601949142f418d02e4b04f24f57", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast fails with ClassCastException when the value is not a Throwable.
            CinemaShowPresenter.onLoadCinemaInfoError(this.presenter, this.result, (Throwable)result);
        }

    }
}
