package com.drarevel.account.net.retrofit.interceptors;

import com.drarevel.account.AccountManager;
import com.drarevel.account.net.common.MYDebugManager;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.net.URL;

/**
 * When mock mode is on, sends the request to the mock host, keeping the path and query, and passes
 * the original scheme, host and port in MK* headers.
 */
public final class MockInterceptor implements Interceptor {

    public MockInterceptor() {

    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (MYDebugManager.getInstance().isMockEnabled()) {
            final String MKScheme = "MKScheme";
            final String MKOriginHost = "MKOriginHost";
            final String MKOriginPort = "MKOriginPort";
            final String MKUnionId = "MKUnionId";
            final String MKTunnelType = "MKTunnelType";
            final String MKAppID = "MKAppID";
            final String MockHost = "https://appmock.example";
            final String APPID = "YOUR_MOCK_APP_ID";

            Request.Builder builder = request.newBuilder();
            URL url = new URL(request.url());
            android.util.Log.d("MOCK", "oldUrl = " + url.toString());
            String scheme = url.getProtocol();
            String host = url.getHost();
            String file = url.getFile();
            int port = url.getPort();
            URL mockURL = new URL(MockHost);
            // Built without a port, so the mock host's default port is used; getFile keeps the
            // query string.
            URL newURL = new URL(mockURL.getProtocol(), mockURL.getHost(), file);
            android.util.Log.d("MOCK", "mockUrl = " + mockURL.toString());
            android.util.Log.d("MOCK", "newUrl = " + newURL.toString());
            builder.url(newURL.toString());
            builder.header(MKOriginHost, host);
            // getPort returns -1 when the URL has no explicit port, so the header is only sent for
            // an explicit one.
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
}
