/*
 * Serializable city entry that groups districts. Gson fills cityname from "city_name" and countys
 * from "district", while city_id carries no annotation and goes through its own getter and setter.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class Cities implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Cities() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "674ba2f5344113601e09a8e8f09a4abd", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "674ba2f5344113601e09a8e8f09a4abd", new Class[0], Void.TYPE);
            return;
        }
        // countys starts as an empty list, so a fresh object returns an empty list from getCountys
        // instead of null; setCountys replaces it with whatever list it is given, null included.
        countys = new ArrayList<YPDistrict>();
    }

    private String city_id;
    public @SerializedName("city_name") String cityname;
    public void setCountys(List<YPDistrict> counties) {
        countys = counties;
    }
    public List<YPDistrict> getCountys() {
        return countys;
    }
    @SerializedName("district")
    private List<YPDistrict> countys;
    public String getCity_id() {
        return city_id;
    }
    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
