/*
 * Address record parsed by Gson under the same JSON keys as MemberAddress, with the default flag
 * read from "default" or "isDefault". afterAnalyze must run after parsing. It builds full_addr and
 * turns the numeric recipientAddressId into the string id that the MemberAddress copy constructor
 * reads.
 */
package com.calbefen.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class YPAddressInfo implements CommonModel, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("detailedAddress")
    public String addr;
    @SerializedName("cityRegionCode")
    public String city_id;
    @SerializedName("cityName")
    public String city_name;
    public String created;
    @SerializedName("districtRegionCode")
    public String district_id;
    @SerializedName("districtName")
    public String district_name;
    public String full_addr;
    public String id;
    /**
     * Gson takes the value from "default" and also accepts "isDefault"; when both appear, the one
     * processed last wins.
     */
    @SerializedName(alternate = {"isDefault"}, value = "default")
    public int is_default;
    public String open_id;
    @SerializedName("postCode")
    public String post_code;
    @SerializedName("provinceRegionCode")
    public String province_id;
    @SerializedName("provinceName")
    public String province_name;
    @SerializedName("recipientName")
    public String recv_person;
    @SerializedName("recipientMobileNo")
    public String recv_mobile;
    @SerializedName("recipientAddressId")
    public int recipientAddressId;
    public int visible;

    public YPAddressInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fcc32fc4b2846cfe6c504ec2cdc72da7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fcc32fc4b2846cfe6c504ec2cdc72da7", new Class[0], Void.TYPE);
        }
    }

    public boolean isDefaultAddress() {
        // Only exactly 1 counts as default; 0, 2 or -1 all give false.
        return this.is_default == 1;
    }

    @Override
    public void afterAnalyze() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd8b2759c1484f9731ef9273634d581e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd8b2759c1484f9731ef9273634d581e", new Class[0], Void.TYPE);
        } else {
            // Same join as MemberAddress.afterAnalyze, with null parts appearing as "null".
            this.full_addr = this.province_name + this.city_name + this.district_name + this.addr;
            // Overwrites any id parsed from an "id" key: recipientAddressId 42 becomes "42", and a
            // missing key leaves 0, which gives "0".
            this.id = String.valueOf(recipientAddressId);
        }
    }
}
