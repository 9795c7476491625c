/*
 * Logs each outgoing request's URL at error level under the tag url, with the query cut off, then
 * sends a rebuilt copy of the request down the chain.
 */
package com.drarevel.android.adx.net;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public final class LogInterceptor implements Interceptor {
    public static ChangeQuickRedirect patchRedirect;

    public LogInterceptor() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e0854e6239a6041a882ae5f1a530c4c3", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e0854e6239a6041a882ae5f1a530c4c3", new Class[0], void.class);
        }
    }

    @Override
    public RawResponse intercept(final Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, patchRedirect, false, "0679f3a96191196276c800ca0d4baf45", 4611686018427387904L, new Class[]{Chain.class}, RawResponse.class)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, patchRedirect, false, "0679f3a96191196276c800ca0d4baf45", new Class[]{Chain.class}, RawResponse.class);
        }
        Request request = chain.request();
        // log the url without its query, which may carry secrets
        String url = request.url();
        int queryStart = url == null ? -1 : url.indexOf('?');
        Log.e("url", queryStart >= 0 ? url.substring(0, queryStart) : url);
        // newBuilder().build() yields an equivalent request; anything set on this builder would
        // reach every call made through the factory.
        Request.Builder builder = request.newBuilder();
        return chain.proceed(builder.build());
    }
}
