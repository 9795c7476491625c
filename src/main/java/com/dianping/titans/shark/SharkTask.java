/*
 * Runs an HTTP request described by a JS bridge call's arguments through the Shark call factory
 * and reports the outcome through the same handler. startShark reads url, method, content type,
 * credentials flag and data from argsJson, checks them, optionally attaches the WebView cookies
 * for the URL, and enqueues a GET or POST on a SharkApi from the shared SharkRetrofit.
 * SharkCallbackImpl turns the response into a JSON object with responseText, status and headers,
 * delivers it, then copies a Set-Cookie header into the WebView. Failures are reported through
 * jsCallbackError with a negative status.
 */
package com.dianping.titans.shark;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.utils.CookieUtil;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SharkTask {
    private final BaseJsHandler jsHandler;

    public SharkTask(BaseJsHandler jsHandler) {
        if (jsHandler == null) {
            throw new NullPointerException("jsHandler cannot be null");
        }
        this.jsHandler = jsHandler;
    }

    public void startShark() {
        // This check must pass before SharkRetrofit.getInstance is reached, because building that
        // singleton dereferences the module and its factory.
        if (!canShark()) {
            jsCallback(-1, "nv environment not prepare");
            return;
        }

        String url = jsHandler.jsBean().argsJson.optString("url");
        String method = jsHandler.jsBean().argsJson.optString("method", "get");
        String contentType = jsHandler.jsBean().argsJson.optString("contentType", "text/plain");
        jsHandler.jsBean().argsJson.optInt("timeout");
        boolean withCredentials = jsHandler.jsBean().argsJson.optBoolean("withCredentials", false);
        String body = jsHandler.jsBean().argsJson.optString("data");

        // A missing url key also ends here, since optString returns an empty string for it.
        if (TextUtils.isEmpty(url)) {
            jsCallback(-1, "url is empty");
            return;
        }

        SharkApi api = SharkRetrofit.getInstance().getRetrofit().create(SharkApi.class);
        SharkCallbackImpl callback = new SharkCallbackImpl();

        // Without withCredentials the request still carries a cookie argument, the empty string.
        String cookie = "";
        if (withCredentials) {
            cookie = getCookieString(url);
        }
        // Any method other than post, ignoring case, becomes a GET, so "PUT" is sent as a GET and
        // the data is dropped.
        if ("post".equalsIgnoreCase(method)) {
            // A type such as "application/json; charset=utf-8" matches, so the data must parse as
            // a JSON object; an empty string or an array like "[1]" is reported instead of sent.
            if (!TextUtils.isEmpty(contentType) && contentType.toLowerCase().contains("json")) {
                try {
                    JSONObject jsonBody = new JSONObject(body);
                    api.doPost(url, contentType, cookie, jsonBody).enqueue(callback);
                } catch (JSONException e) {
                    jsCallback(-1, "data is not a valid json object");
                    return;
                }
            } else {
                api.doPost(url, contentType, cookie, body).enqueue(callback);
            }
        } else {
            api.doGet(url, cookie).enqueue(callback);
        }
    }

    private boolean canShark() {
        return SharkManager.getSharkModule() != null &&
                SharkManager.getSharkModule().getRawCallFactory() != null;
    }

    private void jsCallback(int status, String msg) {
        jsHandler.jsCallbackError(status, msg);
    }

    private String getCookieString(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }

    /**
     * Reads 512-byte chunks and decodes with the platform default charset; a read error returns an
     * empty string, never a partial one, because toString runs only after the loop ends.
     */
    private String inputStreamToString(InputStream inputStream) {
        String responseString = "";
        if (inputStream != null) {
            byte[] buffer = new byte[512];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                responseString = outputStream.toString();
            } catch (IOException e) {
            }
        }
        return responseString;
    }

    /**
     * If parsing fails, cookies stays null and that null is still passed to CookieUtil.
     */
    private void setCookie(String cookieString) {
        if (!TextUtils.isEmpty(cookieString)) {
            List<HttpCookie> cookies = null;
            try {
                cookies = HttpCookie.parse(cookieString);
            } catch (Exception e) {
            }
            CookieUtil.setWebViewCookiesForShark(cookies);
        }
    }

    /**
     * Names keep their case, and a repeated name keeps only its last value, so two Set-Cookie
     * headers show up once in responseHeader.
     */
    private JSONObject convertHeadersToMap(List<Header> headers) {
        JSONObject result = new JSONObject();
        if (headers != null && headers.size() > 0) {
            for (Header header : headers) {
                try {
                    result.put(header.getName(), header.getValue());
                } catch (JSONException e) {
                }
            }
        }
        return result;
    }

    /**
     * The private constructor means only SharkTask creates it; being inner, it reaches the task's
     * handler and helpers.
     */
    public class SharkCallbackImpl implements Callback<ResponseBody> {
        private SharkCallbackImpl() {
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response == null) {
                SharkTask.this.jsCallback(-500, "network error");
                return;
            }
            try {
                JSONObject result = new JSONObject();
                JSONObject res = new JSONObject();

                ResponseBody body = response.body();
                if (body != null) {
                    // Only the declared length is checked: 1048577 gives -501, exactly 1048576
                    // passes.
                    if (body.contentLength() > 1024 * 1024L) {
                        SharkTask.this.jsCallback(-501, "response size over 1MB");
                        return;
                    }
                    res.put("responseText", SharkTask.this.inputStreamToString(body.source()));
                } else {
                    res.put("responseText", "");
                }
                res.put("status", response.code());
                res.put("statusText", "");
                res.put("responseHeader", SharkTask.this.convertHeadersToMap(response.headers()));

                result.put("res", res);
                // The result goes out before any cookie is written, so the page receives the
                // response before the WebView cookie store changes.
                jsHandler.jsCallback(result);

                // Only the first Set-Cookie header is applied to the WebView
                if (response.headers() != null && response.headers().size() > 0) {
                    for (Header headerItem : response.headers()) {
                        if (TextUtils.equals("set-cookie", headerItem.getName().toLowerCase())) {
                            SharkTask.this.setCookie(headerItem.getValue());
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                SharkTask.this.jsCallback(-500, e.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            SharkTask.this.jsCallback(-1, "internal error");
        }
    }
}
