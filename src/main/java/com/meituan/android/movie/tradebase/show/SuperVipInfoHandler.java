/*
 * Routes each MovieShowSuperVipInfo emitted to this RxJava Action1 into the static
 * MovieShowPresenter.onSuperVipInfoClick, passing the presenter captured by the constructor as the
 * first argument.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.MovieShowSuperVipInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SuperVipInfoHandler implements Action1 {
    /**
     * PatchProxy consults this before create and call run their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieShowPresenter presenter;

    public SuperVipInfoHandler(MovieShowPresenter movieShowPresenter) {
        this.presenter = movieShowPresenter;
    }

    public static Action1 create(MovieShowPresenter movieShowPresenter) {
        // When unpatched, returns a new handler for every call; when patched, returns the patch's
        // Action1.
        return PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "0b4922f9f231773a2748c411e9315002", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "0b4922f9f231773a2748c411e9315002", new Class[]{MovieShowPresenter.class}, Action1.class) : new SuperVipInfoHandler(movieShowPresenter);
    }

    @Override
    public void call(Object obj) {
        // After a patch dispatch the method returns at once, so the value is not forwarded twice.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "161b87cf91df8969d9e757f7b9277eee", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "161b87cf91df8969d9e757f7b9277eee", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Values that are not MovieShowSuperVipInfo throw ClassCastException at this cast.
        MovieShowPresenter.onSuperVipInfoClick(this.presenter, (MovieShowSuperVipInfo) obj);
    }
}
