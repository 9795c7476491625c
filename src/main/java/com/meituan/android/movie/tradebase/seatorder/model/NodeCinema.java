/*
 * Serializable cinema record with location, contact, price and refund fields, plus two nested
 * holders, Machine and CinemaMigrate. Getters read fields directly. The constructors, the setters
 * for long and double fields, and toString first consult PatchProxy through the static
 * changeQuickRedirect, and skip their own body when a redirect handles the call. The int, String
 * and object setters store values with no such check. Refund permission is an int flag that
 * isAllowRefund compares against REFUND_ALLOW.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class NodeCinema
        implements Serializable {
    /**
     * The only value isAllowRefund treats as permitted; REFUND_NOT_ALLOW equals the field's
     * default of 0.
     */
    public static final int REFUND_ALLOW = 1;
    public static final int REFUND_NOT_ALLOW = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String address;
    /**
     * Stored as a raw int, so values other than 0 and 1 can be set, and isAllowRefund maps every
     * one of them to false.
     */
    private int allowRefund;
    private int deal;
    private double dealPrice;
    private long id;
    private String img;
    private double lat;
    private double lng;
    /**
     * Null until set, and no getter here substitutes a default.
     */
    private Machine machine;
    private CinemaMigrate migrate;
    private String name;
    private long poiId;
    private int sell;
    private double sellPrice;
    private long shopId;
    private String takePlace;
    private String telephone;

    public NodeCinema() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "50842e02e4fb7fc8dd48e87f9ce4d43d", 6917529027641081856L, new Class[0], void.class)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "50842e02e4fb7fc8dd48e87f9ce4d43d", new Class[0], void.class);
        return;
    }
    // Sets these four fields to -1 instead of 0, which keeps a never-set count or price
    // distinguishable from a real zero. When a redirect handles the constructor, this body is
    // skipped and the four fields keep Java's default of 0.
    this.deal = -1;
    this.dealPrice = -1.0D;
    this.sell = -1;
    this.sellPrice = -1.0D;
}

public CinemaMigrate getMigrate() {
    return this.migrate;
}

public void setMigrate(CinemaMigrate migrate) {
    this.migrate = migrate;
}

public long getPoiId()
{
    return this.poiId;
}

public void setPoiId(long poiId) {
    // The long argument is boxed into the argument array while Long.TYPE records the primitive
    // parameter type; a handled call returns without assigning poiId.
    if (PatchProxy.isSupport(new Object[]{new Long(poiId)}, this, changeQuickRedirect, false, "48af25ea779a9f9c8b4e7c31652637d2", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{new Long(poiId)}, this, changeQuickRedirect, false, "48af25ea779a9f9c8b4e7c31652637d2", new Class[]{Long.TYPE}, Void.TYPE);
        return;
    }
    this.poiId = poiId;
}

public long getId()
{
    return this.id;
}

public void setId(long id) {
    // Same guard as setPoiId; a handled call leaves id unchanged.
    if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "47fed2f9708ec718d5891c0cf605b24f", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "47fed2f9708ec718d5891c0cf605b24f", new Class[]{Long.TYPE}, Void.TYPE);
        return;
    }
    this.id = id;
}

public long getShopId()
{
    return this.shopId;
}

public void setShopId(long shopId) {
    // Same guard as setPoiId; a handled call leaves shopId unchanged.
    if (PatchProxy.isSupport(new Object[]{new Long(shopId)}, this, changeQuickRedirect, false, "37740568229df1a7ac9618c99508fb8a", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{new Long(shopId)}, this, changeQuickRedirect, false, "37740568229df1a7ac9618c99508fb8a", new Class[]{Long.TYPE}, Void.TYPE);
        return;
    }
    this.shopId = shopId;
}

public int getAllowRefund() {
    return this.allowRefund;
}

public void setAllowRefund(int allowRefund) {
    this.allowRefund = allowRefund;
}

public String getName() {
    return this.name;
}

public void setName(String name) {
    this.name = name;
}

public String getAddress() {
    return this.address;
}

public void setAddress(String address) {
    this.address = address;
}

public String getTelephone() {
    return this.telephone;
}

public void setTelephone(String telephone) {
    this.telephone = telephone;
}

public String getTakePlace() {
    return this.takePlace;
}

public void setTakePlace(String takePlace) {
    this.takePlace = takePlace;
}

public String getImg() {
    return this.img;
}

public void setImg(String img) {
    this.img = img;
}

public int getDeal() {
    return this.deal;
}

public void setDeal(int deal) {
    this.deal = deal;
}

public double getDealPrice() {
    return this.dealPrice;
}

public void setDealPrice(double dealPrice) {
    // Boxed as Double with Double.TYPE; a handled call leaves dealPrice at its previous value,
    // which is -1.0 on a fresh object.
    if (PatchProxy.isSupport(new Object[]{new Double(dealPrice)}, this, changeQuickRedirect, false, "acd9afb6e0a59f401cc8b5012f299188", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{new Double(dealPrice)}, this, changeQuickRedirect, false, "acd9afb6e0a59f401cc8b5012f299188", new Class[]{Double.TYPE}, Void.TYPE);
        return;
    }
    this.dealPrice = dealPrice;
}

