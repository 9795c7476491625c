/*
 * A Feed whose payload is the Advert held in the data field.
 */
package com.calrevex.model.json;

import android.support.annotation.Keep;

import com.calrevex.model.Feed;

import java.io.Serializable;

/**
 * 广告
 */
@Keep
public class AdvertV7Feed extends Feed implements Serializable {
    public Advert data;
}
