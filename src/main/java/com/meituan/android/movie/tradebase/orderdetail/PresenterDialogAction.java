/*
 * An Rx Action1 that passes each CartoonListHolder it receives to
 * OrderDetailFragment.onSingleCartoonClick, together with the fragment captured by create. Both
 * the factory and call first let PatchProxy dispatch to a patch and skip their own body when it
 * does.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDetailPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PresenterDialogAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment stays referenced for as long as any subscription keeps this action.
     */
    private final OrderDetailFragment presenter;

    public PresenterDialogAction(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "78356024eb828d7c7720d3f9dd0ab54e", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "78356024eb828d7c7720d3f9dd0ab54e", new Class[]{OrderDetailFragment.class}, Action1.class);
        }
        return new PresenterDialogAction(orderDetailFragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d21d55fc908dfec407c2bc5cfc393190", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d21d55fc908dfec407c2bc5cfc393190", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast is unchecked, so a value of another type throws ClassCastException inside
            // the subscriber.
            OrderDetailFragment.onSingleCartoonClick(this.presenter, (OrderDetailPresenter.CartoonListHolder) obj);
        }
    }
}
