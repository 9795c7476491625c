/*
 * Wraps the activity-and-coupon fee line, exposing its ext through getters that fall back to empty
 * strings, zero, null or empty lists when ext is missing. getChooseDiscountTags joins the activity
 * and coupon names with DELIMITER and splits them back apart, and getChosenDiscountType counts the
 * resulting tags.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.android.movie.tradebase.coupon.view.MovieCouponModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class MoviePriceActivityAndCoupon
        extends MoviePrice<MoviePriceActivityAndCoupon.MovieActivityAndCouponExt> {

    public MoviePriceActivityAndCoupon() {
    }

    @Keep
    public static class MovieActivityAndCouponExt implements Serializable {
        public String desc;
        public String activityName;
        public String couponName;
        public MovieActivity drarevelActivity;
        public int voucherCouponMax;
        public List<MovieDrarevelCoupon> chosenCoupon;
        public List<MovieCouponModel> availableList;
    }

    /**
     * When ext is present this returns the stored list itself, which may be null; only a missing
     * ext gives a new empty list.
     */
    public List<MovieCouponModel> getAvailableList() {
        if (ext == null) {
            return new ArrayList<>();
        }
        return ext.availableList;
    }

    /**
     * Always returns a fresh list, so callers can change it without touching ext.chosenCoupon.
     */
    public List<MovieDrarevelCoupon> getChosenCouponList() {
        ArrayList<MovieDrarevelCoupon> list = new ArrayList<>();
        if (ext != null && ext.chosenCoupon != null && !ext.chosenCoupon.isEmpty()) {
            list.addAll(ext.chosenCoupon);
        }
        return list;
    }

    /**
     * Does nothing when ext is null, so the list is dropped for a price parsed without ext.
     */
    public void setAvailableList(List<MovieCouponModel> availableList) {
        if (ext != null) {
            ext.availableList = availableList;
        }
    }

    @Keep
    public static class MovieActivity implements Serializable {
        public boolean exist;
        public boolean withActivity;
        public List<MovieActivityItem> list;
    }

    @Keep
    public static class MovieActivityItem implements Serializable {
        public String name;
        public String info;
        public String prefDesc;
    }

    public boolean isWithActivity() {
        return ext != null && ext.drarevelActivity != null && ext.drarevelActivity.withActivity;
    }

    /**
     * Returns the activity only when its exist flag is true; withActivity is tested on its own by
     * isWithActivity.
     */
    public MovieActivity getActivityInfo() {
        return isExistActivity() ? ext.drarevelActivity : null;
    }

    public boolean isExistActivity() {
        return ext != null && ext.drarevelActivity != null && ext.drarevelActivity.exist;
    }

    public String getDesc() {
        return ext == null ? "" : ext.desc;
    }

    public int getVoucherCouponMax() {
        return ext == null ? 0 : ext.voucherCouponMax;
    }

    public String getActivityName() {
        return ext == null ? "" : ext.activityName;
    }

    public String getCouponName() {
        return ext == null ? "" : ext.couponName;
    }

    public static final String DELIMITER = "odd,";

    /**
     * Example: activity "A" and coupon "B" build "Aodd,B", which splits into ["A","B"]. With only
     * "A", the string "Aodd," splits into ["A"] because split drops trailing empty strings. With
     * neither name, the result is an empty array.
     */
    public String[] getChooseDiscountTags() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(getActivityName())) {
            sb.append(getActivityName());
            sb.append(DELIMITER);
        }
        if (!TextUtils.isEmpty(getCouponName())) {
            sb.append(getCouponName());
        }
        // split takes a regular expression, and DELIMITER contains no special characters, so it
        // matches literally.
        return sb.length() > 0 ? sb.toString().split(DELIMITER) : new String[0];
    }

    /**
     * Gives 0, 1 or 2, the number of non-empty names, as long as neither name itself contains
     * DELIMITER.
     */
    public int getChosenDiscountType() {
        return getChooseDiscountTags().length;
    }
}
