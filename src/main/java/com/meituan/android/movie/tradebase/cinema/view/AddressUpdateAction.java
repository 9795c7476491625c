/*
 * Rx action that forwards each emitted item, cast to MovieCinema, to the static
 * MoviePoiAddressBlock.reportAddressClick along with the block captured when create built the
 * action. Each create call makes a new instance. Like the other adapters here, create and call
 * each check PatchProxy before running their local code.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class AddressUpdateAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * This block receives every report the action forwards. It is set once by the constructor and
     * never reassigned.
     */
    private final MoviePoiAddressBlock addressBlock;

    public AddressUpdateAction(MoviePoiAddressBlock moviePoiAddressBlock) {
        this.addressBlock = moviePoiAddressBlock;
    }

    public static Action1 create(MoviePoiAddressBlock moviePoiAddressBlock) {
        return PatchProxy.isSupport(new Object[]{moviePoiAddressBlock}, null, quickRedirect, true, "56cc6fa4ec4ffb358803fe2d019dae6c", 4611686018427387904L, new Class[]{MoviePoiAddressBlock.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{moviePoiAddressBlock}, null, quickRedirect, true, "56cc6fa4ec4ffb358803fe2d019dae6c", new Class[]{MoviePoiAddressBlock.class}, Action1.class) : new AddressUpdateAction(moviePoiAddressBlock);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "994df87012ded9ad51e2467d39f88ca9", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "994df87012ded9ad51e2467d39f88ca9", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast is the only check on the item: a wrong type throws ClassCastException, and
            // null is forwarded as null.
            MoviePoiAddressBlock.reportAddressClick(this.addressBlock, (MovieCinema) obj);
        }
    }
}
