/*
 * Migrate fee line carrying a deducted amount, a description, a mode and a tip, with getters that
 * default to 0, an empty string or true when ext is missing.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MoviePriceMigrate extends MoviePrice<MoviePriceMigrate.MoviePriceMigrateExt> {

    public MoviePriceMigrate() {
    }

    @Keep
    public static class MoviePriceMigrateExt implements Serializable {

        /**
         * Mode values for ext.mode; needPayMore compares only against NEED_PAY_MORE.
         */
        public static final int NEED_PAY_MORE = 1;
        public static final int HAS_REFUND = 2;

        public float deduct;
        public String desc;
        public int mode;
        public String tip;
    }

    public float getDeduct() {
        return ext == null ? 0.f : ext.deduct;
    }

    public String getDesc() {
        return ext == null ? "" : ext.desc;
    }

    /**
     * True with no ext or with mode 1. Mode 2, or a mode of 0 because the JSON left it out, gives
     * false.
     */
    public boolean needPayMore() {
        return ext == null || ext.mode == MoviePriceMigrateExt.NEED_PAY_MORE;
    }
}
