/*
 * Gzips a log payload and posts it through a retrofit service, retrying up to three times with
 * growing pauses, and returns a SendResult that carries the outcome and the compressed length. The
 * service is built on the first upload and reused after that. createService uses the caller's
 * RawCall.Factory, or a URL-connection fallback. It also adds an interceptor that, while
 * DebugConfig.mockEnabled is set, sends each request to the host held in mockHost. The Context is
 * used only to read the uuid header for those mocked requests.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.babel.BabelClient;
import com.meituan.android.common.kitefly.utils.Logger;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.zip.GZIPOutputStream;

public class LogUploader {
    /**
     * Copied from BabelClient.mockHost when the class loads. The interceptor reads it on every
     * request, so a later assignment applies to the next upload, and an empty value falls back to
     * the built-in mock host.
     */
    public static String mockHost;
    static {
        mockHost = BabelClient.mockHost;
    }
    /**
     * Created by createService on the first upload and reused for every later one.
     */
    private LogUploadService service;
    private Context context;

    public LogUploader(Context context,RawCall.Factory callFactory) {
        this.context = context;
        this.callFactory = callFactory;
    }

    /**
     * May be null, in which case createService falls back to UrlConnectionCallFactory.
     */
    private RawCall.Factory callFactory;

    private LogUploadService createService() {
        RawCall.Factory factory = callFactory;
        if (factory == null) {
            //兜底，业务方没有传入CallFactory
            factory =  UrlConnectionCallFactory.create();
        }
        return new Retrofit.Builder().
                baseUrl("https://report.upload.example/").
                callFactory(factory).
                addConverterFactory(GsonConverterFactory.create()).
                addInterceptor(new Interceptor() {
                    @Override
                    public RawResponse intercept(Chain chain) throws IOException {
                        Request request = null;
                        // If any step of the rewrite throws, the catch swallows it and request
                        // still holds the unmodified request, because request is only reassigned
                        // after the new one is fully built.
                        try {
                            request = chain.request();
                            if (DebugConfig.mockEnabled) {
                                String originUrl = request.url();
                                // The raw path and query are taken from the URI so they pass on
                                // without re-encoding. The original host and scheme go into the MK
                                // headers added below.
                                URI originGatewayUri = new URI(originUrl);
                                String mockHostTemp = TextUtils.isEmpty(mockHost) ? "appmock.proxy.example" : mockHost;
                                //对流量进行mock
                                HttpUrl.Builder builder = new HttpUrl.Builder()
                                        .scheme("http")
                                        .host(mockHostTemp)
                                        .encodedPath(originGatewayUri.getRawPath())
                                        .query(originGatewayUri.getRawQuery());
                                Request.Builder builderNew = request.newBuilder().url(builder.build().toString())
                                        .addHeader("MKOriginHost", originGatewayUri.getHost())
                                        .addHeader("MKScheme", originGatewayUri.getScheme())
                                        .addHeader("MKTunnelType", "http")
                                        .addHeader("MKAppID", "MOCK_APP_ID");
                                // The uuid header is added only when a non-empty id comes back.
                                String gid = com.meituan.uuid.UuidManager.getInstance().getUuid(context);
                                if (!TextUtils.isEmpty(gid)) {
                                    builderNew.addHeader("mkunionid", gid);
                                }
                                request = builderNew.build();
                            }
                        }catch (Throwable throwable){
                        }
                        return chain.proceed(request);
                    }
                }).
                build().
                create(LogUploadService.class);
    }


    /**
     * Returns null for empty input, when compression fails, on a null response or null body, and
     * when a call throws. Otherwise it returns a SendResult once the retry loop stops.
     */
    public SendResult upload(String rawData) {
        if (TextUtils.isEmpty(rawData)) {
            return null;
        }
        byte[] data;

        //try compress
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(bos);
 
            gos.write(rawData.getBytes("UTF-8"));
            gos.flush();
            // Closing the gzip stream before toByteArray writes the gzip trailer; a buffer read
            // earlier would hold an incomplete stream.
            gos.close();
            bos.close();
            data = bos.toByteArray();
        } catch (Throwable throwable) {
            Logger.error("FLY_DEBUG", "LogUploader triggerNetOpt", throwable);
            data = null;
        } finally {
            try {
                bos.close();
                if (gos != null) {
                    gos.close();
                }
            } catch (IOException e) {
                Logger.error("FLY_DEBUG", "LogUploader triggerNetOpt", e);
            }
        }
        if (data == null) {
            return null;
        }

        RequestBody body = RequestBodyBuilder.build(data, "application/octet-stream");
        long reqLen = body.contentLength();

        SendResult result = null;

        if (service == null) {
            service = createService();
        }
        Call call = service.postLogData(body);
        if (call != null) {
            int totalCount = getMaxRetries();
            int httpCode = -1;
            int statusCode = -1;
            while (true) {
                boolean success;
                try {
                    // Each attempt executes a fresh clone, because a retrofit call may be executed
                    // only once; every clone carries the same request.
                    call = call.clone();
                    Response response = call.execute();
                    if(null == response){
                        return null;
                    }else{
                        httpCode = response.code();
                        Logger.info("FLY_DEBUG","loguploader url:"+response.url());
                        Logger.info("FLY_DEBUG","loguploader httpCode:"+httpCode);
                        Logger.info("FLY_DEBUG","loguploader message:"+response.message());
                        if(httpCode == HttpURLConnection.HTTP_OK){
                            if(response.body()==null){
                               return null;
                            }
                            // statusCode is set only on an HTTP 200 and keeps its value across
                            // attempts.
                            statusCode = ((StatusResponse)response.body()).status;
                            Logger.info("FLY_DEBUG","loguploader statusCode:"+statusCode);
                            success = true;
                        } else {
                            success = false;
                        }
                    }

                } catch (Throwable t) {
                    return null;
                } finally {
                    // This wait also runs when the try returns, so an exception or a null body
                    // still pauses before null comes back. An HTTP 200 whose status is not 200
                    // pauses too, yet counts as a success. The pause is chosen from totalCount
                    // before the decrement.
                    if (httpCode != HttpURLConnection.HTTP_OK || statusCode != HttpURLConnection.HTTP_OK) {
                        waitBeforeRetry(totalCount);
                    }
                }
                totalCount--;
                //500 服务器异常，413数据太大，此时结束重传
                if (!success && httpCode < 500 && httpCode != 413 && totalCount > 0) {
                    continue;
                }
                //注意，此处reqLen其实是压缩过后的长度
                result = new SendResult();
                result.success = success;
                result.reqLen = reqLen;
                return result;
            }
        }
        return result;
    }

    private int getMaxRetries() {
        return getDefaultRetries();
    }

    /**
     * Maps the attempts left to a pause: 3 gives 500 ms, 2 gives 5 s, 1 gives 50 s, and any other
     * count the 60 s default. An interrupt cuts the pause short and is only printed.
     */
    private void waitBeforeRetry(int totalCount) {
        try {
            long waitTime = getDefaultDelay();
            switch (totalCount) {
                case 1:
                    waitTime = 50 * 1000;
                    break;
                case 2:
                    waitTime = 5 * 1000;
                    break;
                case 3:
                    waitTime = 500;
                    break;
            }
            Thread.sleep(waitTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Three attempts in all, the first one included.
     */
    private int getDefaultRetries() {
        return 3;
    }

    private long getDefaultDelay() {
        return 60 * 1000;
    }
}
