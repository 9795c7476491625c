/*
 * Each method takes the full request url through @Url, so one interface reaches any address; the
 * cookie is sent as a plain Cookie header chosen by the caller.
 */
package com.dianping.titans.shark;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import org.json.JSONObject;

/**
 * The page's requests that go through the app's network.
 */
public interface SharkApi {
    @GET
    Call<ResponseBody> doGet(@Url String url, @Header("Cookie") String cookie);

    /**
     * The two POST forms differ only in body type, a JSON object or ready-made text, and the
     * caller supplies the content type that goes with the body.
     */
    @POST
    Call<ResponseBody> doPost(@Url String url, @Header("Content-Type") String contentType, @Header("Cookie") String cookie, @Body JSONObject body);

    @POST
    Call<ResponseBody> doPost(@Url String url, @Header("Content-Type") String contentType, @Header("Cookie") String cookie, @Body String body);
}
