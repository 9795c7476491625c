/*
 * A Gson-mapped holder for order activities: the JSON key orderActivity fills activityList, and
 * each entry carries an image string and a jumpUrl string.
 */
package com.meituan.android.movie.tradebase.deal.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class MovieWakakaActivityList implements Serializable {

    @Keep
    public static class MovieWakakaActivity implements Serializable {
        public String image;
        public String jumpUrl;
    }

    @SerializedName("orderActivity")
    public MovieWakakaActivity[] activityList;
}
