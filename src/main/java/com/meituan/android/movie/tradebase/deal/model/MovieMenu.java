/*
 * Holds one titled menu for a deal. Each item keeps its name and amount as text, a float price and
 * a double subtotal.
 */
package com.meituan.android.movie.tradebase.deal.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieMenu implements Serializable {

    public List<MovieMenuItem> items;
    public String title;

    @Keep
    public static class MovieMenuItem implements Serializable {

        public String amount;
        public String name;
        public float price;
        public double subtotal;
    }
}
