/*
 * Holds the result of an offline resource lookup: an error code and message, encoding, scope,
 * group, MIME type, size, headers and the data stream. The fields are filled by code in the same
 * package and read through getters.
 */
package com.dianping.titans.service;

import java.io.InputStream;
import java.util.Map;

public class OffResponse {
    /**
     * The error code, read through errCode, with errMsg as its text.
     */
    int err;
    String errMsg;
    String encoding;
    String scope;
    String group;
    String mime;
    long size;
    Map<String, String> headers;

    /**
     * The stream is returned as stored; getData does not open or copy it.
     */
    InputStream data;

    public String getMime() {
        return mime;
    }

    public String getEncoding() {
        return encoding;
    }

    public int errCode() {
        return err;
    }

    public String errMsg() {
        return errMsg;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public InputStream getData() {
        return data;
    }

    public String getScope() {
        return scope;
    }

    public long getSize() {
        return size;
    }
}
