/*
 * Holds one cinema from a search response, parsed from JSON with Gson; alternate SerializedName
 * keys let the same field read either key. Integer flags use NONE (0) as off, and helpers like
 * hasDeal or canRefund turn them into booleans. Promotion, VIP and hall data are exposed through
 * getters that tolerate null and fall back to empty strings. getDistance formats the kilometre
 * distance as a metre or kilometre label for display.
 */
package com.drarevel.android.data.search.vertical.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.presentation.search.R;

import java.io.Serializable;
import java.text.DecimalFormat;

@Keep
public class CinemaInfoSearch implements Serializable {
    /**
     * Any value other than 0, including negatives, counts as set for the int flags and for
     * vipInfo.support.
     */
    private static final int NONE = 0;

    public boolean sell;

    @SerializedName(value = "addr", alternate = {"cinemaLoc"})
    public String addr;

    public String sellPrice;

    public int follow;
    public VipInfoBean vipInfo;
    public int isMerchantActivity;
    public int isPlatformActivity;
    public String platformActivityTag;
    public String merchantActivityTag;
    public String[] hallType;
    public double lat;
    public double lng;


    @SerializedName(value = "cinemaId", alternate = {"id"})
    public long cinemaId;
    @SerializedName(value = "nm", alternate = {"cinemaName"})
    public String name;
    public MoviePromotionInfo promotion;
    public int deal;
    public int snack;
    public String referencePrice;
    public float distance;
    public int endorse;
    public int allowRefund;

    public CinemaInfoSearch() {
    }


    /**
     * True only when promotion exists and its own check finds a non-empty card tag; the coupon and
     * star checks below work the same way.
     */
    public boolean hasCardPromotion() {
        boolean result = false;
        if (promotion != null && promotion.hasCardPromotion()) {
            result = true;
        }
        return result;
    }

    public boolean hasCouponPromotion() {
        boolean result = false;
        if (promotion != null && promotion.hasCouponPromotion()) {
            result = true;
        }
        return result;
    }

    public boolean hasStarActivity() {
        boolean result = false;
        if (promotion != null && promotion.hasStarActivity()) {
            result = true;
        }
        return result;
    }

    /**
     * Empty only when promotion is null; a present promotion with no tag returns its null field.
     */
    public String getCardPromotionTag() {
        return promotion != null ? promotion.cardPromotionTag : "";
    }

    public String getCouponPromotionTag() {
        return promotion != null ? promotion.couponPromotionTag : "";
    }

    public String getStarActivityTag() {
        return promotion != null ? promotion.starActivityTag : "";
    }

    /**
     * Any exception from formatting is swallowed and yields an empty string.
     */
    public String getDistance() {
        String result = "";
        try {
            result = formatDistance(distance);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Distance is in kilometres: 0.35 gives "350m", 2.46 gives "2.5km" (one decimal), and zero or
     * negative gives "".
     */
    private static String formatDistance(float distance) {
        String[] result = new String[2];
        result[0] = "km";
        if (distance <= 0) {
            result[1] = "";
            result[0] = "";
        } else if (distance < 1) {
            result[0] = "m";
            result[1] = new DecimalFormat("0").format(distance * 1000);
        } else if (distance >= 1) {
            // DecimalFormat follows the default locale, so the decimal separator in "0.0" can
            // differ by device.
            result[1] = new DecimalFormat("0.0").format(distance);
        }

        return result[1] + result[0];
    }


    public boolean hasDeal() {
        return this.deal != NONE;
    }

    public boolean hasSnack() {
        return this.snack != NONE;
    }

    public boolean hasMerchantActivity() {
        return this.isMerchantActivity != NONE;
    }

    public boolean hasPlatformActivity() {
        return this.isPlatformActivity != NONE;
    }

    public boolean canEndorse() {
        return this.endorse != NONE;
    }

    public boolean canRefund() {
        return this.allowRefund != NONE;
    }

    /**
     * desc is shown only when support is nonzero; a missing vipInfo or support 0 gives an empty
     * tag.
     */
    public String getVipTag() {
        if (vipInfo != null) {
            return vipInfo.support == NONE ? "" : vipInfo.desc;
        }
        return "";
    }

    public String getPlatFormActivityTag() {
        return platformActivityTag;
    }

    public String getMerchantActivityTag() {
        return merchantActivityTag;
    }

    /**
     * Only the first hall type is shown; a null or empty array gives an empty string.
     */
    public String getShowHallType() {
        return hallType != null && hallType.length > 0 ? hallType[0] : "";
    }

    /**
     * Returns the favourite label drawable when follow is nonzero, else 0, which Android treats as
     * no resource.
     */
    public int getShowIconFlag() {
        return follow != NONE ? R.drawable.movie_ic_movie_list_label_favorite : NONE;
    }

    public boolean hasSell() {
        return sell;
    }

    /**
     * Maps the isSupport key to support, and reads desc from either desc or vipDesc.
     */
    @Keep
    public static class VipInfoBean implements Serializable {
        @SerializedName(value = "desc", alternate = {"vipDesc"})
        public String desc;
        @SerializedName("isSupport")
        public int support;
    }

    /**
     * Each check treats both null and "" as no tag, because TextUtils.isEmpty covers both.
     */
    @Keep
    public static class MoviePromotionInfo implements Serializable {

        public String cardPromotionTag;
        public String couponPromotionTag;
        public String starActivityTag;

        public MoviePromotionInfo() {
        }

        public boolean hasCardPromotion() {
            boolean result = false;
            if (!TextUtils.isEmpty(cardPromotionTag)) {
                result = true;
            }
            return result;
        }

        public boolean hasCouponPromotion() {
            boolean result = false;
            if (!TextUtils.isEmpty(couponPromotionTag)) {
                result = true;
            }
            return result;
        }


        public boolean hasStarActivity() {
            boolean result = false;
            if (!TextUtils.isEmpty(starActivityTag)) {
                result = true;
            }
            return result;
        }
    }
}
