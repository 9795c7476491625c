/*
 * Sends requests to a mock server when mocking is enabled in MYDebugManager or the system property
 * mock_host is set. The URL keeps its path and query but takes the protocol, host and port of the
 * mock host. The original scheme, host and port, the device uuid, the tunnel type and the app id
 * travel in headers, so the mock server can tell which request was meant.
 */
package com.drarevel.account.net.retrofit.interceptors;

import com.drarevel.account.AccountManager;
import com.drarevel.account.net.common.MYDebugManager;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.net.URL;

public final class MockInterceptor implements Interceptor {

    public MockInterceptor() {

    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (MYDebugManager.getInstance().isMockEnabled() || System.getProperty("mock_host") != null) {
            final String MKScheme = "MKScheme";
            final String MKOriginHost = "MKOriginHost";
            final String MKOriginPort = "MKOriginPort";
            final String MKUnionId = "MKUnionId";
            final String MKTunnelType = "MKTunnelType";
            final String MKAppID = "MKAppID";
            final String MockHost = "http://" + mockHost();
            final String APPID = "YOUR_MOCK_APP_ID";

            Request.Builder builder = request.newBuilder();
            URL url = new URL(request.url());
            android.util.Log.d("MOCK", "oldUrl = " + url.toString());
            String scheme = url.getProtocol();
            String host = url.getHost();
            String file = url.getFile();
            int port = url.getPort();
            URL mockURL = new URL(MockHost);
            URL newURL = new URL(mockURL.getProtocol(), mockURL.getHost(), mockURL.getPort(), file);
            android.util.Log.d("MOCK", "mockUrl = " + mockURL.toString());
            android.util.Log.d("MOCK", "newUrl = " + newURL.toString());
            builder.url(newURL.toString());
            builder.header(MKOriginHost, host);
            // getPort is -1 when the URL names no port, so MKOriginPort is sent only for an
            // explicit port.
            if (port > 0) {
                builder.header(MKOriginPort, String.valueOf(port));
            }
            builder.header(MKUnionId, AccountManager.getInstance().getUuid());
            builder.header(MKScheme, scheme);
            builder.header(MKTunnelType, "http");
            builder.header(MKAppID, APPID);
            request = builder.build();
        }
        return chain.proceed(request);
    }

    /**
     * The servers' stand-in on this machine, host:port: the setting mock_host of the preferences
     * mock_config, else the system property mock_host.
     */
    private static String mockHost() {
        String fallback = System.getProperty("mock_host", "127.0.0.1:8080");
        // Without a context the preference cannot be read, so the system property or its default
        // is used.
        android.content.Context context = AccountManager.getContext();
        return context == null ? fallback : context.getSharedPreferences("mock_config", 0).getString("mock_host", fallback);
    }
}
