/*
 * Holds one show venue's details as plain values with no logic between them: each setter stores
 * its argument and each getter returns the stored value unchanged. Text fields start null and int
 * fields start at zero until set. Nothing here validates, parses or converts a value, so
 * coordinates, ids and counts come back exactly as they were given. The class is Serializable and
 * marked @Keep, so instances can pass whole through Java serialization, and the snake_case field
 * and accessor names survive app shrinking as written.
 */
package com.calbefen.model.theatre;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class YPShowVenues implements Serializable {
    /**
     * Static, so Java serialization never writes it with an instance; when it holds a redirect,
     * PatchProxy can route the constructor elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String addr;
    private String address_detail;
    private int audit_status;
    /**
     * Region ids are kept as strings next to their display names, and no member checks that an id
     * and its name agree.
     */
    private String city_id;
    private String city_name;
    /**
     * Kept apart from latitude and longitude: no member derives one from the others, so setting
     * one leaves the others as they were.
     */
    private String coordinate;
    /**
     * desc and description are separate fields with their own accessors, and setting one never
     * changes the other; the same holds for addr and address_detail.
     */
    private String desc;
    private String description;
    private String district_id;
    private String district_name;
    private String feature;
    private String id;
    private int is_follow;
    /**
     * Latitude and longitude are strings, so callers must convert them before any numeric use and
     * must be ready for null or non-numeric text.
     */
    private String latitude;
    private String longitude;
    private String metro;
    private String mobile;
    private String name;
    /**
     * on_show_num and activities_num are independent ints; neither is computed from the other, and
     * both read 0 until set.
     */
    private int on_show_num;
    private String provice_id;
    private String provice_name;
    private int stage;
    private String tel;
    private String transit;
    private int venue_type;

    private int activities_num;

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOn_show_num(int on_show_num) {
        this.on_show_num = on_show_num;
    }

    public void setActivities_num(int activities_num) {
        this.activities_num = activities_num;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setProvice_name(String provice_name) {
        this.provice_name = provice_name;
    }

    public void setProvice_id(String provice_id) {
        this.provice_id = provice_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getVenue_type() {
        return this.venue_type;
    }

    public void setVenue_type(int venue_type) {
        this.venue_type = venue_type;
    }

    public String getAddr() {
        return this.addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getMetro() {
        return this.metro;
    }

    public void setMetro(String metro) {
        this.metro = metro;
    }

    public String getTransit() {
        return this.transit;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }

    public String getFeature() {
        return this.feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStage() {
        return this.stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getAudit_status() {
        return this.audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public String getCoordinate() {
        return this.coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public YPShowVenues() {
        // If a redirect is registered, PatchProxy.isSupport reports it and accessDispatch runs it
        // in place of this constructor's body; otherwise nothing happens and every field keeps its
        // default.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9cf3450f05f9003e986d6f4122c9332b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9cf3450f05f9003e986d6f4122c9332b", new Class[0], Void.TYPE);
        }
    }

    public String getAddress_detail() {
        return this.address_detail;
    }

    public String getCity_id() {
        return this.city_id;
    }

    public String getCity_name() {
        return this.city_name;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getTel() {
        return this.tel;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getDescription() {
        return this.description;
    }

    public int getOn_show_num() {
        return this.on_show_num;
    }

    public int getActivities_num() {
        return this.activities_num;
    }

    public String getDistrict_name() {
        return this.district_name;
    }

    public String getProvice_name() {
        return this.provice_name;
    }

    public String getProvice_id() {
        return this.provice_id;
    }

    public String getDistrict_id() {
        return this.district_id;
    }

    public int getIs_follow() {
        return this.is_follow;
    }

    public String getMobile() {
        return this.mobile;
    }
}
