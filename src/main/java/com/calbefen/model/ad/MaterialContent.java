/*
 * Serializable bean for one ad material: a url, a type meant to equal TYPE_IMG or TYPE_VIDEO, and
 * a network flag.
 */
package com.calbefen.model.ad;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MaterialContent implements Serializable {
    public static final int TYPE_IMG = 0;
    public static final int TYPE_VIDEO = 1;

    public String url;

    /**
     * 视频内容类型，0图片类型，1视频类型，当前0或1
     */
    public int type;

    /**
     * 实际是否开启流量，0.不开启 1.开启
     */
    public int network;
}
