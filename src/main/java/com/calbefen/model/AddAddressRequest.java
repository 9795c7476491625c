/*
 * Serializable set of values for an address to add, named with the same keys that MemberAddress
 * and YPAddressInfo map through @SerializedName; @Keep stops the shrinker from renaming them.
 */
package com.calbefen.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class AddAddressRequest implements Serializable {

    public String cityName;
    public String cityRegionCode;
    public String postCode;
    public int recipientAddressId;
    public String districtName;
    public String detailedAddress;
    public String recipientName;
    public String districtRegionCode;
    public String provinceRegionCode;
    public String recipientMobileNo;
    public int isDefault;
    public String provinceName;
}
