/*
 * Holds a venue record read from a JSON payload, with accessors that turn its raw string fields
 * into dates, coordinates, a follow flag and a count. afterAnalyze must run after parsing, because
 * hasFavored reads iscollect, and only afterAnalyze fills it from isfollow. Coordinates come as
 * two string pairs, pointx/pointy and bpointx/bpointy. getDefaultX/Y and getX/Y choose between
 * them in opposite orders of preference.
 */
package com.calbefen.model.theatre;

import android.support.annotation.Keep;
import android.util.Log;

import com.calbefen.util.DateUtils;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Keep
public class Theatre implements Serializable {
    @SerializedName("is_follow")
    public Integer isfollow;
    private static final long serialVersionUID = 1L;
    private static final String TAG = Theatre.class.getSimpleName();
    public String dramaname, shopRegion, shopCategory, minstart, maxclose, postUrl;
    @SerializedName("shopId")
    public String theatreid;

    @SerializedName("shopName")
    public String theatrename;

    public String englishname; // 英文名称
    public String iscollect;
    public int followId;
    @SerializedName("address")
    public String address;

    @SerializedName("city_id")
    public String citycode;

    @SerializedName("lng")
    public String pointx;

    @SerializedName("city_name")
    public String cityname;

    @SerializedName("lat")
    public String pointy;

    public String bpointx, bpointy;

    public String collectedtimes;

    @SerializedName("description")
    public String content;

    public String generalmark;

    public String logo;
    public String sellnum; // 成交单数

    private List<String> phones;//剧院电话

    public List<String> getPhones() {
        return phones;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public Theatre() {
    }

    /**
     * Returns null for a blank minstart instead of calling DateUtils.parseDate; getEndTime does
     * the same with maxclose.
     */
    public Date getPlayTime() {
        return StringUtils.isBlank(minstart) ? null : DateUtils.parseDate(minstart);
    }

    public Date getEndTime() {
        return StringUtils.isBlank(maxclose) ? null : DateUtils.parseDate(maxclose);
    }

    /**
     * Prefers bpointx and falls back to pointx only when bpointx compares equal to 0.0. Blank or
     * unparsable text counts as 0.0 and is logged, never thrown. With pointx "116.4" and bpointx
     * "116.41" the result is 116.41; with bpointx blank it is 116.4.
     */
    public Double getDefaultX() {
        double allX, defaultX = 0.0, baiduX = 0.0;
        try {
            defaultX = StringUtils.isBlank(pointx) ? 0.0 : Double
                    .parseDouble(pointx);
        } catch (NumberFormatException e) {
            Log.i(TAG, e.toString(), e);
        }

        try {
            baiduX = StringUtils.isBlank(bpointx) ? 0.0 : Double
                    .parseDouble(bpointx);
        } catch (NumberFormatException e) {
            Log.i(TAG, e.toString(), e);
        }
        allX = ToastUtil.compareDouble(baiduX, 0.0) == 0 ? defaultX : baiduX;
        return allX;
    }

    /**
     * Makes the same choice as getDefaultX, applied to pointy and bpointy.
     */
    public Double getDefaultY() {
        double allY, defaultY = 0.0, baiduY = 0.0;
        try {
            defaultY = StringUtils.isBlank(pointy) ? 0.0 : Double
                    .parseDouble(pointy);
        } catch (NumberFormatException e) {
            Log.i(TAG, e.toString(), e);
        }

        try {
            baiduY = StringUtils.isBlank(bpointy) ? 0.0 : Double
                    .parseDouble(bpointy);
        } catch (NumberFormatException e) {
            Log.i(TAG, e.toString(), e);
        }
        allY = ToastUtil.compareDouble(baiduY, 0.0) == 0 ? defaultY : baiduY;
        return allY;
    }

    /**
     * Uses the reverse preference: pointx wins unless it is 0.0, so the example pair above gives
     * 116.4. Unlike getDefaultX there is no catch, so non-numeric text throws
     * NumberFormatException to the caller.
     */
    public Double getX() {
        double allX, defaultX, baiduX;
        defaultX = StringUtils.isBlank(pointx) ? 0.0 : Double
                .parseDouble(pointx);
        baiduX = StringUtils.isBlank(bpointx) ? 0.0 : Double
                .parseDouble(bpointx);
        allX = ToastUtil.compareDouble(defaultX, 0.0) != 0 ? defaultX : baiduX;
        return allX;
    }

    public Double getY() {
        double allY, defaultY, baiduY;
        defaultY = StringUtils.isBlank(pointy) ? 0.0 : Double
                .parseDouble(pointy);
        baiduY = StringUtils.isBlank(bpointy) ? 0.0 : Double
                .parseDouble(bpointy);
        allY = ToastUtil.compareDouble(defaultY, 0.0) != 0 ? defaultY : baiduY;
        return allY;
    }

    /**
     * True only when iscollect is "0". After afterAnalyze, a null isfollow becomes the text "null"
     * and so gives false.
     */
    public boolean hasFavored() {
        if (StringUtils.isNotEmpty(iscollect) && "0".equalsIgnoreCase(iscollect)) return true;
        return false;
    }

    /**
     * Any failure to parse collectedtimes, including null, yields 0.
     */
    public int getFavorCount() {
        int favorCount = 0;
        try {
            favorCount = Integer.parseInt(collectedtimes);
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
        return favorCount;
    }

    /**
     * String concatenation turns isfollow 0 into "0" and a null isfollow into "null", never into a
     * null reference.
     */
    public void afterAnalyze() {
        iscollect = "" + isfollow;
    }
}
