/*
 * Rx success callback that passes each emitted value to AppCityService so it can be stored.
 */
package com.calrevex.service;

import com.calrevex.base.city.MYCityResponse;

/** CityResponseAction hands each received city response to
 * {@link AppCityService#forwardCityResponse(AppCityService, MYCityResponse)}.
 */
public final class CityResponseAction implements rx.functions.Action1 {
    private final AppCityService service;

    public CityResponseAction(AppCityService service) {
        this.service = service;
    }

    public static rx.functions.Action1 create(AppCityService service) {
        return new CityResponseAction(service);
    }

    @Override
    public void call(Object o) {
        // A value that is not an MYCityResponse throws ClassCastException here; null passes the
        // cast and is then skipped by persistCityResponse.
        AppCityService.forwardCityResponse(service, (MYCityResponse) o);
    }

}
