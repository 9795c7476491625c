/*
 * Serializable holder for extra response attributes; it carries only a server time value that may
 * be null.
 */
package com.calrevex.net.my.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class AttrMaps implements Serializable {
    private Long serverTime;

    public Long getServerTime() {
        return serverTime;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }
}
