/*
 * Builds the Retrofit instances that RetrofitNetworkRequester uses, one for the main APIs and one
 * for the config API, both on a caller-supplied call factory. Each base URL comes from a static
 * field unless baseUrl(null) returns an override URL. In that case every instance uses the
 * override, so the two instances then share one host.
 */
package com.meituan.mars.android.network_mt_retrofit;

import com.meituan.mars.android.libmain.utils.LogUtils;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class RetrofitFactory {

    /**
     * The fixed hosts are assigned once in the static block below. Only secureBaseUrl and
     * configUrl are read in this class.
     */
    private static String baseUrl;
    private static String secureBaseUrl;
    private static String configUrl;

    static {
        baseUrl = "http://api.mobile.example/";
        secureBaseUrl = "https://apimobile.example/";
        configUrl = "http://config.mobile.example/";
    }

    /**
     * Base for the locate, geocoder, offline and jar-download APIs.
     */
    public static Retrofit createRetrofit(RawCall.Factory factory) {
        return createRetrofitWithUrl(factory, secureBaseUrl);
    }


    public static Retrofit createConfigRetrofit(RawCall.Factory factory) {
        return createRetrofitWithUrl(factory, configUrl);
    }

    /**
     * Returns null instead of throwing, either when no factory is given or when building fails,
     * for example on a base URL the builder rejects. Callers must therefore check for null.
     */
    private static Retrofit createRetrofitWithUrl(RawCall.Factory factory, String url) {
        Retrofit ret = null;
        // While the mock_host setting is on, the library's requests go to the servers' stand-in.
        String standIn = com.dianping.util.ServerStandIn.baseUrl(null);
        try {
            if (factory == null) {
                LogUtils.d("there is no callfactory has been set");
            } else {
                // Retrofit resolves relative paths such as locate/v2/... against the base, which
                // must end in a slash. The override gets one appended, while the fixed fields
                // already end in one.
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(standIn != null ? standIn + "/" : url).callFactory(factory);
                ret = builder.build();
            }
        } catch (Throwable t) {
            LogUtils.log(RetrofitFactory.class, t);
        }
        return ret;
    }
}
