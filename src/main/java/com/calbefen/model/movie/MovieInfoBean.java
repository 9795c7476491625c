/*
 * Small serializable bean that Gson fills, carrying a logo, a name, an integer id, a language and
 * an integer num.
 */
package com.calbefen.model.movie;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class MovieInfoBean implements Serializable {

    @SerializedName("logo")
    public String logo;
    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public int id;
    public String language; // 语言
    @SerializedName("num")
    public int num;
}
