/*
 * Uploads performance and crash reports through ReportApiRetrofit, blocking the calling thread.
 * Both paths check their inputs and build a request body, then run the same loop: up to two
 * attempts one second apart, stopping at the first HTTP 200. The optional ResultCallback then gets
 * the status parsed from the response body. Network errors and interrupted sleeps are logged and
 * end the call without invoking the callback.
 */
package com.meituan.android.common.performance.serialize;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.performance.common.PerformanceConfig;
import com.meituan.android.common.performance.net.ReportApiRetrofit;
import com.meituan.android.common.performance.utils.GzipUtils;
import com.meituan.android.common.performance.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;

public class NetReporter {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Parsed response body; status keeps its default of -1 when the field is missing.
     */
    public static class ReportResponse {

        @SerializedName("status")
        public int status = -1;

        public ReportResponse() {
        }
    }

    /**
     * Same as sendPerfDataWithCallback with no callback.
     */
    public static void sendPerfData(String url, String content) {
        if (PatchProxy.isSupport(new Object[]{url, content}, null, patchRedirect, true, "c2b8d126dd2d6c03786f02bf231d547b", 6917529027641081856L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, content}, null, patchRedirect, true, "c2b8d126dd2d6c03786f02bf231d547b", new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            sendPerfDataWithCallback(url, content, null);
        }
    }

    /**
     * Does nothing unless url, content and the PerformanceConfig token are all non-empty. The
     * token is appended as a query parameter, so a url of /perf with token abc is requested as
     * /perf?token=abc.
     */
    public static void sendPerfDataWithCallback(String url, String content, ResultCallback resultCallback) {
        if (PatchProxy.isSupport(new Object[]{url, content, resultCallback}, null, patchRedirect, true, "9d316e13522d7348cdcafdd070d05684", 6917529027641081856L, new Class[]{String.class, String.class, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, content, resultCallback}, null, patchRedirect, true, "9d316e13522d7348cdcafdd070d05684", new Class[]{String.class, String.class, ResultCallback.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(content)
                && !TextUtils.isEmpty(PerformanceConfig.getInstance().getToken())) {
            String requestUrl = url + "?token=" + PerformanceConfig.getInstance().getToken();
            LogUtils.logDebug("PerformanceManager", "url=" + url);
            LogUtils.logDebug("PerformanceManager", content);
            RequestBody body = content.length() > 1024 && !GzipUtils.isEnabled()
                    ? RequestBodyBuilder.build(GzipUtils.compress(content, null), "application/octet-stream")
                    : RequestBodyBuilder.build(content.getBytes(), "application/json;charset=UTF-8");
            try {
                Call call = ReportApiRetrofit.getInstance().postPerfData(requestUrl, body);
                int code = -1;
                // status keeps its last parsed value across attempts, so a second reply with no
                // body leaves the first reply's status in place.
                int status = -1;
                int attempts = 2;
                // Up to two attempts, one second apart, until the server answers 200
                do {
                    Response response = call.execute();
                    if (response != null) {
                        code = response.code();
                        ReportResponse reportResponse = (ReportResponse) response.body();
                        if (reportResponse != null) {
                            status = reportResponse.status;
                        }
                    }
                    // Trace: a 500 followed by a 200 uses both attempts, with one clone and one
                    // sleep between them. Two non-200 replies end the loop with attempts at 0,
                    // after a second clone and sleep.
                    attempts--;
                    if (code == 200) {
                        break;
                    }
                    // Each later attempt runs on a fresh clone of the call, and the sleep keeps
                    // attempts one second apart.
                    call = call.clone();
                    Thread.sleep(1000);
                } while (attempts > 0);
                // The callback receives the body's status, not the HTTP code, or -1 when no
                // attempt parsed a body.
                if (resultCallback != null) {
                    resultCallback.onResult(status);
                }
            } catch (Throwable th) {
                // Reached from any throw in execute, clone or sleep; the callback is then skipped.
                LogUtils.logDebug("PerformanceManager", "网络异常");
                LogUtils.logErrorWithThrowable("NetReport", "report - reportImpl: " + th.getMessage(), th);
            }
        }
    }

    /**
     * Unlike the perf path, no token is needed and url is used as given. The content is always
     * gzip-compressed and sent with a form-urlencoded content type.
     */
    public static void sendCrashData(String url, String content, ResultCallback resultCallback) {
        if (PatchProxy.isSupport(new Object[]{url, content, resultCallback}, null, patchRedirect, true, "b1db8d7e032b31a7d5ef4b6350b80d7b", 6917529027641081856L, new Class[]{String.class, String.class, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, content, resultCallback}, null, patchRedirect, true, "b1db8d7e032b31a7d5ef4b6350b80d7b", new Class[]{String.class, String.class, ResultCallback.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(content)) {
            StringBuilder sb = new StringBuilder();
            sb.append("url=");
            sb.append(url);
            LogUtils.logDebug("PerformanceManager", sb.toString());
            String contentType = "application/x-www-form-urlencoded";
            RequestBody build = RequestBodyBuilder.build(GzipUtils.compress(content, null), contentType);
            try {
                Call postCrashData = ReportApiRetrofit.getInstance().postCrashData(url, build);
                int code = -1;
                int status = -1;
                int attempts = 2;
                // Up to two attempts, one second apart, until the server answers 200
                do {
                    Response execute = postCrashData.execute();
                    if (execute != null) {
                        code = execute.code();
                        ReportResponse reportResponse = (ReportResponse) execute.body();
                        if (reportResponse != null) {
                            status = reportResponse.status;
                        }
                    }
                    attempts--;
                    if (code == 200) {
                        break;
                    }
                    postCrashData = postCrashData.clone();
                    Thread.sleep(1000);
                } while (attempts > 0);
                // As with performance data, the callback gets the body status, or -1 when no body
                // was parsed.
                if (resultCallback != null) {
                    resultCallback.onResult(status);
                }
            } catch (Throwable th) {
                LogUtils.logDebug("PerformanceManager", "网络异常");
                LogUtils.logErrorWithThrowable("NetReport", "report - reportImpl: " + th.getMessage(), th);
            }
        }
    }
}
