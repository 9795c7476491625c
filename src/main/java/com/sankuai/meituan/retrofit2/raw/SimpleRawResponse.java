/*
 * An immutable holder that a call factory fills once from its client's answer and passes on as a
 * RawResponse.
 */
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.Collections;
import java.util.List;

/**
 * A RawResponse of values that a call factory has read off its client's answer.
 */
public final class SimpleRawResponse implements RawResponse {
    private final String url;
    private final int code;
    private final String reason;
    private final List<Header> headers;
    private final ResponseBody body;

    public SimpleRawResponse(String url, int code, String reason, List<Header> headers, ResponseBody body) {
        this.url = url;
        this.code = code;
        this.reason = reason;
        // The list is wrapped, not copied, so the caller must not change it afterwards or the
        // change shows through; a null list throws NullPointerException here.
        this.headers = Collections.unmodifiableList(headers);
        // May be null; whoever reads the body is responsible for closing it.
        this.body = body;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public int code() {
        return code;
    }

    @Override
    public String reason() {
        return reason;
    }

    @Override
    public List<Header> headers() {
        return headers;
    }

    @Override
    public ResponseBody body() {
        return body;
    }
}
