/*
 * Carries a titled price breakdown: priceDetailTitle heads a list of entries, and each entry pairs
 * a label with a price description kept as text.
 */
package com.meituan.android.movie.tradebase.deal.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieDealPriceItems implements Serializable {

    public List<MovieDealPriceItem> priceDetails;
    public String priceDetailTitle;

    @Keep
    public static class MovieDealPriceItem implements Serializable {

        public String title;
        public String priceDesc;
    }
}
