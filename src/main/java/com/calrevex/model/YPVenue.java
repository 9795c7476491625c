/*
 * Gson model for one venue and the first page of performances on sale there, with JSON keys mapped
 * to different field names through @SerializedName.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 场馆信息（包括门店基本信息和正在上演的项目信息部分）
 */
@Keep
public class YPVenue implements Serializable {
    @SerializedName("shopId")
    public String id;//唯一编码

    @SerializedName("shopName")
    public String name;//场馆名称

    /**
     * Read from its own JSON key, so it does not follow the size of onShowItems.
     */
    @SerializedName("sellingPerformanceNumber")
    public int onShowNum;//正在售票的项目数目

    @SerializedName("firstPagePerformance")
    private List<ShowItem> onShowItems;//正在上映/售票中项目列表

    public void setOnShowItems(List<ShowItem> onShowItems) {
        this.onShowItems = onShowItems;
    }

    public List<ShowItem> getOnShowItems() {
        return onShowItems;
    }

    /**
     * 场馆下当前演出信息，比如影片、话剧等
     */
    @Keep
    public static class ShowItem implements Serializable {
        /**
         * onlineId and id come from different keys, performanceId and id, so they can hold
         * different values.
         */
        @SerializedName("performanceId")
        public String onlineId;//演出项目ID

        @SerializedName("id")
        public String id;//唯一标识

        @SerializedName("name")
        public String itemTitleCn;//项目中文名称

        @SerializedName("posterUrl")
        public String imgUrl;//项目封面
    }
}
