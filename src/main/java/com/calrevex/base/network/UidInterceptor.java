/*
 * Rewrites outgoing OkHttp requests so each carries a uuid query parameter taken from
 * UuidManager.getUuid(), unless the URL already has one. It then passes the request on down the
 * chain and keeps no instance state.
 */
package com.calrevex.base.network;

import android.text.TextUtils;

import com.calrevex.base.UuidManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class UidInterceptor implements Interceptor
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public UidInterceptor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "84308defe191c231ada008889ca63826", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "84308defe191c231ada008889ca63826", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "1bea1be545b7f15a5144efeed6f3b75b", 4611686018427387904L, new Class[]{Interceptor.Chain.class}, Response.class)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, "1bea1be545b7f15a5144efeed6f3b75b", new Class[]{Interceptor.Chain.class}, Response.class);
        }
        Request request = chain.request();
        // Both checks must pass to add the value: no "uuid" among the query parameter names and an empty "uuid" value. Either
        // one being present is enough to leave the request as it is.
        if (!request.httpUrl().queryParameterNames().contains("uuid") && TextUtils.isEmpty(request.httpUrl().queryParameter("uuid"))) {
            // The URL builder keeps the existing query and appends the parameter. For example, a
            // URL ending "?a=1" becomes "?a=1&uuid=" followed by the encoded value.
            request = request.newBuilder().url(request.httpUrl().newBuilder().addQueryParameter("uuid", UuidManager.getUuid()).build()).build();
        }
        // The response comes back unchanged; only the request may differ.
        return chain.proceed(request);
    }
}
