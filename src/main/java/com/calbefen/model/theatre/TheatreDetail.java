/*
 * Extends the venue model with a link, a title and a remark read from the payload's feature key.
 */
package com.calbefen.model.theatre;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class TheatreDetail extends Theatre implements Serializable {
    private static final long serialVersionUID = 1L;

    public String link;

    @SerializedName("feature")
    public String remark;//备注

    public String title; // 场馆简介标题
}
