/*
 * Binds an OrderRelationView into an RxJava Action1 so the discount row's click stream can report
 * a statistic per click. observeRelations builds one through create and attaches it with doOnNext
 * ahead of the merged URL stream.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DiscountTrackAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so the tracking call can resolve its event text through this view's context.
     */
    private final OrderRelationView orderRelationView;

    public DiscountTrackAction(OrderRelationView view) {
        this.orderRelationView = view;
    }

    public static Action1 create(OrderRelationView view) {
        // After the patch check, each call returns a new action bound to the given view.
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "ddcdd9ce6f1e388c360c3765e371d277", 4611686018427387904L, new Class[]{OrderRelationView.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "ddcdd9ce6f1e388c360c3765e371d277", new Class[]{OrderRelationView.class}, Action1.class);
        }
        return new DiscountTrackAction(view);
    }

    @Override
    public void call(Object obj) {
        // A registered patch replaces the body; otherwise the jump URL is cast to String and
        // handed to the static tracker.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "6ec14b53341ed46a035ded233499cf00", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "6ec14b53341ed46a035ded233499cf00", new Class[]{Object.class}, Void.TYPE);
        } else {
            OrderRelationView.trackDiscountClick(this.orderRelationView, (String) obj);
        }
    }
}
