/*
 * Binds one dialog item and the order-detail fragment at creation. On each RxJava emission it
 * casts the value to String and hands all three to the static onSuccessDialogJump. Both the
 * factory and call first check PatchProxy for a redirect through patchRedirect; if one exists,
 * they delegate to it instead.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogTextAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed for the instance's life, so every emission refers to the same dialog item.
     */
    private final MovieOrderDialogWrapper.MovieOrderDialogData dialogData;
    private final OrderDetailFragment presenter;

    public DialogTextAction(OrderDetailFragment orderDetailFragment, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        this.presenter = orderDetailFragment;
        this.dialogData = movieOrderDialogData;
    }

    /**
     * Returns the callback as an Action1; when a redirect exists, its result is returned instead
     * of a new instance.
     */
    public static rx.functions.Action1 create(OrderDetailFragment orderDetailFragment, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, movieOrderDialogData}, null, patchRedirect, true, "86daea28764226e1ed1195bb703a2caf", 4611686018427387904L, new Class[]{OrderDetailFragment.class, MovieOrderDialogWrapper.MovieOrderDialogData.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment, movieOrderDialogData}, null, patchRedirect, true, "86daea28764226e1ed1195bb703a2caf", new Class[]{OrderDetailFragment.class, MovieOrderDialogWrapper.MovieOrderDialogData.class}, rx.functions.Action1.class);
        }
        return new DialogTextAction(orderDetailFragment, movieOrderDialogData);
    }

    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "f0f5165b34f08a53d2aaf4948723fe74", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "f0f5165b34f08a53d2aaf4948723fe74", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Values that are not Strings throw ClassCastException at this cast; null is passed
            // through.
            OrderDetailFragment.onSuccessDialogJump(this.presenter, this.dialogData, (String) value);
        }
    }
}
