/*
 * Cinema record that Gson fills from several response shapes, with each annotated field reading
 * alternate key spellings. An instance also serves as a Comparator over Cinema objects. Both
 * constructors give most string fields "" and every coordinate 0.0, unless PatchProxy dispatches
 * the constructor elsewhere. Coordinates come in two pairs, raw (pointX/pointY) and BD
 * (bpointX/bpointY). getX/getY prefer the raw pair and getDefaultX/getDefaultY prefer the BD pair,
 * and each falls back to the other pair when its preferred value is exactly 0. toString joins nine
 * fields with the SPLITESTR separator.
 */
package com.calrevex.model.drama;

import android.support.annotation.Keep;

import com.calrevex.base.util.StringUtils;
import com.calrevex.model.Cinema;
import com.calrevex.model.CinemaDiscount;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * Implements Comparator<Cinema> rather than comparing its own type, so compare inspects two Cinema
 * objects and ignores this instance's fields.
 */
@Keep
public class SreachCinema implements Serializable, Comparator<Cinema> {

    /**
     * Redirect hook checked by PatchProxy at the start of the constructors and of the non-trivial
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed so that serialized instances keep matching this class across compatible changes.
     */
    private static final long serialVersionUID = 6574493114170587229L;
    /**
     * Separator that toString writes between consecutive fields.
     */
    public static final String SPLITESTR = "&&&";

    /**
     * The JSON key favor is read into iscollect.
     */
    @SerializedName("favor")
    public String iscollect;

    /**
     * 显示影院价格
     */
    @SerializedName("min_price")
    public String min_price;
    /**
     * No default-free risk here: both constructors set this to "".
     */
    @SerializedName("refund")
    public String refund;
    /**
     * Numeric price, separate from the min_price string. It has no SerializedName, so Gson reads
     * it only from a key named minPrice. The constructors set it to 0.
     */
    public float minPrice;
    /**
     * 会员卡
     */
    @SerializedName("mem_card")
    public String memCard;
    /**
     * Gson writes this field as cinemaBrand but reads cinemaBrand, cinema_brand or CinemaBrand, so
     * responses using different key styles land in one field.
     */
    @SerializedName(alternate = {"cinema_brand", "CinemaBrand"}, value = "cinemaBrand")
    public String cinemaBrand;
    /**
     * 影院ID
     */
    @SerializedName(alternate = {"cinema_no", "CinemaNo", "id"}, value = "cinemaId")
    public String cinemaId;
    /**
     * 影院名
     */
    @SerializedName(alternate = {"cinema_name", "CinemaName", "name"}, value = "cinemaName")
    public String cinemaName;
    /**
     * 地址
     */
    @SerializedName(alternate = {"addr", "Address"}, value = "address")
    public String address;

    /**
     * 经度
     */
    @SerializedName("longitude")
    public Double longitude;
    /**
     * 纬度
     */
    @SerializedName("latitude")
    public Double latitude;

    /**
     * Reads coordinate or Coordinate, and defaults to "" in both constructors.
     */
    @SerializedName(alternate = "Coordinate", value = "coordinate")
    public String coordinate;
    /**
     * 原始坐标X
     */
    public Double pointX;
    /**
     * 原始坐标Y
     */
    public Double pointY;
    /**
     * BD坐标X
     */
    public Double bpointX;
    /**
     * BD坐标Y
     */
    public Double bpointY;
    /**
     * 总体评分
     */
    public String score;
    /**
     * Included in toString output, fourth separator onward.
     */
    public String booking;
    public String logo;
    /**
     * 封面图片
     */
    public String firstpic;
    /**
     * 联系电话
     */
    public String contactphone;
    /**
     * 去过影院人数
     */
    public String hasBeenTo;
    /**
     * 特色
     */
    public String characteristic;
    /**
     * 特色图标
     */
    public String characteristicIcon;
    /**
     * 爆米花/小吃
     */
    public String popcorn;

    public String countdes;

    /**
     * distance is a display string, kept apart from the float distanceYp below.
     */
    public String distance;
    public float distanceYp;

    public String collectedtimes;

    public String icon;
    /**
     * 正在上映电影数
     */
    public String playitemcount;
    /**
     * 自定义电子票
     */
    @SerializedName("t_paper")
    public int customTicket;
    /**
     * 小吃
     */
    @SerializedName("snack")
    public String snack;

    /**
     * Plain int with no annotation, so it stays 0 unless set by code or by a JSON key numSize.
     */
    public int numSize;

    /**
     * Read from the is_card key.
     */
    @SerializedName("is_card")
    public int isCard;

    public void setItemList(List<Cinema.IconItem> itemList) {
        this.itemList = itemList;
    }

    public List<Cinema.IconItem> getItemList() {
        return itemList;
    }

    /**
     * Has no SerializedName, so Gson maps it only from a key named itemList; other code reaches it
     * through the accessors above.
     */
    private List<Cinema.IconItem> itemList;

    @SerializedName("discount_des")
    public String disDes;

    /**
     * Read from discount_all and reached only through getDiscountAll/setDiscountAll.
     */
    @SerializedName("discount_all")
    private List<CinemaDiscount> discountAll;

    public void setDiscountAll(List<CinemaDiscount> discountAll) {
        this.discountAll = discountAll;
    }

    public List<CinemaDiscount> getDiscountAll() {
        return discountAll;
    }

