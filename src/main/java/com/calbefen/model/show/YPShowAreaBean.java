/*
 * Holds one seating area as a serializable bean: background image, floor, entrance, a name, seat
 * counts and its list of YPShowSeatBean. Fields are private, with getters and setters that mirror
 * their names. No code ties the counts to the seat list, so each is set and read on its own.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class YPShowAreaBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String bg_img;
    private String floor;
    private String entrance;
    /**
     * Gson reads and writes this field under the JSON key name, while Java code uses nameX,
     * getNameX and setNameX.
     */
    @SerializedName("name")
    private String nameX;
    /**
     * setSeats does not update this count, so it can differ from seats.size().
     */
    private int seats_size;
    /**
     * Kept as a String, unlike the int seats_size.
     */
    private String total_seats;
    private List<YPShowSeatBean> seats;

    /**
     * Defers to an installed patch through PatchProxy. Otherwise all fields stay null or zero.
     */
    public YPShowAreaBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c8a8b8af8cd0cd62f8922c9d3279ba8",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "6c8a8b8af8cd0cd62f8922c9d3279ba8", new Class[0], void.class);
        }
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getTotal_seats() {
        return total_seats;
    }

    public void setTotal_seats(String total_seats) {
        this.total_seats = total_seats;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getNameX() {
        return nameX;
    }

    public void setNameX(String nameX) {
        this.nameX = nameX;
    }

    public int getSeats_size() {
        return seats_size;
    }

    public void setSeats_size(int seats_size) {
        this.seats_size = seats_size;
    }

    public List<YPShowSeatBean> getSeats() {
        return seats;
    }

    public void setSeats(List<YPShowSeatBean> seats) {
        this.seats = seats;
    }
}