public int getSell() {
    return this.sell;
}

public void setSell(int sell) {
    this.sell = sell;
}

public double getSellPrice() {
    return this.sellPrice;
}

public void setSellPrice(double sellPrice) {
    // Same Double guard; a handled call leaves sellPrice unchanged, at -1.0 on a fresh object.
    if (PatchProxy.isSupport(new Object[]{new Double(sellPrice)}, this, changeQuickRedirect, false, "d274115f85b825a65066d484d41d4454", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{new Double(sellPrice)}, this, changeQuickRedirect, false, "d274115f85b825a65066d484d41d4454", new Class[]{Double.TYPE}, Void.TYPE);
        return;
    }
    this.sellPrice = sellPrice;
}

public double getLng() {
    return this.lng;
}

public void setLng(double lng) {
    // Stored as given with no range check, so an out-of-range longitude passes through.
    if (PatchProxy.isSupport(new Object[]{new Double(lng)}, this, changeQuickRedirect, false, "d9a3935c5cb034bb101287c99c991951", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{new Double(lng)}, this, changeQuickRedirect, false, "d9a3935c5cb034bb101287c99c991951", new Class[]{Double.TYPE}, Void.TYPE);
        return;
    }
    this.lng = lng;
}

public double getLat() {
    return this.lat;
}

public void setLat(double lat) {
    // Same guard as setLng, also with no range check.
    if (PatchProxy.isSupport(new Object[]{new Double(lat)}, this, changeQuickRedirect, false, "164682f2604e23f7d4a5a50e55e0b2f2", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{new Double(lat)}, this, changeQuickRedirect, false, "164682f2604e23f7d4a5a50e55e0b2f2", new Class[]{Double.TYPE}, Void.TYPE);
        return;
    }
    this.lat = lat;
}

public Machine getMachine() {
    return this.machine;
}

public void setMachine(Machine machine) {
    this.machine = machine;
}

/**
 * True only when allowRefund equals 1: 0 gives false, and so does any other number, such as 2 or
 * -1.
 */
public boolean isAllowRefund() {
    return this.allowRefund == 1;
}

/**
 * Lists name, address, telephone, takePlace, img and the four deal and sell values under the label
 * CinemaInfo; the ids, coordinates, refund flag, machine and migrate are left out. A fresh object
 * with only name "A" set yields CinemaInfo{name='A', address='null', telephone='null',
 * takePlace='null', img='null', deal=-1, dealPrice=-1.0, sell=-1, sellPrice=-1.0}.
 */
@Override
public String toString()
{
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7bd2f951945849d4dde475680bf571e8", 4611686018427387904L, new Class[0], String.class)) {
        return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7bd2f951945849d4dde475680bf571e8", new Class[0], String.class);
    }
    return "CinemaInfo{name='" + this.name + '\'' + ", address='" + this.address + '\'' + ", telephone='" + this.telephone + '\'' + ", takePlace='" + this.takePlace + '\'' + ", img='" + this.img + '\'' + ", deal=" + this.deal + ", dealPrice=" + this.dealPrice + ", sell=" + this.sell + ", sellPrice=" + this.sellPrice + '}';
}

/**
 * Machine details for the cinema. The constructor gives placement, usePattern, img and tips
 * empty-string defaults and sets type to 0, while status stays 0 and takeTips stays null until
 * set.
 */
@Keep
public static class Machine
        implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int status;
    private String takeTips;
    private String placement;
    private String usePattern;
    private String img;
    private int type;
    private String tips;

    public Machine() {
        // A handled constructor skips those defaults, leaving the four strings null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "972a93cde66306f5c4cc91a49b4deb01", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "972a93cde66306f5c4cc91a49b4deb01", new Class[0], void.class);
            return;
        }
        this.placement = "";
        this.usePattern = "";
        this.img = "";
        this.type = 0;
        this.tips = "";
    }

    public int getStatus() {
        return this.status;
    }

    public String getTakTips() {
        return this.takeTips;
    }

    public void setTakTips(String takeTips) {
        this.takeTips = takeTips;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTips() {
        return this.tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPlacement() {
        return this.placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getUsePattern() {
        return this.usePattern;
    }

    public void setUsePattern(String usePattern) {
        this.usePattern = usePattern;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/**
 * Plain holder with no initializers: allow is false, aheadMin 0, and notice and tag null until
 * set.
 */
@Keep
public static class CinemaMigrate
        implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean allow;
    private int aheadMin;
    private String notice;
    private String tag;

    public CinemaMigrate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "836cf545c88a6311325f8db693728bab", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "836cf545c88a6311325f8db693728bab", new Class[0], void.class);
            return;
        }
    }

    public boolean isAllow()
    {
        return this.allow;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public int getAheadMin() {
        return this.aheadMin;
    }

    public void setAheadMin(int aheadMin) {
        this.aheadMin = aheadMin;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getNotice() {
        return this.notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
}
