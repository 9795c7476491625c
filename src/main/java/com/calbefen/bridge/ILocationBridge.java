/*
 * Provider for city code, coordinates, and the located and selected city IDs and names.
 */
package com.calbefen.bridge;

import com.drarevel.android.serviceloader.IProvider;

public interface ILocationBridge extends IProvider {
    String getCityCode();

    double getLat();

    double getLng();

    long getLocatedCityId();

    String getLocatedCityName();

    long getSelectedCityId();

    String getSelectedCityName();
}
