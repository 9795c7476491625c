/*
 * Adds the shared parameters and headers held by AccountManager to each outgoing request. GET
 * requests get the parameters appended to the URL query by appendQueryParams. POST requests with a
 * form body get a merged body from appendFormParams, while other bodies and other methods keep
 * theirs. Client IP, user agent and the user's token are then added as headers when present, and
 * the rebuilt request proceeds down the chain.
 */
package com.drarevel.account.net.retrofit.interceptors;

import android.text.TextUtils;
import android.util.Log;

import com.drarevel.account.AccountManager;
import com.drarevel.account.model.MYUserInfo;
import com.sankuai.meituan.retrofit2.FormBody;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CommonParamsInterceptor implements Interceptor {

    public CommonParamsInterceptor() {

    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        String method = request.method();
        Map<String, String> newParams = AccountManager.getInstance().getRequestParams();
        if (newParams != null) {
            if ("GET".equals(method)) {
                String appendedUrl = appendQueryParams(request.url(), newParams);
                builder.url(appendedUrl);
            } else if ("POST".equals(method)) {
                RequestBody body = request.body();

                // A POST without a body cannot carry the parameters, so it is logged, reported and
                // fails with NullPointerException instead of going out without them.
                if (body == null) {
                    String msg = "POST请求的RequestBody为Null的话无法添加通用参数";
                    Log.e("NET", msg);
                    AccountManager.getInstance().report(CommonParamsInterceptor.class, "", msg);
                    throw new NullPointerException(msg);
                }
                // Only form bodies are merged; any other POST body is sent unchanged and without
                // the parameters.
                if (body instanceof FormBody) {
                    FormBody formBody = appendFormParams(newParams, (FormBody) body);
                    builder.body(formBody);
                }

            }
        }
        //添加通用header
        if (!TextUtils.isEmpty(AccountManager.getInstance().getIpAddress())) {
            builder.addHeader("X-USER-IP", AccountManager.getInstance().getIpAddress());
        }

        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserAgent())) {
            builder.addHeader("X-USER-AGENT", AccountManager.getInstance().getUserAgent());
        }

        MYUserInfo userInfo = AccountManager.getInstance().getUserInfo();
        // The token header is sent only when user info exists and its token is non-empty;
        // otherwise the request goes out without it.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.token)) {
            builder.addHeader("token", userInfo.token);
        }
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }

    /**
     * 参数添加到FormBody
     *
     * @param newParams 传进来的参数
     * @param body      原先body
     * @return 新body
     */
    private FormBody appendFormParams(Map<String, ?> newParams, FormBody body) {
        AccountManager.getInstance().report(CommonParamsInterceptor.class, "appendFiled", "参数appendFiled");
        Set<? extends Map.Entry<String, ?>> parameterMap = newParams.entrySet();
        FormBody.Builder formBodyBuilder = new FormBody.Builder();

        //传进来的参数与原先Body中的参数同名且同值时，只保留原先的参数，并从传进来的参数中删除
        //同名但原先的值为空时，抛弃原先的参数，使用传进来的值
        if (body != null) {
            for (int i = 0; i < body.size(); i++) {
                String key = body.encodedName(i);
                String value = body.encodedValue(i);

                // When the original value is different and non-empty, the original pair is kept
                // and the passed value is still added below, so the body then holds both pairs.
                if (newParams.containsKey(key)) {
                    if (newParams.get(key).equals(value)) {
                        // parameterMap is a view of newParams' entries, so this removal also keeps
                        // the key out of the final loop and changes the map that was passed in.
                        newParams.remove(key);
                    } else if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                }
                // Original pairs go through addEncoded, so their existing encoding is kept as it
                // is.
                formBodyBuilder.addEncoded(key, value);
            }
        }
        //参数添加进去
        for (Map.Entry<String, ?> item : parameterMap) {
            // Passed values go through add, and a null value becomes an empty string.
            formBodyBuilder.add(item.getKey(), String.valueOf(item.getValue() != null ? item.getValue() : ""));
        }
        return formBodyBuilder.build();
    }

    /**
     * 参数添加到Url中
     *
     * @param oldUrl   原先的Url
     * @param newParams 需要添加的参数
     */
    private String appendQueryParams(String oldUrl, Map<String, ?> newParams) throws MalformedURLException {
        String newUrl = oldUrl;
        if (newParams != null && newParams.size() != 0) {
            Iterator<? extends Map.Entry<String, ?>> iterator = newParams.entrySet().iterator();

            StringBuilder builder = new StringBuilder();
            builder.append(oldUrl);
            URL url = new URL(oldUrl);
            if (TextUtils.isEmpty(url.getQuery())) {
                Map.Entry<String, ?> entry = iterator.next();
                builder.append('?');
                builder.append(entry.getKey());
                builder.append('=');
                builder.append(String.valueOf(entry.getValue() != null ? entry.getValue() : ""));
            }
            while (iterator.hasNext()) {
                Map.Entry<String, ?> entry = iterator.next();
                // Keys and values are appended as they are, and null values are written as empty.
                builder.append('&').append(entry.getKey()).append('=').append(String.valueOf(entry.getValue() != null ? entry.getValue() : ""));
            }
            newUrl = builder.toString();
        }
        return newUrl;
    }

}
