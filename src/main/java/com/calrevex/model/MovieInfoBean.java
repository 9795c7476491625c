/*
 * Carries a movie's id, name, language, poster logo and num, which Gson fills from keys of the
 * same names and callers read directly.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.calrevex.model.ypbuild.UnProguardable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 通用的电影信息bean
 *
 */
@Keep
public class MovieInfoBean implements UnProguardable, Serializable{
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;//电影名
    public String language;//电影语言
    @SerializedName("logo")
    public String logo;//电影海报地址
    @SerializedName("num")
    public int num;
}
