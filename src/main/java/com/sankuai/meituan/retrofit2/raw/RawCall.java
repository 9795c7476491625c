/*
 * The contract between the call pipeline and a transport: request() is what gets sent, execute
 * blocks for the answer in the implementations shown, and cancel may be called from another
 * thread.
 */
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

/**
 * One request on the wire. A RawCall.Factory (OkHttp, HttpURLConnection, the NV tunnel, or a
 * wrapper of one of them) makes it; the Retrofit call runs it at the end of its interceptors.
 */
public interface RawCall {
    Request request();

    RawResponse execute() throws IOException;

    void cancel();

    interface Factory {
        /**
         * The factories shown only wrap the request here; no network work happens until execute.
         */
        RawCall get(Request request);
    }
}
