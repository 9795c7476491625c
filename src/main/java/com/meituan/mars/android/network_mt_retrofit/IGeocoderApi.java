/*
 * Declares one GET call whose path carries the latitude and longitude as "lat,lng", plus an
 * integer tag query; the raw response body goes back to the caller.
 */
package com.meituan.mars.android.network_mt_retrofit;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The city and address of a point.
 */
public interface IGeocoderApi {
    @GET("group/v1/city/latlng/{lat},{lng}")
    Call<ResponseBody> send(@Path("lat") double latitude, @Path("lng") double longitude, @Query("tag") int tag);
}
