/*
 * Sends each request to one of two OkHttp call factories built from separate clones of one client.
 * One offers HTTP/1.1 and SPDY/3, and the other also offers HTTP/2. get uses the HTTP/2 factory
 * only when the request URL starts with an entry of the static urlPrefixes array, which every
 * instance shares, and uses the other factory otherwise. Both clones have their proxy set to null.
 */
package com.calrevex.base.network;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

public class UrlRoutingCallFactory extends OkHttpCallFactory
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String className = UrlRoutingCallFactory.class.getSimpleName();

    /**
     * 指定哪些URL需要走http2
     */
    private static String[] urlPrefixes;

    /**
     * Both are set only in the constructor; get picks between them on every call.
     */
    private OkHttpCallFactory http2Factory;
    private OkHttpCallFactory defaultFactory;
   
    /**
     * Same as the constructor; no instance is reused.
     */
    public static UrlRoutingCallFactory newInstance(OkHttpClient client)
    {
        if (PatchProxy.isSupport(new Object[] {client}, null, changeQuickRedirect, true, "fdaecdd0bee1539d8e43a520fc53db88", 4611686018427387904L, new Class[] {OkHttpClient.class}, UrlRoutingCallFactory.class)) {
            return (UrlRoutingCallFactory) PatchProxy.accessDispatch(new Object[] {client}, null, changeQuickRedirect, true, "fdaecdd0bee1539d8e43a520fc53db88", new Class[] {OkHttpClient.class}, UrlRoutingCallFactory.class);
        }
        return new UrlRoutingCallFactory(client);
    }

    public UrlRoutingCallFactory(OkHttpClient client)
    {
        if (PatchProxy.isSupport(new Object[] {client}, this, changeQuickRedirect, false, "7f55761e3ffa079719f51a3310f7f6d7", 6917529027641081856L, new Class[] {OkHttpClient.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {client}, this, changeQuickRedirect, false, "7f55761e3ffa079719f51a3310f7f6d7", new Class[] {OkHttpClient.class}, Void.TYPE);
            return;
        }
        // Checked before cloning, so a null client fails here with a clear message.
        if (client == null)
            throw new NullPointerException("client == null");

        List<Protocol> list = new ArrayList<>();
        list.add(Protocol.HTTP_1_1);
        list.add(Protocol.SPDY_3);
        // The setters configure a clone, so the caller's client is not set here; OkHttp setters
        // return the client, which lets the calls chain. setProxy(null) drops any explicit proxy,
        // so the client's ProxySelector decides.
        defaultFactory = OkHttpCallFactory.create(client.clone().setProtocols(list).setProxy((Proxy)null));
        
        list = new ArrayList<>();
        list.add(Protocol.HTTP_1_1);
        list.add(Protocol.SPDY_3);
        // HTTP_2 is only offered; whether a call uses it is still negotiated with the server.
        list.add(Protocol.HTTP_2);
        http2Factory = OkHttpCallFactory.create(client.clone().setProtocols(list).setProxy((Proxy)null));
    }

    @Override
    public RawCall get(Request request)
    {
        if (PatchProxy.isSupport(new Object[] {request}, this, changeQuickRedirect, false, "a4fffca9e80900bff2990c966e02ee7b", 4611686018427387904L, new Class[] {Request.class}, RawCall.class)) {
            return (RawCall) PatchProxy.accessDispatch(new Object[] {request}, this, changeQuickRedirect, false, "a4fffca9e80900bff2990c966e02ee7b", new Class[] {Request.class}, RawCall.class);
        }
        // Example: with urlPrefixes {"https:"}, every https URL uses http2Factory and every http
        // URL uses defaultFactory. With urlPrefixes null or empty, all requests use
        // defaultFactory.
        if (matchesUrlPrefix(request)) {
            return http2Factory.get(request);
        } else {
            return defaultFactory.get(request);
        }
    }

    /**
     * Static and reads only the static urlPrefixes, so every instance applies the same rule. It
     * returns false for a null or empty URL.
     */
    private static boolean matchesUrlPrefix(Request request)
    {
        if (PatchProxy.isSupport(new Object[] {request}, null, changeQuickRedirect, true, "8adb873bc8196c88fd2cf379c600c924", 4611686018427387904L, new Class[] {Request.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] {request}, null, changeQuickRedirect, true, "8adb873bc8196c88fd2cf379c600c924", new Class[] {Request.class}, Boolean.TYPE);
        }
        if (urlPrefixes == null || urlPrefixes.length <= 0 || TextUtils.isEmpty(request.url()))
            return false;

        // A null entry throws NullPointerException from startsWith, and an empty-string entry
        // matches every non-empty URL.
        for (String prefix : urlPrefixes) {
            if (request.url().startsWith(prefix))
                return true;
        }
        return false;
    }
}
