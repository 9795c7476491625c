/*
 * Bridges an Rx stream to MoviePoiAddressBlock: each emitted item is cast to MovieCinema and
 * handed, together with the block captured at construction, to the block's static
 * reportPhoneClick. Both create and call first ask PatchProxy whether quickRedirect takes over the
 * method, and run their own body only when it does not.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class AddressShowAction implements Action1 {
    /**
     * PatchProxy reads this hook on every create and call; when it claims a method, that method's
     * own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final MoviePoiAddressBlock addressBlock;

    public AddressShowAction(MoviePoiAddressBlock moviePoiAddressBlock) {
        this.addressBlock = moviePoiAddressBlock;
    }

    public static Action1 create(MoviePoiAddressBlock moviePoiAddressBlock) {
        return PatchProxy.isSupport(new Object[]{moviePoiAddressBlock}, null, quickRedirect, true, "9948dacc11c7beb5809462cfbee51b3f", 4611686018427387904L, new Class[]{MoviePoiAddressBlock.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{moviePoiAddressBlock}, null, quickRedirect, true, "9948dacc11c7beb5809462cfbee51b3f", new Class[]{MoviePoiAddressBlock.class}, Action1.class) : new AddressShowAction(moviePoiAddressBlock);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "529bddcf547ffa0fbae91ae536fef302", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "529bddcf547ffa0fbae91ae536fef302", new Class[]{Object.class}, Void.TYPE);
        } else {
            // An item that is not a MovieCinema throws ClassCastException here, while null passes
            // the cast and reaches reportPhoneClick as null.
            MoviePoiAddressBlock.reportPhoneClick(this.addressBlock, (MovieCinema) obj);
        }
    }
}
