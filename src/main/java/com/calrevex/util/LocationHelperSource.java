/*
 * Adapts the static LocationHelper to the LocationHolder.LocationSource2 interface, so the rest of
 * the app reads location through LocationHolder. register installs a lazily created instance as
 * the provider. Each getter then reads straight from LocationHelper with no caching here, and only
 * the city id needs a conversion.
 */
package com.calrevex.util;

import android.content.Context;

import com.calrevex.base.CalrevexLocation;
import com.calrevex.base.LazyValue;
import com.calrevex.base.LocationHolder;
import com.calrevex.base.util.StringUtils;

/**
 * The app's location source (LocationHolder) over LocationHelper: the last fix, the located city
 * and its id, and a new fix on request.
 */
public class LocationHelperSource implements LocationHolder.LocationSource2 {

    private final Context context;

    public LocationHelperSource(Context context) {
        // Keeps the application context when there is one, since this object may live as long as
        // the provider.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Makes LocationHelper the app's location source. */
    public static void register(final Context context) {
        // Construction is left to createValue, so registering doesn't touch LocationHelper.
        LocationHolder.setProvider(new LazyValue<LocationHolder.LocationSource2>() {
            @Override
            public LocationHolder.LocationSource2 createValue() {
                return new LocationHelperSource(context);
            }
        });
    }

    @Override
    public String getCityName() {
        return LocationHelper.getShortCityName();
    }

    @Override
    public int getCityId() {
        String name = LocationHelper.getShortCityName();
        // A blank city name returns 0, the same value that a failed lookup gives below.
        if (StringUtils.isBlankText(name)) {
            return 0;
        }
        try {
            // The city code comes back as text; a null or non-numeric code yields 0 instead of
            // throwing.
            return Integer.parseInt(LocationHelper.getCityCodeByName(name, context));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** LocationHelper knows no district. */
    @Override
    public int getAreaId() {
        return 0;
    }

    @Override
    public String getAddress() {
        return LocationHelper.getAddress();
    }

    @Override
    public void requestLocation(rx.functions.Action1<CalrevexLocation> locationCallback) {
        // The fix reaches the caller only through the callback handed to LocationHelper; this
        // method returns nothing.
        LocationHelper.getInstance(context).setCallback(locationCallback);
    }

    @Override
    public double getLatitude() {
        return LocationHelper.getLatitude();
    }

    @Override
    public double getLongitude() {
        return LocationHelper.getLongitude();
    }
}
