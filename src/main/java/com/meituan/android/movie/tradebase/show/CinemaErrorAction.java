/*
 * Turns each Throwable an RxJava source emits into a presenter call. call casts the value to
 * Throwable and passes it to CinemaShowPresenter.onRefreshCinemaInfoError, along with the
 * presenter and the ShowOptions captured at construction. Instances are built through create. Each
 * method first asks PatchProxy whether a hot patch is registered under patchRedirect, and if one
 * is, it runs the patch instead of its own body.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaShowPresenter presenter;
    /**
     * Holds the ShowOptions given at creation, not a received value, and passes it unchanged to
     * the handler.
     */
    private final ShowOptions result;

    public CinemaErrorAction(CinemaShowPresenter presenter, ShowOptions result) {
        this.presenter = presenter;
        this.result = result;
    }

    /**
     * Returns a fresh instance on each call unless a patch supplies the object.
     */
    public static rx.functions.Action1 create(CinemaShowPresenter presenter, ShowOptions result) {
        return PatchProxy.isSupport(new Object[]{presenter, result}, (Object)null, patchRedirect, true, "876927747a544381e2a726dd4741a1d6", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, ShowOptions.class}, rx.functions.Action1.class)?(rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter, result}, (Object)null, patchRedirect, true, "876927747a544381e2a726dd4741a1d6", new Class[]{CinemaShowPresenter.class, ShowOptions.class}, rx.functions.Action1.class):new CinemaErrorAction(presenter, result);
    }

    @Override
    public void call(Object result) {
        if(PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "4eb689823de50f0f4b896d5014af37a5", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "4eb689823de50f0f4b896d5014af37a5", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException if the emitted value is anything other than a
            // Throwable.
            CinemaShowPresenter.onRefreshCinemaInfoError(this.presenter, this.result, (Throwable)result);
        }

    }
}
