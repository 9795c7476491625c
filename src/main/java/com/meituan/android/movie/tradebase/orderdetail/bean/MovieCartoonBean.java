/*
 * Holds one deal entry parsed from JSON by Gson; id, originPrice and dealImgUrl read the JSON keys
 * dealid, value and pic, so editing those annotations changes what is parsed.
 */
package com.meituan.android.movie.tradebase.orderdetail.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class MovieCartoonBean implements Serializable {
    public String desc;
    @SerializedName("dealid")
    public String id;
    public String title;
    public float price;
    @SerializedName("value")
    public float originPrice;
    public String notes;
    @SerializedName("pic")
    public String dealImgUrl;
    public long movieId;
    public String redirectUrl;
    public int entryType;
}
