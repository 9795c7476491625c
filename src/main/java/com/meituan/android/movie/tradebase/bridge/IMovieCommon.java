/*
 * Service-loader provider of request parameters. The fingerprint arrives asynchronously as an
 * Observable, while the other values are returned directly.
 */
package com.meituan.android.movie.tradebase.bridge;

import com.drarevel.android.serviceloader.IProvider;

import rx.Observable;

/**
 * The host app's common facts that the trade module's requests carry.
 */
public interface IMovieCommon extends IProvider {
    Observable<String> createFingerprint();

    String cityName();

    String versionName();

    String clientType();

    String orderSource();

    String deviceId();

    long cityId();
}
