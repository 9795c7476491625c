/*
 * Reverse-geocodes an Android Location into an AddressResult. getAddress first asks the shared
 * LocationAddressCache, and on a miss queryAddress gets a JSON string from the service's
 * NetworkRequester or, when none exists, from a direct HTTPS GET. parseAddressResult turns the
 * JSON into city, district, detail and city id, or into an error code, and the result is written
 * back to the cache. The requester is looked up once in the constructor, so the choice between the
 * two fetch paths is fixed for the object's life.
 */
package com.meituan.mars.android.libmain.geocode;

import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.mars.android.libmain.utils.StreamUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoCoderImpl {
    private NetworkRequester networkRequester = null;

    public GeoCoderImpl() {
        networkRequester = MtLocationManager.getService().getNetworkRequester();
    }

    /**
     * Returns null for a null location. A cache hit is returned without any network work. A miss
     * can throw IOException when the direct fetch fails or yields no body.
     */
    public AddressResult getAddress(Location location) throws IOException {
        AddressResult result = null;
        if (location == null) {
            LogUtils.d("GeoCoderImpl getAddress location is null");
            return null;
        } else {
            result = LocationAddressCache.getInstance().get(location);
            if (result == null) {
                result = queryAddress(location);
            }
            return result;
        }
    }

    /**
     * The tag is 1 for the network or GPS provider and 0 for any other provider name, such as
     * passive.
     */
    private int getProviderType(Location location) {
        int type = 0;
        if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())
                || LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            type = 1;
        }
        return type;
    }


    /**
     * An IOException from the requester is caught and turned into a null result. One from
     * fetchAddressJson propagates to the caller, as does the IOException thrown for a null body.
     */
    private AddressResult queryAddress(Location location) throws IOException {
        AddressResult addressResult = null;

        int tag = getProviderType(location);
        String result = null;
        if (networkRequester != null) {
            try {
                result = networkRequester.doGeoAddressRequest(location, tag);
            } catch (IOException e) {
                return addressResult;
            }
        } else {
            result = fetchAddressJson(location, tag);
        }
        if (result == null) {
            throw new IOException("get addressResult is not success");
        }

        addressResult = parseAddressResult(location, result);
        // This stores every parsed result, error results included. Successful ones have already
        // been put inside parseAddressResult.
        LocationAddressCache.getInstance().put(location, addressResult);
        return addressResult;
    }

    private String fetchAddressJson(Location location, int tag) throws IOException {
        String addressJson;
        // The path carries "latitude,longitude", and the provider tag goes in the query string.
        String url = "https://api.example/group/v1/city/latlng/" + location.getLatitude() + "," + location.getLongitude() + "?tag=" + tag;
        LogUtils.d("GeoCoderImpl post URI: " + url);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setConnectTimeout(5 * 1000);
            connection.connect();

            // Any non-200 status fails here, and the catch below rewraps it, like every other
            // Throwable, as an IOException keeping only the message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("response code not 200");
            }
            addressJson = StreamUtils.readString(connection.getInputStream());
        } catch (Throwable e) {
            throw new IOException(e.getMessage());
        }
        return addressJson;
    }

    private AddressResult parseAddressResult(Location location, String result) throws IOException {
        AddressResult addressResult = null;
        try {
            JSONObject resultJson = new JSONObject(result);
            // A top-level code other than 200 gives error 3 whatever else the body holds.
            if (resultJson.has("code") && resultJson.getInt("code") != 200) {
                addressResult = new AddressResult();
                addressResult.setErrorCode(3);
            } else if (resultJson.has("error")) {
                addressResult = new AddressResult();
                JSONObject json = resultJson.getJSONObject("error");
                // A missing error code defaults to 3, and a missing message to an empty detail.
                addressResult.setErrorCode(json.has("code") ? json.getInt("code") : 3);
                addressResult.setDetail(json.has("message") ? json.getString("message") : "");
            } else {
                // getString throws JSONException if city, province, district or detail is absent.
                // The catch below turns that into error 3.
                JSONObject json = resultJson.getJSONObject("data");
                addressResult = new AddressResult();
                String city = null;
                if (TextUtils.isEmpty(json.getString("city"))) {
                    city = json.getString("province");
                } else {
                    city = json.getString("city");
                }
                // 去掉最后一个"市"及其后的内容
                if (city != null) {
                    // For "北京市" the last 市 is at index 2, giving "北京". If 市 is absent (-1) or the
                    // first character (0), the name is kept unchanged.
                    int length = city.lastIndexOf("市");
                    if (length > 0 && length < city.length()) {
                        city = city.substring(0, length);
                    }
                }
                addressResult.setCity(city);
                addressResult.setDistrict(json.getString("district"));
                addressResult.setDetail(json.getString("detail"));
                // A missing or non-numeric id gives -2. A false isOpen sets error 4 but keeps the
                // address fields, and an absent isOpen counts as true.
                addressResult.setCityId(json.optInt("id", -2));
                if (!json.optBoolean("isOpen", true)) {
                    addressResult.setErrorCode(4);
                }
                LocationAddressCache.getInstance().put(location, addressResult);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing required key yields an AddressResult with error 3
            // instead of an exception.
            LogUtils.d("getFromNet JSONException: " + e.getMessage());
            addressResult = new AddressResult();
            addressResult.setErrorCode(3);
        } catch (Throwable e) {
            throw new IOException(e.getMessage());
        }

        return addressResult;
    }
}
