/*
 * Carries out the location SDK's NetworkRequester operations through Retrofit interfaces built
 * once in the constructor from a single call factory. Each operation builds a Call, runs it
 * synchronously with execute(), and turns the response into a String, an InputStream or nothing. A
 * missing API field means the factory was null or building failed. Depending on the method, that
 * case throws IOException, returns null or returns an empty string. The offline downloads also add
 * their byte counts to SharedPreferences before returning the body stream.
 */
package com.meituan.mars.android.network_mt_retrofit;

import android.content.SharedPreferences;
import android.location.Location;

import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.io.IOException;
import java.io.InputStream;

public class RetrofitNetworkRequester implements NetworkRequester {

    /**
     * These fields stay null when their Retrofit could not be built, and every method checks its
     * field first.
     */
    private ILocateApi locateApi;
    private IOfflineApi offlineApi;
    private IGeocoderApi geocoderApi;
    private IConfigApi configApi;
    private IJarDownloadApi jarDownloadApi;

    /**
     * Both Retrofits share the same factory, so a null factory leaves all five API fields null.
     * When only the main Retrofit fails, configApi can still be usable.
     */
    public RetrofitNetworkRequester(RawCall.Factory factory) {
        Retrofit retrofit = RetrofitFactory.createRetrofit(factory);
        Retrofit configRetrofit = RetrofitFactory.createConfigRetrofit(factory);
        if (retrofit != null) {
            locateApi = retrofit.create(ILocateApi.class);
            geocoderApi = retrofit.create(IGeocoderApi.class);
            offlineApi = retrofit.create(IOfflineApi.class);
            jarDownloadApi = retrofit.create(IJarDownloadApi.class);
        }
        if (configRetrofit != null) {
            configApi = configRetrofit.create(IConfigApi.class);
        }
    }

    /**
     * Returns null rather than throwing when the server answers unsuccessfully, so callers must
     * handle a null result. Only a missing factory or a failed execute() throws.
     */
    @Override
    public String sendGearsWithPlain(byte[] data,String ver,String client_source) throws IOException {
        if (locateApi == null)
            throw new IOException("no call factory");
        RequestBody body = null;
        body = RequestBodyBuilder.build(data,"text/plain");
        Call<ResponseBody> call = locateApi.sendGearsRequestWithPlain(body,ver,client_source);
        Response<ResponseBody> resp = call.execute();
        String ret = null;
        if (resp != null && resp.isSuccessful()) {
            ret = resp.body().string();
        }
        return ret;
    }

    @Override
    public String sendGearsWithGzipped(byte[] data,String ver, String client_source) throws IOException {
        if (locateApi == null)
            throw new IOException("no call factory");
        RequestBody body = null;
        body = RequestBodyBuilder.build(data,"text/plain");
        Call<ResponseBody> call = locateApi.sendGearsRequestWithGzipped(body,ver,client_source);
        Response<ResponseBody> resp = call.execute();
        String ret = null;
        if (resp != null && resp.isSuccessful()) {
            ret = resp.body().string();
        }
        return ret;
    }

    /**
     * Unlike the locate methods, a missing API here yields null rather than an exception.
     */
    @Override
    public String doGeoAddressRequest(Location loc, int nLang) throws IOException {
        if (geocoderApi == null) {
            return null;
        }
        Call<ResponseBody> call = geocoderApi.send(loc.getLatitude(), loc.getLongitude(), nLang);
        Response<ResponseBody> resp;
        try {
            resp = call.execute();
        }catch (Throwable t){
            throw new IOException(t.getMessage());
        }
        if (resp == null || !resp.isSuccessful()) {
            throw new IOException("response not success");
        }
        // A successful response other than 200, such as 204, is still rejected here.
        if (resp.code() != 200) {
            throw new IOException("status is not 200");
        }
        return resp.body().string();
    }

    @Override
    public InputStream getOfflineData(String latlng, int resp_type, String traintime, String source, SharedPreferences sp) throws IOException {
        if (offlineApi == null) {
            return null;
        }
        Call<ResponseBody> call = offlineApi.requestOfflineData(latlng, resp_type, traintime, source);
        Response<ResponseBody> resp;
        try {
            resp = call.execute();
        }catch (Throwable t){
            throw new IOException(t.getMessage());
        }
        if (resp == null || !resp.isSuccessful()) {
            throw new IOException("response not success");
        }
        if (resp.code() != 200) {
            throw new IOException("status is not 200");
        } else {
            //记录下载流量
            if (sp != null) {
                // Traffic is accumulated as a running total. For example, a stored DownloadedData
                // of 1000 and a body reporting 500 bytes give 1500. lastDownTime and the total are
                // written in two separate apply() calls.
                long Dcontentlength = resp.body().contentLength();
                sp.edit().putLong("lastDownTime", System.currentTimeMillis()).apply();
                Dcontentlength += sp.getLong("DownloadedData", 0);
                sp.edit().putLong("DownloadedData", Dcontentlength).apply();
            }
        }
        // This check runs after the traffic has been recorded, so a body rejected here still
        // counts towards DownloadedData. Any X-StatusCode header whose value is not exactly "200"
        // ends the call with null.
        for (Header item : resp.headers()) {
            if ("X-StatusCode".equals(item.getName())) {
                if (!"200".equals(item.getValue())) {
                    LogUtils.d("getOfflineData X-StatusCode: "+item.getValue());
                    return null;
                }
            }
        }
        // The body is returned as an unread stream, and the caller reads it.
        return resp.body().source();
    }

