/*
 * Builds one shared Gson instance when the class is first initialised and hands it out through
 * getGson. The builder registers custom deserializers for pay orders, prices, the most-wish list
 * wrapper and cinema lists. It also sets a fixed date pattern and adds an adapter factory, so
 * every caller parses these types the same way.
 */
package com.calrevex.trade;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaList;
import com.meituan.android.movie.tradebase.model.MovieMostWishListWrapper;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePrice;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieGsonFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the static block below and final, so it cannot be swapped afterwards; a Gson
     * instance can be shared across threads.
     */
    private static final Gson gson;

    public MovieGsonFactory() {
    }

    static {
        // If PatchProxy.isSupport reports a redirect, the dispatched code runs instead and gson is
        // left null.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6291746f4583294e7d7f374c47318ba1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6291746f4583294e7d7f374c47318ba1", new Class[0], Void.TYPE);
            gson = null;
        } else {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(MoviePayOrder.class, new MoviePayOrder.MoviePayOrderDeserializer());
            gsonBuilder.registerTypeAdapter(MoviePrice.class, new MoviePrice.MoviePriceDeserializer());
            gsonBuilder.registerTypeAdapter(MovieMostWishListWrapper.class, new MovieMostWishListWrapper.MostWishListWrapperAdapter());
            gsonBuilder.registerTypeAdapter(MovieCinemaList.class, new MovieCinemaList.CinemaListDeserializer());
            // Date fields are read and written with this pattern: year-month-day, then 24-hour
            // time with seconds.
            gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            gsonBuilder.registerTypeAdapterFactory(new com.meituan.android.movie.tradebase.ErrorResponseAdapterFactory());
            gson = gsonBuilder.create();
        }
    }

    /**
     * Without a redirect, every call returns the same object built in the static block.
     */
    public static Gson getGson() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "13cc28b8724f67166095d51ad1af4d03", 4611686018427387904L, new Class[0], Gson.class) ? (Gson) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "13cc28b8724f67166095d51ad1af4d03", new Class[0], Gson.class) : gson;
    }
}
