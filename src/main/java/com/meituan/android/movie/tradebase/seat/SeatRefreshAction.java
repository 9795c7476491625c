package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.util.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog pre-show callback that lets the presenter act before the dialog becomes visible.
 */
public final class SeatRefreshAction implements DialogUtils.OnPreShowListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieSeatPresenter presenter;

    public SeatRefreshAction(MovieSeatPresenter presenter) {
        this.presenter = presenter;
    }

    public static DialogUtils.OnPreShowListener create(MovieSeatPresenter presenter) {
        // When a Robust patch is installed, PatchProxy builds the listener instead of this
        // constructor.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "57d9410c7a2d78e415c4dc1574249a27", 4611686018427387904L, new Class[]{MovieSeatPresenter.class}, DialogUtils.OnPreShowListener.class) ? (DialogUtils.OnPreShowListener)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "57d9410c7a2d78e415c4dc1574249a27", new Class[]{MovieSeatPresenter.class}, DialogUtils.OnPreShowListener.class) : new SeatRefreshAction(presenter);
    }

    @Override
    public void onPreShow() {

        // A matching patch replaces the pre-show work and returns before the presenter is reached.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b5efd9171eebfc4f388f083641bd4ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b5efd9171eebfc4f388f083641bd4ae", new Class[0], Void.TYPE);
            return;
        }
        // This runs each time the dialog reports it is about to show, not once per dialog.
        MovieSeatPresenter.onRefreshPreShow(this.presenter);
    }
}
