/*
 * Holds two string-keyed maps of per-seat price data and looks entries up by an int turned into
 * its decimal string. Each lookup first asks PatchProxy.isSupport and, when it reports support,
 * returns whatever PatchProxy.accessDispatch gives instead of running its own body. Otherwise a
 * null map yields null, the same result as a missing key.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;

@Keep
public class MovieSeatPriceHolder implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys are matched against String.valueOf of an int, so a map loaded with keys such as "03" or
     * " 3" is never hit by getSelectedPrice.
     */
    public HashMap<String, MovieSeatPrice> seatsPrice;

    public HashMap<String, MovieSeatPriceDetail> seatsPriceDetail;

    public MovieSeatPriceHolder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b624d2b232b351f76f4c500be3d69aa2", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b624d2b232b351f76f4c500be3d69aa2", new Class[0], Void.TYPE);
        }
    }

    /**
     * For i = 3 this looks up the key "3"; a null seatsPriceDetail map or an absent key both give
     * null, so callers must handle null.
     */
    public MovieSeatPriceDetail getPriceDetail(int i) {
        return PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "5db007c756cee81cdb6d27346e6a55b8", 4611686018427387904L, new Class[]{Integer.TYPE}, MovieSeatPriceDetail.class) ? (MovieSeatPriceDetail) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "5db007c756cee81cdb6d27346e6a55b8", new Class[]{Integer.TYPE}, MovieSeatPriceDetail.class) : seatsPriceDetail == null ? null : seatsPriceDetail.get(String.valueOf(i));
    }

    public MovieSeatPrice getSelectedPrice(int i) {
        return PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "5047e632279ec0f9b05c8fb50d56ef98", 4611686018427387904L, new Class[]{Integer.TYPE}, MovieSeatPrice.class) ? (MovieSeatPrice) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "5047e632279ec0f9b05c8fb50d56ef98", new Class[]{Integer.TYPE}, MovieSeatPrice.class) : seatsPrice == null ? null : seatsPrice.get(String.valueOf(i));
    }
}