    public SreachCinema() {
        // When PatchProxy reports a redirect for this constructor, construction is dispatched
        // there.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30d3602057310056bdca76eaad2e333a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30d3602057310056bdca76eaad2e333a", new Class[0], Void.TYPE);
            // Returning here skips every default below, leaving the coordinates and strings to
            // whatever the redirect sets.
            return;
        }
        // Fields missing from the JSON keep these defaults, because Gson builds the object through
        // this no-arg constructor.
        this.coordinate = "";
        this.memCard = "";
        this.minPrice = 0.0f;
        this.iscollect = "";
        this.refund = "";
        this.cinemaBrand = "";
        this.cinemaId = "";
        this.cinemaName = "";
        this.address = "";
        // The coordinate defaults are boxed 0.0 rather than null, because the coordinate getters
        // call doubleValue() on them.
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

    public SreachCinema(String cinemaId, String cinemaName) {
        // Same redirect check as the no-arg constructor, with both arguments passed through.
        if (PatchProxy.isSupport(new Object[]{cinemaId, cinemaName}, this, changeQuickRedirect, false, "49593beaa1352400a36f3a05ad33c8c4", 6917529027641081856L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaId, cinemaName}, this, changeQuickRedirect, false, "49593beaa1352400a36f3a05ad33c8c4", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Repeats the no-arg defaults, because this constructor does not delegate to the other
        // one.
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
        // Assigned after the defaults so the caller's values replace the "" set just above; a null
        // argument is stored as null.
        this.cinemaId = cinemaId;
        this.cinemaName = cinemaName;
    }

    /**
     * Prefers the BD X and falls back to pointX only when bpointX is exactly 0. For example,
     * bpointX 0.0 and pointX 116.3 give 116.3, and bpointX 116.4 gives 116.4 whatever pointX
     * holds. bpointX is unboxed, so it must not be null.
     */
    public Double getDefaultX() {
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4461269073134fb6479124fafdd73097", 4611686018427387904L, new Class[0], Double.class)) ? (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4461269073134fb6479124fafdd73097", new Class[0], Double.class) : this.bpointX.doubleValue() == 0.0d ? this.pointX : this.bpointX;
    }

    /**
     * Same rule as getDefaultX applied to Y: the BD value is used unless bpointY is 0, and then
     * pointY is returned.
     */
    public Double getDefaultY() {
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1fc206e41b89f190a501fca2db387072", 4611686018427387904L, new Class[0], Double.class)) ? (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1fc206e41b89f190a501fca2db387072", new Class[0], Double.class) : this.bpointY.doubleValue() == 0.0d ? this.pointY : this.bpointY;
    }

    /**
     * Opposite preference to getDefaultX: the raw pointX is used unless it is exactly 0, and then
     * bpointX is returned, even if that is also 0.
     */
    public Double getX() {
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ce54d7d91cc85e9450b64030a4f63f5", 4611686018427387904L, new Class[0], Double.class)) ? (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ce54d7d91cc85e9450b64030a4f63f5", new Class[0], Double.class) : this.pointX.doubleValue() == 0.0d ? this.bpointX : this.pointX;
    }

    /**
     * Raw pointY first, with a fallback to bpointY when pointY is 0. pointY must be non-null for
     * the unboxing.
     */
    public Double getY() {
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "458f7ac5fb3eb0d0aa206ce089d5ce26", 4611686018427387904L, new Class[0], Double.class)) ? (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "458f7ac5fb3eb0d0aa206ce089d5ce26", new Class[0], Double.class) : this.pointY.doubleValue() == 0.0d ? this.bpointY : this.pointY;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "352d407b4213ea44e8ee7f1fc8c4a27e", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "352d407b4213ea44e8ee7f1fc8c4a27e", new Class[0], String.class);
        }
        // String concatenation prints null fields as "null" and Doubles in Java form. For example,
        // with id "12", name "A" and defaults elsewhere, the result is
        // "12&&&A&&&&&&&&&&&&&&&0.0&&&0.0&&&null", since popcorn has no default.
        return this.cinemaId + SPLITESTR + this.cinemaName + SPLITESTR + this.score + SPLITESTR + this.address + SPLITESTR + this.booking + SPLITESTR + this.hasBeenTo + SPLITESTR + this.pointX + SPLITESTR + this.pointY + SPLITESTR + this.popcorn;
    }

    @Override
    public int compare(Cinema cinema, Cinema cinema2) {
        if (PatchProxy.isSupport(new Object[]{cinema, cinema2}, this, changeQuickRedirect, false, "e372feba371ec08f83f00f7c5defd8a4", 4611686018427387904L, new Class[]{Cinema.class, Cinema.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{cinema, cinema2}, this, changeQuickRedirect, false, "e372feba371ec08f83f00f7c5defd8a4", new Class[]{Cinema.class, Cinema.class}, Integer.TYPE)).intValue();
        }
        // Returns 1 only when both cinemas are non-null, neither id is blank per
        // StringUtils.isBlankText, and the ids match ignoring case; otherwise it returns 0. For
        // example, "C01" and "c01" give 1 and "C01" and "C02" give 0. It never returns a negative
        // value.
        return (cinema == null || cinema2 == null || StringUtils.isBlankText(cinema.cinemaId) || StringUtils.isBlankText(cinema2.cinemaId) || !cinema.cinemaId.equalsIgnoreCase(cinema2.cinemaId)) ? 0 : 1;
    }
}
