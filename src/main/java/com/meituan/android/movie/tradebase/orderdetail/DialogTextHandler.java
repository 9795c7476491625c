/*
 * Ties a dialog item and the order-detail fragment to an RxJava callback. Every string it receives
 * is routed into a static fragment helper together with both bound objects. PatchProxy is
 * consulted before the factory and before the callback body, so a registered redirect can take
 * over either one.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx callback that binds one dialog item at creation and sends each emitted string to
 * onSuccessDialogLink.
 */
public final class DialogTextHandler implements rx.functions.Action1 {
    /**
     * Redirect table that PatchProxy checks before each method body here.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final MovieOrderDialogWrapper.MovieOrderDialogData dialogData;
    /**
     * Passed as the first argument because the fragment helper it calls is static.
     */
    private final OrderDetailFragment presenter;

    public DialogTextHandler(OrderDetailFragment orderDetailFragment, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        this.presenter = orderDetailFragment;
        this.dialogData = movieOrderDialogData;
    }

    /**
     * Builds a new handler unless a redirect answers first, in which case the redirect's Action1
     * is returned.
     */
    public static rx.functions.Action1 create(OrderDetailFragment orderDetailFragment, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, movieOrderDialogData}, null, patchRedirect, true, "2cf4a5e0316cebc898587949ff8eb6ce", 4611686018427387904L, new Class[]{OrderDetailFragment.class, MovieOrderDialogWrapper.MovieOrderDialogData.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment, movieOrderDialogData}, null, patchRedirect, true, "2cf4a5e0316cebc898587949ff8eb6ce", new Class[]{OrderDetailFragment.class, MovieOrderDialogWrapper.MovieOrderDialogData.class}, rx.functions.Action1.class);
        }
        return new DialogTextHandler(orderDetailFragment, movieOrderDialogData);
    }

    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "43ec37c18236f69fc30b328b53aede52", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "43ec37c18236f69fc30b328b53aede52", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The String cast fails with ClassCastException for any other type; null is passed
            // through unchanged.
            OrderDetailFragment.onSuccessDialogLink(this.presenter, this.dialogData, (String) value);
        }
    }
}
