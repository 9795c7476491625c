/*
 * Serializable holder for a dialog response: a success flag plus a payload of display text, an
 * image, confirm-button text and URL, a reporting block and an order id. @Keep keeps the field
 * names intact through code shrinking, so the fields match the data they are filled from.
 */
package com.meituan.android.movie.tradebase.orderdetail.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.Map;

@Keep
public class MovieOrderDialogWrapper implements Serializable {
    public boolean success;
    public MovieOrderDialogData data;

    /**
     * Three integer dialog type codes, 1 to 3; nothing in this class reads them.
     */
    public static final int MOVIE_ORDER_DIALOG_TYPE_FIRST = 1;
    public static final int MOVIE_ORDER_DIALOG_TYPE_CARD = 2;
    public static final int MOVIE_ORDER_DIALOG_TYPE_ACTIVITY = 3;


    @Keep
    public static class MovieOrderDialogData implements Serializable {

        public int templateNo;
        public String title;
        public String desc;
        public String subDesc;
        public String img;
        public String confirmBtnText;
        public String confirmBtnUrl;
        public ReportedData reportedData;
        public long movieOrderId;
    }

    @Keep
    public static class ReportedData implements Serializable {
        public String cid;
        public String viewBid;
        public String clickBid;
        public String category;
        /**
         * Values are Long, keyed by string.
         */
        public Map<String, Long> valLab;
    }
}
