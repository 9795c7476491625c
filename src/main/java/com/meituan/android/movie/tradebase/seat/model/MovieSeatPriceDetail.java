/*
 * Holds the original price, a display flag and per-item prices, each with description lines that
 * getDesc joins.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieSeatPriceDetail implements Serializable {

    public String originPrice;
    public boolean display;
    public MovieSeatPriceDetailItem[] detail;

    @Keep
    public static class MovieSeatPriceDetailItem implements Serializable {
        public String price;
        public String[] desc;

        /**
         * Joins desc entries with newlines and drops the final newline. ["a","b"] gives "a\nb",
         * and both a null and an empty array give "". A null element is appended as the text
         * "null".
         */
        public String getDesc() {
            if (desc == null) {
                return "";
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (String des : desc) {
                stringBuilder.append(des);
                stringBuilder.append('\n');
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            return stringBuilder.toString();
        }
    }

}
