/*
 * Provider the trade module queries for host state. It keeps the selected city apart from the
 * located city, each with its own id.
 */
package com.meituan.android.movie.tradebase.bridge;

import android.content.Context;

import com.drarevel.android.serviceloader.IProvider;

/**
 * The host app's context, city and location.
 */
public interface MovieAppContext extends IProvider {
    Context getContext();

    String getSelectedCityName();

    long getSelectedCityId();

    double getLat();

    double getLng();

    boolean debug();

    long getLocateCityId();
}
