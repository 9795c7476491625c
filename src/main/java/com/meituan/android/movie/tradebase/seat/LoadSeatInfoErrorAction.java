/*
 * Error handler for loadSeatInfo's stream: it keeps one presenter and forwards the failure, cast
 * to Throwable, to SeatPresenter.onSeatInfoError, which does nothing when no view is attached and
 * otherwise shows the error and logs it under "load seat info".
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadSeatInfoErrorAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final; fixed by create or the constructor.
     */
    private final SeatPresenter presenter;

    public LoadSeatInfoErrorAction(SeatPresenter seatPresenter) {
        presenter = seatPresenter;
    }

    public static rx.functions.Action1 create(SeatPresenter presenter) {
        // If a patch applies to create, the patch's Action1 is returned and no new instance is
        // built.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "08aa1fa0cd38df50836624a548a26a47", 4611686018427387904L, new Class[]{SeatPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "08aa1fa0cd38df50836624a548a26a47", new Class[]{SeatPresenter.class}, rx.functions.Action1.class);
        }
        return new LoadSeatInfoErrorAction(presenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "b606cb52362412702b3ae483b306487a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "b606cb52362412702b3ae483b306487a", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        SeatPresenter.onSeatInfoError(presenter, (Throwable) obj);
    }
}
