/*
 * Bridges an RxJava success callback to the static SeatOrderPayPresenter.showPayInfo and holds
 * only the presenter the values belong to. create and call each check PatchProxy first. When it
 * reports a redirect they return or run the redirected path instead of the normal body.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Passes each received pay info to SeatOrderPayPresenter for display.
 */
public final class PayInfoAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final and set once; null is not rejected here and would only be passed on to showPayInfo.
     */
    private final SeatOrderPayPresenter presenter;

    public PayInfoAction(SeatOrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(SeatOrderPayPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "dfb8c736b69f99f3d28e9f04e14bf88a", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "dfb8c736b69f99f3d28e9f04e14bf88a", new Class[]{SeatOrderPayPresenter.class}, rx.functions.Action1.class);
        } else {
            return new PayInfoAction(presenter);
        }
    }

    @Override
    public void call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, patchRedirect, false, "da2117c14804e12d054003b9c643401d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, patchRedirect, false, "da2117c14804e12d054003b9c643401d", new Class[]{Object.class}, Void.TYPE);
        } else {
            SeatOrderPayPresenter.showPayInfo(presenter, (MoviePayInfoBase) object);
        }
    }
}
