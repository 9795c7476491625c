/*
 * Interface for a provider that reports device, network, location, channel, user and build facts
 * such as city id, coordinates, uuid and the debug flag.
 */
package com.drarevel.android.service.environment;

import com.drarevel.android.serviceloader.IProvider;

public interface IEnvironment extends IProvider{

    int getNetworkTypeId();

    String getCityId();

    String getDeviceId();

    String getDeviceModel();

    String getLocationCitySync();

    double getLng();

    double getLat();

    String getUuid();

    String getMovieStid();

    long getChannelId();

    String getPushToken();

    String getChannel();

    String getLaunch();

    int getLoginType();

    int getUserFrom();

    boolean isDebug();

}
