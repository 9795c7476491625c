/*
 * RxJava callback that casts each emitted value to Boolean and passes it to
 * SeatOrderListFragment.invokeShowContent, together with the fragment captured at creation. A
 * patch reported through PatchProxy can take over either the factory or the call.
 */
package com.calrevex.trade.order.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class BooleanHandler implements Action1 {
    /**
     * Public and static, so it is shared by every instance, and other code can assign it. The
     * PatchProxy checks in this class read it to decide whether a replacement body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatOrderListFragment presenter;

    public BooleanHandler(SeatOrderListFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SeatOrderListFragment presenter) {
        // Builds a new handler bound to the given fragment. If a patch handles the factory
        // instead, its result is returned cast to Action1.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "10c8b3db8afe2b171a7fdfbe5f4d783b", 4611686018427387904L, new Class[]{SeatOrderListFragment.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "10c8b3db8afe2b171a7fdfbe5f4d783b", new Class[]{SeatOrderListFragment.class}, Action1.class) : new BooleanHandler(presenter);
    }

    @Override
    public void call(Object isEmpty) {
        if (PatchProxy.isSupport(new Object[]{isEmpty}, this, changeQuickRedirect, false, "96c72d6534fd098e4be9860ac992da77", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{isEmpty}, this, changeQuickRedirect, false, "96c72d6534fd098e4be9860ac992da77", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a Boolean fails this cast with ClassCastException before the
            // fragment is reached.
            SeatOrderListFragment.invokeShowContent(this.presenter, (Boolean) isEmpty);
        }
    }
}
