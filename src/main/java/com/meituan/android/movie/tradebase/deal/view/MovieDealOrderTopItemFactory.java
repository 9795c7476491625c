/*
 * Wraps a top item and display metrics in an RxJava Func0 so that building the price tag style
 * waits until call runs. create builds the wrapper. Each call passes the same two captured values
 * to MovieDealOrderTopItem.createPriceTagStyle and returns whatever it produces for that call.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func0;

/**
 * Implements the raw Func0 type, so call returns a plain Object that callers must cast.
 */
public final class MovieDealOrderTopItemFactory implements Func0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieDealOrderTopItem topItem;
    private final DisplayMetrics displayMetrics;

    public MovieDealOrderTopItemFactory(MovieDealOrderTopItem topItem, DisplayMetrics displayMetrics) {
        this.topItem = topItem;
        this.displayMetrics = displayMetrics;
    }

    /**
     * Static entry point; unlike the constructor, it goes through the PatchProxy check first.
     */
    public static Func0 create(MovieDealOrderTopItem topItem, DisplayMetrics displayMetrics) {
        if (PatchProxy.isSupport(new Object[]{topItem, displayMetrics}, null, changeQuickRedirect, true, "0c40b33cc7b934042b955ab2b212fc52", 4611686018427387904L, new Class[]{MovieDealOrderTopItem.class, DisplayMetrics.class}, Func0.class)) {
            return (Func0) PatchProxy.accessDispatch(new Object[]{topItem, displayMetrics}, null, changeQuickRedirect, true, "0c40b33cc7b934042b955ab2b212fc52", new Class[]{MovieDealOrderTopItem.class, DisplayMetrics.class}, Func0.class);
        }
        return new MovieDealOrderTopItemFactory(topItem, displayMetrics);
    }

    @Override
    public Object call() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "adcf8ee81a88c97535f196b40ba0dabd", 4611686018427387904L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "adcf8ee81a88c97535f196b40ba0dabd", new Class[0], Object.class);
        }
        return MovieDealOrderTopItem.createPriceTagStyle(topItem, displayMetrics);
    }
}
