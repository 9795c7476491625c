/*
 * Casts each value emitted to this RxJava Action1 to MovieShowVipInfo and passes it, with the
 * presenter stored at construction, to the static MovieShowPresenter.onVipInfoClick.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class VipInfoHandler implements Action1 {
    /**
     * Hot-patch hook read by both PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, so one handler forwards to exactly one presenter.
     */
    private final MovieShowPresenter presenter;

    public VipInfoHandler(MovieShowPresenter movieShowPresenter) {
        this.presenter = movieShowPresenter;
    }

    public static Action1 create(MovieShowPresenter movieShowPresenter) {
        // Each unpatched call creates a distinct handler; nothing is reused.
        return PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "43d6fa96af52b56be5e223043f291bb8", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "43d6fa96af52b56be5e223043f291bb8", new Class[]{MovieShowPresenter.class}, Action1.class) : new VipInfoHandler(movieShowPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "32d6ba61204c1a8347ffaa7016549845", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "32d6ba61204c1a8347ffaa7016549845", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast lets null through unchanged; any value that is not a MovieShowVipInfo throws
        // ClassCastException.
        MovieShowPresenter.onVipInfoClick(this.presenter, (MovieShowVipInfo) obj);
    }
}
