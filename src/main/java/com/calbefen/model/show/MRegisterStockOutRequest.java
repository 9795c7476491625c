/*
 * Request body for a stock-out registration, holding five string fields: mobile number, sales
 * channel, and performance, show and ticket class ids. Each field is reached through a plain
 * getter and setter. Values start null, and the setters store whatever they get, with no check of
 * format or presence.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 缺货登记请求
 */
@Keep
public class MRegisterStockOutRequest implements Serializable {
    private String userMobileNo;
    private String sellChannel;
    private String performanceId;
    private String showId;
    private String ticketClassId;

    public MRegisterStockOutRequest() {
    }

    public String getUserMobileNo() {
        return userMobileNo;
    }

    public void setUserMobileNo(String userMobileNo) {
        this.userMobileNo = userMobileNo;
    }

    public String getSellChannel() {
        return sellChannel;
    }

    public void setSellChannel(String sellChannel) {
        this.sellChannel = sellChannel;
    }

    public String getPerformanceId() {
        return performanceId;
    }

    public void setPerformanceId(String performanceId) {
        this.performanceId = performanceId;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getTicketClassId() {
        return ticketClassId;
    }

    public void setTicketClassId(String ticketClassId) {
        this.ticketClassId = ticketClassId;
    }
}
