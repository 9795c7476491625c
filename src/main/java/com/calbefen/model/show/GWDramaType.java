/*
 * Gson-mapped show category: the JSON key categoryName lands in name, and dramaType holds
 * categoryId as a string once the type list feed fills it.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 演出类别 话剧/歌剧等等
 */
@Keep
public class GWDramaType implements Serializable {

    @SerializedName("categoryId")
    public Integer categoryId;

    @SerializedName("categoryName")
    public String name;

    public String dramaType;

    public GWDramaType() {
    }
}
