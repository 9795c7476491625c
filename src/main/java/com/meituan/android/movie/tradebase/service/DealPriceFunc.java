/*
 * Packages the inputs for MovieDealService.createPreOrderRequest (service, MovieDeal, count, id,
 * latitude and longitude) into a Func1 whose call supplies the final argument, a String token.
 * create returns a new instance for each set of inputs unless PatchProxy reports a redirect, in
 * which case accessDispatch supplies the Func1. The fields are final, so a given instance builds
 * requests for one fixed deal, count and coordinate pair.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class DealPriceFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieDealService service;
    private final long id;
    private final int count;
    private final double latitude;
    private final double longitude;
    private final MovieDeal deal;

    /**
     * Latitude and longitude are stored exactly as passed; no validation happens in the
     * constructor.
     */
    public DealPriceFunc(MovieDealService service, MovieDeal deal, int count, long id, double latitude, double longitude) {
        this.service = service;
        this.deal = deal;
        this.count = count;
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static Func1 create(MovieDealService service, MovieDeal deal, int count, long id, double latitude, double longitude) {
        // int.class, long.class and double.class are the same Class objects as Integer.TYPE,
        // Long.TYPE and Double.TYPE, so this signature description has the same form as the other
        // factories. Each primitive is boxed into the Object array in parameter order.
        return PatchProxy.isSupport(new Object[]{service, deal, new Integer(count), new Long(id),
                new Double(latitude), new Double(longitude)}, null, changeQuickRedirect, true,
                "4687b19fa9ee6ea5bc451e04753c7e31", 4611686018427387904L,
                new Class[]{MovieDealService.class, MovieDeal.class, int.class, long.class, double.class,
                        double.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{service, deal,
                new Integer(count), new Long(id), new Double(latitude), new Double(longitude)}, null,
                changeQuickRedirect, true, "4687b19fa9ee6ea5bc451e04753c7e31", new Class[]
                        {MovieDealService.class, MovieDeal.class, int.class, long.class, double.class,
                                double.class}, Func1.class) : new DealPriceFunc(service, deal, count, id,
                latitude, longitude);
    }

    @Override
    public final Object call(Object token) {
        // Arguments reach createPreOrderRequest as service, deal, count, id, latitude, longitude,
        // then the token cast to String. A non-String token throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false,
                "6c9e35334213ca7f8f62b62dcaefee6d", 4611686018427387904L, new Class[]{Object.class},
                Object.class) ? PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect,
                false, "6c9e35334213ca7f8f62b62dcaefee6d", new Class[]{Object.class},
                Object.class) : MovieDealService.createPreOrderRequest(service, deal, count, id, latitude, longitude,
                (String) token);
    }
}
