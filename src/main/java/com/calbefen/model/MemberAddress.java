/*
 * Address record that is either filled by Gson or copied from a YPAddressInfo. Gson maps JSON keys
 * such as "detailedAddress" and "recipientName" onto shorter local field names, and YPAddressInfo
 * reads the same keys. After the fields are set, afterAnalyze joins the province, city, district
 * and street text into full_addr. Both construction routes start visible at 1.
 */
package com.calbefen.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MemberAddress implements CommonModel, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("detailedAddress")
    public String address;
    @SerializedName("recipientAddressId")
    public String addressid;
    @SerializedName("cityRegionCode")
    public String cityid;
    @SerializedName("cityName")
    public String cityname;
    @SerializedName("districtRegionCode")
    public String countyId;
    @SerializedName("districtName")
    public String countyname;
    public String created;
    /**
     * Raw default flag from JSON; defaultAddress is a separate boolean that only the copy
     * constructor sets here.
     */
    @SerializedName("isDefault")
    public int is_default;
    public String full_addr;
    public boolean isUpdate;
    @SerializedName("recipientMobileNo")
    public String mobile;
    public String open_id;
    public boolean defaultAddress;
    @SerializedName("provinceRegionCode")
    public String provincecode;
    @SerializedName("provinceName")
    public String provincename;
    @SerializedName("recipientName")
    public String realname;
    @SerializedName("postCode")
    public String postalcode;
    public int visible;

    public MemberAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b818accc38f8b37a8de19d83bb31b2b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b818accc38f8b37a8de19d83bb31b2b", new Class[0], Void.TYPE);
        } else {
            // Gson calls this no-argument constructor, so a JSON object without "visible" leaves
            // the field at 1.
            this.visible = 1;
        }
    }

    /**
     * info must not be null, because the first read of it throws NullPointerException. Call
     * info.afterAnalyze() first, since that step turns recipientAddressId into the id copied into
     * addressid. Before it runs, addressid gets whatever id held.
     */
    public MemberAddress(YPAddressInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "a2947d7abeee6f788de138b11c8b9910", 6917529027641081856L, new Class[]{YPAddressInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "a2947d7abeee6f788de138b11c8b9910", new Class[]{YPAddressInfo.class}, Void.TYPE);
            return;
        }
        // Overwritten below by info.visible, so the copy ends with the source's value.
        this.visible = 1;
        // True only when info.is_default is exactly 1; is_default is also copied raw below.
        this.defaultAddress = info.isDefaultAddress();
        this.addressid = info.id;
        this.postalcode = info.post_code;
        this.cityname = info.city_name;
        this.countyname = info.district_name;
        this.provincename = info.province_name;
        this.address = info.addr;
        this.realname = info.recv_person;
        this.mobile = info.recv_mobile;
        this.provincecode = info.province_id;
        this.cityid = info.city_id;
        this.visible = info.visible;
        this.countyId = info.district_id;
        this.is_default = info.is_default;
        this.full_addr = info.full_addr;
        this.created = info.created;
        this.open_id = info.open_id;
    }

    @Override
    public void afterAnalyze() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d05fc3ef572af77ea1298777995bacee", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d05fc3ef572af77ea1298777995bacee", new Class[0], Void.TYPE);
        } else {
            // Plain string concatenation with no separators: "A", "B", "C", "D" gives "ABCD", and
            // a null part is written as the text "null".
            this.full_addr = this.provincename + this.cityname + this.countyname + this.address;
        }
    }
}
