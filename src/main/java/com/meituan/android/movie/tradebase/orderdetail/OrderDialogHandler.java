/*
 * Binds an OrderDetailFragment together with a MovieOrderDialogData captured at creation, and on
 * each emission calls OrderDetailFragment.onSuccessDialogShow with both the captured data and the
 * emitted data. The handler therefore carries two dialog values into one call: one fixed when
 * create is called and one supplied by the stream. As elsewhere in this package, PatchProxy can
 * redirect both the factory and the call.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper.MovieOrderDialogData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class OrderDialogHandler implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The dialog data captured at creation, passed as the first data argument on every emission.
     */
    private final MovieOrderDialogData dialogData;
    /**
     * The fragment whose success-dialog method is invoked.
     */
    private final OrderDetailFragment target;

    /**
     * The constructor takes the fragment first and then the data, the same order create uses;
     * swapping the arguments does not compile because the types differ.
     */
    public OrderDialogHandler(OrderDetailFragment orderDetailFragment, MovieOrderDialogData movieOrderDialogData) {
        this.target = orderDetailFragment;
        this.dialogData = movieOrderDialogData;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment, MovieOrderDialogData movieOrderDialogData) {
        // Both captured arguments are listed for PatchProxy together with their classes, so a
        // redirect receives the same pair that the constructor would have taken.
        return (!PatchProxy.isSupport(new Object[]{orderDetailFragment, movieOrderDialogData}, null, quickRedirect, true, "ade056cb79aa2fc763836e0c77eaf428", 4611686018427387904L, new Class[]{OrderDetailFragment.class, MovieOrderDialogData.class}, Action1.class)) ? new OrderDialogHandler(orderDetailFragment, movieOrderDialogData) : (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment, movieOrderDialogData}, null, quickRedirect, true, "ade056cb79aa2fc763836e0c77eaf428", new Class[]{OrderDetailFragment.class, MovieOrderDialogData.class}, Action1.class);
    }

    @Override
    public void call(Object obj) {
        // Both the captured dialogData and the emitted value go to onSuccessDialogShow; the
        // emitted object must be MovieOrderDialogData or the cast throws.
        if (!PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "d07fa06f134af3c03ec756a28b62236e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            OrderDetailFragment.onSuccessDialogShow(this.target, this.dialogData, (MovieOrderDialogData) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "d07fa06f134af3c03ec756a28b62236e", new Class[]{Object.class}, Void.TYPE);
        }
    }
}
