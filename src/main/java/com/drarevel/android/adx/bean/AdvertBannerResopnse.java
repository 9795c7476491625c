/*
 * Gson maps the ad banner detail response into these classes: a success flag, an error code and
 * message, and a list of positions, each with ad configs holding an image, a link and view and
 * click tracking URLs. Field names serve as the JSON keys, so renaming a field stops it from being
 * filled.
 */
package com.drarevel.android.adx.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class AdvertBannerResopnse {
    public boolean success;
    public ErrorBean error;
    public List<DataBean> data;

    @Keep
    public static class ErrorBean {
        public int code;
        public String message;
    }

    @Keep
    public static class DataBean {
        public int type;
        public int positionId;
        public List<ConfigBean> config;
        public String postionName;
    }

    @Keep
    public static class ConfigBean {
        public int adId;
        public String link;
        public String image;
        public int frame;
        public int materialId;
        public Monitor monitor;
    }

    @Keep
    public static class Monitor {
        public String viewUrl;
        public String clickUrl;
    }
}
