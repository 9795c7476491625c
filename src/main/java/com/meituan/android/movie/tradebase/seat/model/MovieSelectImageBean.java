/*
 * Serializable holder of three public URL strings: a GIF image, a selection image and a voice
 * clip.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieSelectImageBean implements Serializable {
    public String gifImageUrl;
    public String selectImageUrl;
    public String voiceUrl;
}
