/*
 * Plain mutable holder for one geocoding answer, filled through setters, with no validation. A new
 * instance already has errorCode 0, which counts as found, so a failure is only visible once
 * setErrorCode is called with another value.
 */
package com.meituan.mars.android.libmain.geocode;

/**
 * The address of a location as the geocoder answers it; error code 0 means found.
 */
public class AddressResult {
    private int errorCode;
    private String city;
    private String district;
    private String detail;
    /**
     * Stays 0 until setCityId is called, the same default as errorCode.
     */
    private int cityId;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
