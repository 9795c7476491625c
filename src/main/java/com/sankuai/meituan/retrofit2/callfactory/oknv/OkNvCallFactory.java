/*
 * Chooses, per request, which of two RawCall factories makes the call. The useNVNetwork flag can
 * be flipped at any time from any thread; being volatile, each get sees its latest value, while
 * calls already made keep the factory that made them.
 */
package com.sankuai.meituan.retrofit2.callfactory.oknv;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * Holds an OkHttp factory and an NV network factory and sends each request through one of them:
 * the NV network when it is switched on and set up, OkHttp otherwise.
 */
public class OkNvCallFactory implements RawCall.Factory {
    private OkHttpCallFactory okHttpCallFactory;
    private NVNetworkCallFactory nvNetworkCallFactory;
    /**
     * False by default, so requests go over OkHttp until setUseNVNetwork(true) is called.
     */
    private volatile boolean useNVNetwork;

    /** For subclasses that route each request to factories of their own. */
    protected OkNvCallFactory() {
    }

    protected OkNvCallFactory(OkHttpCallFactory okHttpCallFactory, NVNetworkCallFactory nvNetworkCallFactory) {
        this.okHttpCallFactory = okHttpCallFactory;
        this.nvNetworkCallFactory = nvNetworkCallFactory;
    }

    public static OkNvCallFactory create(OkHttpCallFactory okHttpCallFactory, NVNetworkCallFactory nvNetworkCallFactory) {
        return new OkNvCallFactory(okHttpCallFactory, nvNetworkCallFactory);
    }

    public OkHttpCallFactory getOkHttpCallFactory() {
        return okHttpCallFactory;
    }

    public NVNetworkCallFactory getNvNetworkCallFactory() {
        return nvNetworkCallFactory;
    }

    public void setUseNVNetwork(boolean useNVNetwork) {
        this.useNVNetwork = useNVNetwork;
    }

    @Override
    public RawCall get(Request request) {
        // Needs both the flag and a non-null NV factory; an IllegalStateException from the NV
        // factory drops through to the OkHttp path below.
        if (useNVNetwork && nvNetworkCallFactory != null) {
            try {
                return nvNetworkCallFactory.get(request);
            } catch (IllegalStateException notSetUp) {
                // the NV network isn't there: the request goes over OkHttp instead
            }
        }
        // A null OkHttp factory, from the no-argument constructor or create(x, null), fails here
        // with the request's URL in the message.
        if (okHttpCallFactory == null) {
            throw new IllegalStateException("no call factory for " + request.url());
        }
        return okHttpCallFactory.get(request);
    }
}
