/*
 * Points each request passing through at the first base URL from MYDebugManager: when the request
 * URL does not already contain that base, its scheme and authority are replaced by it, the path
 * and query are kept, and only a changed request is rebuilt before going down the chain.
 */
package com.drarevel.account.net.retrofit.interceptors;

import com.drarevel.account.net.common.MYDebugManager;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.net.URL;

public final class BaseUrlInterceptor implements Interceptor {

    public BaseUrlInterceptor() {

    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        String domain = MYDebugManager.getInstance().getBaseUrls()[0];
        Request request = chain.request();
        String oldUrl = request.url();
        String newUrl = oldUrl;
        if (!oldUrl.contains(domain)) {
            URL url = new URL(oldUrl);
            newUrl = domain + oldUrl.substring(url.getProtocol().length() + 3 + url.getAuthority().length());
        }
        if (!oldUrl.equals(newUrl)) {
            //构造新的Request
            Request.Builder builder = request.newBuilder();
            builder.url(newUrl);
            request = builder.build();
        }
        return chain.proceed(request);
    }
}
