package com.meituan.android.movie.tradebase.seat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the user picked on the seat page, kept across a restart of the page: the seats, the show,
 * the section and its price text, and the hint shown.
 */
public class MovieSeatSelectResult implements Serializable {
    private List<MovieSeatInfoBean> seats = new ArrayList<>();
    private long orderId;
    private String hallName;
    private String sessionId;
    private String seatMap;
    private String priceText;
    private int seatCount;
    private String hint;

    public List<MovieSeatInfoBean> getSeats() {
        return seats;
    }

    public void setSeats(List<MovieSeatInfoBean> seats) {
        this.seats = seats;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getHallName() {
        return hallName;
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSeatMap() {
        return seatMap;
    }

    public void setSeatMap(String seatMap) {
        this.seatMap = seatMap;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
