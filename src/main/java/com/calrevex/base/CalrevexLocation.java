/*
 * Holds one location reading, with latitude, longitude, speed, altitude and accuracy exposed
 * through getters and setters that do no validation or conversion. @Keep marks the class to be
 * preserved by code shrinking. The constructor and the latitude, longitude and altitude setters
 * first ask PatchProxy.isSupport whether the call should go to PatchProxy.accessDispatch, and when
 * it does the field is left unassigned.
 */
package com.calrevex.base;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class CalrevexLocation {
    public static ChangeQuickRedirect changeQuickRedirect;
    private double lat;//纬度
    private double lng;//经度
    private float speed;//速度
    private double altitude;//海拔
    private float accuracy;//精度

    /**
     * The fields keep their default value of 0 until a setter runs.
     */
    public CalrevexLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "137c84ce3d69a25e07e6726c8830cfee", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "137c84ce3d69a25e07e6726c8830cfee", new Class[0], Void.TYPE);
        }
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        if (PatchProxy.isSupport(new Object[]{new Double(lat)}, this, changeQuickRedirect, false, "d8cc531a29982cae31740714a9ce638e", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(lat)}, this, changeQuickRedirect, false, "d8cc531a29982cae31740714a9ce638e", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            this.lat = lat;
        }
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        if (PatchProxy.isSupport(new Object[]{new Double(lng)}, this, changeQuickRedirect, false, "c2245af0635f46dc6940b2b2cbee3e73", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(lng)}, this, changeQuickRedirect, false, "c2245af0635f46dc6940b2b2cbee3e73", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            this.lng = lng;
        }
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Unlike setLat, setLng and setAltitude, the speed and accuracy setters assign their field
     * directly with no PatchProxy check.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        if (PatchProxy.isSupport(new Object[]{new Double(altitude)}, this, changeQuickRedirect, false, "b8c6fd603037513bb52de62283e2c560", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(altitude)}, this, changeQuickRedirect, false, "b8c6fd603037513bb52de62283e2c560", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            this.altitude = altitude;
        }
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}
