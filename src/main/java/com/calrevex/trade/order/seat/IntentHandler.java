/*
 * Action for an RxJava stream that passes each emitted MutablePair, along with the fragment held
 * since construction, to SeatOrderListFragment.invokeOnEndorseResult. A patch found through
 * PatchProxy replaces the whole body when present.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class IntentHandler implements Action1 {
    /**
     * Static and therefore shared by every IntentHandler, so assigning it affects all instances at
     * once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatOrderListFragment presenter;

    public IntentHandler(SeatOrderListFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SeatOrderListFragment presenter) {
        // Returns a fresh handler on each call unless a patch supplies the result, which is then
        // cast to Action1.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "dfcfddfd369380eb6ca02792df89db12", 4611686018427387904L, new Class[]{SeatOrderListFragment.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "dfcfddfd369380eb6ca02792df89db12", new Class[]{SeatOrderListFragment.class}, Action1.class) : new IntentHandler(presenter);
    }

    @Override
    public void call(Object intentPair) {
        // Instance-level check: it passes this and false, where create passes null and true.
        if (PatchProxy.isSupport(new Object[]{intentPair}, this, changeQuickRedirect, false, "4215b88ffc4b6b2a22de80aca8501022", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intentPair}, this, changeQuickRedirect, false, "4215b88ffc4b6b2a22de80aca8501022", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The source must emit MutablePair values, or the cast throws.
            SeatOrderListFragment.invokeOnEndorseResult(this.presenter, (MutablePair) intentPair);
        }
    }
}
