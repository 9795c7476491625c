/*
 * Serializable record of one discount; Gson binds id and type to the JSON keys "id" and "type" and
 * keeps them as raw strings.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.calrevex.model.ypbuild.UnProguardable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class CinemaDiscount implements UnProguardable, Serializable {
    // 优惠编号
    @SerializedName("id")
    public String id;
    // 优惠类型
    @SerializedName("type")
    public String type;
}
