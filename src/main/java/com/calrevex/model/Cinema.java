/*
 * Models a cinema entry from several APIs: Gson maps differently named JSON keys onto one set of
 * fields, and the constructors give most string and coordinate fields non-null defaults.
 * Coordinates come in two pairs, point and bpoint, and the getters prefer one pair but switch to
 * the other when a value is 0.0. toString joins key fields with the &&& separator into one string.
 * compare reports whether two cinemas share an id, and IconItem holds a small icon with its size,
 * text and link.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.calrevex.base.util.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

@Keep
public class Cinema implements Serializable, Comparator<Cinema> {

    /**
     * The fixed id keeps Java serialization of saved instances matching across builds while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 6574493114170587229L;

    /**
     * toString writes this same separator, as a literal, between its fields.
     */
    public static final String SPLITESTR = "&&&";

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("min_price")
    public String min_price;

    @SerializedName(value = "coordinate", alternate = {"Coordinate"})
    public String coordinate;
    @SerializedName("mem_card")
    public String memCard;
    /**
     * A float kept apart from the min_price string; the constructors set it to 0 and nothing here
     * derives it from min_price.
     */
    public float minPrice;
    public int numSize;
    @SerializedName("is_card")
    public int isCard;
    public String popcorn;
    @SerializedName("favor")
    public String iscollect;
    @SerializedName("refund")
    public String refund;
    public String booking;
    @SerializedName("t_paper")
    public int customTicket;
    public String logo;
    public String firstpic;
    public String contactphone;
    public String hasBeenTo;
    public String countdes;
    public String collectedtimes;
    public String icon;
    public String playitemcount;
    public String score;
    public float distanceYp;
    /**
     * Neither constructor sets this or itemList, so both stay null unless the JSON or a setter
     * fills them.
     */
    @SerializedName("discount_all")
    private List<CinemaDiscount> discountAll;
    private List<IconItem> itemList;
    @SerializedName("discount_des")
    public String disDes;
    @SerializedName("snack")
    public String snack;
    public String characteristic;
    public String characteristicIcon;
    @SerializedName(value = "cinemaBrand", alternate = {"cinema_brand", "CinemaBrand"})
    public String cinemaBrand;
    /**
     * Gson accepts any of these keys, including plain id, as the cinema id.
     */
    @SerializedName(value = "cinemaId", alternate = {"cinema_no", "CinemaNo", "id"})
    public String cinemaId;
    @SerializedName(value = "cinemaName", alternate = {"cinema_name", "CinemaName", "name"})
    public String cinemaName;
    @SerializedName(value = "address", alternate = {"addr", "Address"})
    public String address;
    public String distance;
    /**
     * Two coordinate pairs; the getters below treat 0.0 as absent and switch to the other pair.
     */
    public Double bpointX;
    public Double bpointY;
    public Double pointX;
    public Double pointY;

    @SerializedName(value = "longitude")
    public Double longitude;
    @SerializedName(value = "latitude")
    public Double latitude;

    /**
     * Starting the Double fields at 0.0 instead of null lets the getters below unbox them, and 0.0
     * then reads as no coordinate.
     */
    public Cinema() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "04f51c1a9a364cc885c9fc88ed6b9f55", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "04f51c1a9a364cc885c9fc88ed6b9f55", new Class[0], Void.TYPE);
            return;
        }
        this.coordinate = "";
        this.memCard = "";
        this.minPrice = 0.0f;
        this.iscollect = "";
        this.refund = "";
        this.cinemaBrand = "";
        this.cinemaId = "";
        this.cinemaName = "";
        this.address = "";
        this.longitude = Double.valueOf(0.0d);
        this.latitude = Double.valueOf(0.0d);
        this.pointX = Double.valueOf(0.0d);
        this.pointY = Double.valueOf(0.0d);
        this.bpointX = Double.valueOf(0.0d);
        this.bpointY = Double.valueOf(0.0d);
        this.score = "";
        this.booking = "";
        this.logo = "";
        this.firstpic = "";
        this.contactphone = "";
        this.hasBeenTo = "";
        this.countdes = "";
        this.collectedtimes = "";
        this.icon = "";
    }

    /**
     * Applies the same defaults as the no-argument constructor, then overwrites the id and name
     * with the arguments.
     */
    public Cinema(String cinemaId, String cinemaName) {
        if (PatchProxy.isSupport(new Object[]{cinemaId, cinemaName}, this, changeQuickRedirect, false, "f6a337ffa18d746a8bd97eae7b696d3e", 6917529027641081856L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaId, cinemaName}, this, changeQuickRedirect, false, "f6a337ffa18d746a8bd97eae7b696d3e", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        this.coordinate = "";
        this.memCard = "";
        this.minPrice = 0.0f;
        this.iscollect = "";
        this.refund = "";
        this.cinemaBrand = "";
        this.cinemaId = "";
        this.cinemaName = "";
        this.address = "";
        this.longitude = Double.valueOf(0.0d);
        this.latitude = Double.valueOf(0.0d);
        this.pointX = Double.valueOf(0.0d);
        this.pointY = Double.valueOf(0.0d);
        this.bpointX = Double.valueOf(0.0d);
        this.bpointY = Double.valueOf(0.0d);
        this.score = "";
        this.booking = "";
        this.logo = "";
        this.firstpic = "";
        this.contactphone = "";
        this.hasBeenTo = "";
        this.countdes = "";
        this.collectedtimes = "";
        this.icon = "";
        // The arguments are stored as given, so a null argument replaces the empty default.
        this.cinemaId = cinemaId;
        this.cinemaName = cinemaName;
    }

    public List<IconItem> getItemList() {
        return this.itemList;
    }

    public void setItemList(List<IconItem> itemList) {
        this.itemList = itemList;
    }

    public List<CinemaDiscount> getDiscountAll() {
        return this.discountAll;
    }

    public void setDiscountAll(List<CinemaDiscount> discountAll) {
        this.discountAll = discountAll;
    }

    /**
     * Prefers bpointX: with bpointX 0.0 and pointX 121.5 it returns 121.5, otherwise it returns
     * bpointX.
     */
    public Double getDefaultX() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fb685638bc1485a2c79cbc41d1e9bb3f", 4611686018427387904L, new Class[0], Double.class)) {
            return (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fb685638bc1485a2c79cbc41d1e9bb3f", new Class[0], Double.class);
        }
        return this.bpointX.doubleValue() == 0.0d ? this.pointX : this.bpointX;
    }

    public Double getDefaultY() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "530a76e90a34c77cd93aa2201e0ac97e", 4611686018427387904L, new Class[0], Double.class)) {
            return (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "530a76e90a34c77cd93aa2201e0ac97e", new Class[0], Double.class);
        }
        return this.bpointY.doubleValue() == 0.0d ? this.pointY : this.bpointY;
    }

    /**
     * The opposite preference to getDefaultX: pointX wins unless it is 0.0. With pointX 121.5 and
     * bpointX 121.4, getX gives 121.5 and getDefaultX gives 121.4.
     */
    public Double getX() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "666fc8fd5a8faa3dec966b1a7b72dc0c", 4611686018427387904L, new Class[0], Double.class)) {
            return (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "666fc8fd5a8faa3dec966b1a7b72dc0c", new Class[0], Double.class);
        }
        return this.pointX.doubleValue() == 0.0d ? this.bpointX : this.pointX;
    }

    /**
     * Applies the same rule as getX to the Y pair.
     */
    public Double getY() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b4a88b5897ee7c4c7f9995246d8a2a2", 4611686018427387904L, new Class[0], Double.class)) {
            return (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b4a88b5897ee7c4c7f9995246d8a2a2", new Class[0], Double.class);
        }
        return this.pointY.doubleValue() == 0.0d ? this.bpointY : this.pointY;
    }

    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c8b80d3d0a613ccd39ca4ca805a51be", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c8b80d3d0a613ccd39ca4ca805a51be", new Class[0], String.class);
        }
        // Joins nine fields in a fixed order: id, name, score, address, booking, hasBeenTo,
        // pointX, pointY, popcorn. A null field prints as null, for example popcorn, which neither
        // constructor sets, and default coordinates print as 0.0.
        String string = this.cinemaId + "&&&";
        return string + this.cinemaName + "&&&" + this.score + "&&&" + this.address + "&&&" + this.booking + "&&&" + this.hasBeenTo + "&&&" + this.pointX + "&&&" + this.pointY + "&&&" + this.popcorn;
    }

    /**
     * Returns 1 only when both cinemas are non-null and have non-blank ids that match ignoring
     * case (ab12 and AB12, for example), otherwise 0; the unpatched body returns nothing but 0 or
     * 1.
     */
    public int compare(Cinema cinema1, Cinema cinema2) {
        if (PatchProxy.isSupport(new Object[]{cinema1, cinema2}, this, changeQuickRedirect, false, "17bd052e38307f5c69fc60aec360716d", 4611686018427387904L, new Class[]{Cinema.class, Cinema.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{cinema1, cinema2}, this, changeQuickRedirect, false, "17bd052e38307f5c69fc60aec360716d", new Class[]{Cinema.class, Cinema.class}, Integer.TYPE)).intValue();
        } else if (cinema1 == null || cinema2 == null || StringUtils.isBlankText(cinema1.cinemaId) || StringUtils.isBlankText(cinema2.cinemaId) || !cinema1.cinemaId.equalsIgnoreCase(cinema2.cinemaId)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Keep
    public static class IconItem implements Serializable {
        public int imgHeight;
        public int imgWidth;
        public String icon;
        public String description;
        public String imgIcon;
        public String url;

        public IconItem() {
            this.imgIcon = "";
            this.url = "";
            this.icon = "";
            this.description = "";
        }

        /**
         * The argument order is width, then height.
         */
        public IconItem(int w, int h) {
            this.imgIcon = "";
            this.url = "";
            this.icon = "";
            this.description = "";
            this.imgWidth = w;
            this.imgHeight = h;
        }
    }
}
