/*
 * A read-only view of one transport answer; body() can be null, as OkHttp3CallFactory returns when
 * OkHttp gives no body.
 */
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.List;

/**
 * The answer of a RawCall before any conversion: status, headers and the body as a stream.
 */
public interface RawResponse {
    String url();

    int code();

    String reason();

    List<Header> headers();

    ResponseBody body();
}
