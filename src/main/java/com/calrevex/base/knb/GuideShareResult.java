/*
 * Serializable holder for a status code and a GuideShareBean payload.
 */
package com.calrevex.base.knb;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class GuideShareResult implements Serializable {
    public int status;

    public GuideShareBean data;

}
