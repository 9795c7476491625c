/*
 * An Rx Action1 that forwards each Long it receives to OrderDetailFragment.onMovieReviewClick,
 * along with the fragment captured by create. The factory and call each defer to a PatchProxy
 * dispatch when one is reported.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PresenterLongAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the fragment for as long as the subscription keeps this action.
     */
    private final OrderDetailFragment presenter;

    public PresenterLongAction(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "9239d13f7218691853c16d2d76541976", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "9239d13f7218691853c16d2d76541976", new Class[]{OrderDetailFragment.class}, Action1.class);
        }
        return new PresenterLongAction(orderDetailFragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "6af9d18d847cd1c07054ace7301f4967", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "6af9d18d847cd1c07054ace7301f4967", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The value is cast to the boxed Long, not unboxed, so a null event reaches
            // onMovieReviewClick as null rather than failing here.
            OrderDetailFragment.onMovieReviewClick(this.presenter, (Long) obj);
        }
    }
}
