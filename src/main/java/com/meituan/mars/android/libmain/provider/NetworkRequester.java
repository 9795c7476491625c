/*
 * Each server call of the location library is one method here, implemented by the app. A method
 * takes the request body or its parameters and returns the raw answer as a string or a stream,
 * reporting transport failures as IOException. RequesterRegistry keeps the instance so the
 * library's parts can call it later.
 */
package com.meituan.mars.android.libmain.provider;

import android.content.SharedPreferences;
import android.location.Location;

import java.io.IOException;
import java.io.InputStream;

/**
 * The location library's calls to its servers; the app hands one in through
 * MtLocationService.Builder.setNetworkRequester.
 */
public interface NetworkRequester {

    String sendGearsWithPlain(byte[] data, String ver, String clientSource) throws IOException;

    String sendGearsWithGzipped(byte[] data, String ver, String clientSource) throws IOException;

    String doGeoAddressRequest(Location loc, int nLang) throws IOException;

    InputStream getOfflineData(String latlng, int respType, String traintime, String source, SharedPreferences sp) throws IOException;

    InputStream getOfflineUserData(String geo, int geoType, String uid, String traintime, SharedPreferences sp) throws IOException;

    void uploadOfflineLog(byte[] gz) throws IOException;

    String sendAlogRecord(byte[] gz) throws IOException;

    String reportException(byte[] gz) throws IOException;

    String getConfigKeyValues(String key, String traceId, String id, String app, String platform) throws IOException;

    InputStream getMegrezJarFile(String currentversion, String source, String minversion) throws IOException;

    String reportCollectorRecord(byte[] gz) throws IOException;
}
