/*
 * Carries shared extra data attached to a server reply, here only a boxed server time that stays
 * null when absent.
 */
package com.calbefen.net.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class AttrMaps implements Serializable {
    /**
     * 服务器时间
     */
    private Long serverTime;

    public Long getServerTime() {
        return serverTime;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }
}
