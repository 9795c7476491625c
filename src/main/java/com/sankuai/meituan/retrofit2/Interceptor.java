/*
 * An interceptor receives a Chain, can read or replace its request, and either returns its own
 * RawResponse or calls proceed to pass the request on. Returning null makes ClientCall fail with a
 * NullPointerException that names the interceptor.
 */
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * Sees each request of a Retrofit on its way to the raw call, may change it or answer it, and
 * sees the raw response on its way back.
 */
public interface Interceptor {
    RawResponse intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        /** Hands the request to the next interceptor, or to the raw call after the last one. */
        RawResponse proceed(Request request) throws IOException;
    }
}
