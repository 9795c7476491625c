/*
 * Interceptor for the retrofit2 client that logs each request's URL through LogUtils and then
 * passes the request on unchanged, returning the chain's response as it is.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class UrlLogInterceptor implements Interceptor {

    public static ChangeQuickRedirect patchRedirect;

    public UrlLogInterceptor() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fa96d733a25cf8ef5931c3a53d101fd3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fa96d733a25cf8ef5931c3a53d101fd3", new Class[0], Void.TYPE);
            return;
        }

    }

    @Override
    public RawResponse intercept(final Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{
                chain
        }, this, patchRedirect, false, "f38e328df7e516d0f59efe09c538fb3a", 4611686018427387904L, new Class[]{
                Chain.class
        }, RawResponse.class)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{
                    chain
            }, this, patchRedirect, false, "f38e328df7e516d0f59efe09c538fb3a", new Class[]{
                    Chain.class
            }, RawResponse.class);
        }
        final Request request = chain.request();
        // Logging happens before the call proceeds, so the URL is logged even when the request
        // then fails.
        LogUtils.log(request.url());
        // The request is neither copied nor altered, and any exception from proceed reaches the
        // caller.
        return chain.proceed(request);
    }
}
