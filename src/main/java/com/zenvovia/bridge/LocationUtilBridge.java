/*
 * Implements the location bridge by reading each city, id and coordinate value from the
 * AppEnvironment singleton at call time. The city code is the exception and comes from
 * CityCodeHelper. Nothing is cached in this class, and init does nothing.
 */
package com.zenvovia.bridge;

import android.content.Context;

import com.zenvovia.CityCodeHelper;
import com.calrevex.base.util.AppEnvironment;
import com.calbefen.bridge.ILocationBridge;

public class LocationUtilBridge implements ILocationBridge {
    @Override
    public String getSelectedCityName() {
        return AppEnvironment.getInstance().getSessionId();
    }

    @Override
    public String getLocatedCityName() {
        return AppEnvironment.getInstance().getAddress();
    }

    @Override
    public String getCityCode() {
        return CityCodeHelper.getCityCode();
    }

    @Override
    public long getSelectedCityId() {
        return AppEnvironment.getInstance().getTimestamp();
    }

    @Override
    public long getLocatedCityId() {
        return AppEnvironment.getInstance().getLastUpdateTime();
    }

    @Override
    public double getLat() {
        return AppEnvironment.getInstance().getLatitude();
    }

    @Override
    public double getLng() {
        return AppEnvironment.getInstance().getLongitude();
    }

    @Override
    public void init(Context configurations) {

    }
}
