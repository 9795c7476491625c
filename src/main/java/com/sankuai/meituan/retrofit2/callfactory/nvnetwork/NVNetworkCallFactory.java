package com.sankuai.meituan.retrofit2.callfactory.nvnetwork;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * Puts requests on the wire through an NV network service, which carries them as HTTP over its
 * own client.
 */
public class NVNetworkCallFactory implements RawCall.Factory {
    private final NVNetworkService service;

    protected NVNetworkCallFactory(NVNetworkService service) {
        this.service = service;
    }

    /** The service may be null while the NV network is not set up; get then refuses. */
    public static NVNetworkCallFactory create(NVNetworkService service) {
        return new NVNetworkCallFactory(service);
    }

    /** @throws IllegalStateException when there is no NV network service */
    @Override
    public RawCall get(Request request) {
        if (service == null) {
            throw new IllegalStateException("NV network service is not set up");
        }
        return OkHttpCallFactory.create(service.httpClient()).get(request);
    }
}
