/*
 * Turns a MovieShowPresenter into an rx Action1, so each item a stream emits is cast to PList and
 * passed with the presenter to the static MovieShowPresenter.onPlistClick. The factory and call
 * each check PatchProxy.isSupport first. When it reports a redirect through patchRedirect, the
 * work goes to PatchProxy.accessDispatch and the normal body is skipped.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaListSubscriber implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final MovieShowPresenter target;

    /**
     * Without a redirect, returns a new instance bound to target. target is not checked for null.
     */
    public static Action1 create(MovieShowPresenter target) {
        return PatchProxy.isSupport(new Object[]{target}, null, patchRedirect, true, "f0609da4856c14c7d72581345155a167", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{target}, null, patchRedirect, true, "f0609da4856c14c7d72581345155a167", new Class[]{MovieShowPresenter.class}, Action1.class) : new CinemaListSubscriber(target);
    }

    public CinemaListSubscriber(MovieShowPresenter target) {
        this.target = target;
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "191d927ef25535993025ea3f065f0c65", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "191d927ef25535993025ea3f065f0c65", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException for any item that is not a PList. A null item
            // passes the cast unchanged.
            MovieShowPresenter.onPlistClick(this.target, (PList) o);
        }
    }
}