    @Override
    public InputStream getOfflineUserData(String geo, int geo_type, String uid, String traintime, SharedPreferences sp) throws IOException {
        if (offlineApi == null)
            return null;
        // enableuserid is always sent as true, and no client_source is sent on this request.
        Call<ResponseBody> call = offlineApi.requestOfflineUserData(geo, geo_type, uid, traintime, true);
        Response<ResponseBody> resp;
        try {
            resp = call.execute();
        }catch (Throwable t){
            throw new IOException(t.getMessage());
        }
        if (resp == null || !resp.isSuccessful()) {
            throw new IOException("response not success");
        }
        if (resp.code() != 200) {
            throw new IOException("status is not 200");
        } else {
            //记录下载流量
            if (sp != null) {
                long Dcontentlength = resp.body().contentLength();
                sp.edit().putLong("lastDownTime", System.currentTimeMillis()).apply();
                Dcontentlength += sp.getLong("DownloadedData", 0);
                sp.edit().putLong("DownloadedData", Dcontentlength).apply();
            }
        }
        for (Header item : resp.headers()) {
            if ("X-StatusCode".equals(item.getName())) {
                if (!"200".equals(item.getValue())) {
                    LogUtils.d("getOfflineUserData X-StatusCode: "+item.getValue());
                    return null;
                }
            }
        }
        return resp.body().source();
    }

    /**
     * Returns silently without an API, and the response body is never read. Success is signalled
     * only by the absence of an IOException.
     */
    @Override
    public void uploadOfflineLog(byte[] gz) throws IOException {
        if (offlineApi == null)
            return;
        RequestBody body;
        body = RequestBodyBuilder.build(gz,"text/plain");
        Call<ResponseBody> call = offlineApi.uploadOfflineLog(body);
        Response<ResponseBody> resp;
        try {
            resp = call.execute();
        }catch (Throwable t){
            throw new IOException(t.getMessage());
        }
        if (resp == null || !resp.isSuccessful()) {
            throw new IOException("response not success");
        }
        if (resp.code() != 200) {
            throw new IOException("status is not 200");
        }
    }

    /**
     * Posts to the same send2ErrorLog endpoint as reportException. The two methods are identical
     * apart from their names.
     */
    @Override
    public String sendAlogRecord(byte[] gz) throws IOException {
        if (locateApi == null)
            throw new IOException("no call factory");
        RequestBody body;
        body = RequestBodyBuilder.build(gz,"text/plain");
        Call<ResponseBody> call = locateApi.send2ErrorLog(body);
        Response<ResponseBody> resp = call.execute();
        if (resp == null || !resp.isSuccessful()) {
            throw new IOException("response not success");
        }
        if (resp.code() != 200) {
            throw new IOException("status is not 200");
        }
        return resp.body().string();
    }


    @Override
    public String reportException(byte[] gz) throws IOException {
        if (locateApi == null)
            throw new IOException("no call factory");
        RequestBody body;
        body = RequestBodyBuilder.build(gz,"text/plain");
        Call<ResponseBody> call = locateApi.send2ErrorLog(body);
        Response<ResponseBody> resp = call.execute();
        if (resp == null || !resp.isSuccessful()) {
            throw new IOException("response not success");
        }
        if (resp.code() != 200) {
            throw new IOException("status is not 200");
        }
        return resp.body().string();
    }

    /**
     * Returns an empty string both when the config API is missing and when the response is
     * unsuccessful. It throws only when the response is successful but its code is not 200.
     */
    @Override
    public String getConfigKeyValues(String key, String trace_id, String id, String app, String platform) throws IOException {

        String res = "";
        if (configApi == null){
            return res;
        }
        Call<ResponseBody> call = configApi.getConfigJson(key, trace_id, id, app, platform);
        Response<ResponseBody> resp = call.execute();
        if (resp != null && resp.isSuccessful()) {
            if (resp.code() != 200) {
                throw new IOException("status is not 200");
            }
            res = resp.body().string();
        }
        return res;
    }

    /**
     * Returns null when the API is missing or the response is unsuccessful. It throws IOException
     * for a successful non-200 response or when execute() fails.
     */
    @Override
    public InputStream getMegrezJarFile(String currentversion, String source, String minversion) throws IOException {
        if (jarDownloadApi == null) {
            return null;
        }
        InputStream is = null;
        Call<ResponseBody> call = jarDownloadApi.downloadMegrezJar(currentversion, source, minversion);
        Response<ResponseBody> resp = call.execute();
        if (resp != null && resp.isSuccessful()) {
            if (resp.code() != 200) {
                throw new IOException("status is not 200");
            } else {
                is = resp.body().source();
            }
        }
        return is;
    }

    /**
     * Follows the same contract as sendAlogRecord but posts to reportCollectorrecord. Without a
     * call factory it throws rather than returning null.
     */
    @Override
    public String reportCollectorRecord(byte[] gz) throws IOException {
        if (locateApi == null)
            throw new IOException("no call factory");
        RequestBody body;
        body = RequestBodyBuilder.build(gz,"text/plain");
        Call<ResponseBody> call = locateApi.reportCollectorrecord(body);
        Response<ResponseBody> resp = call.execute();
        if (resp == null || !resp.isSuccessful()) {
            throw new IOException("response not success");
        }
        if (resp.code() != 200) {
            throw new IOException("status is not 200");
        }
        return resp.body().string();
    }


}
