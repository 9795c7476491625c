/*
 * Generic serializable API response envelope holding a status code, message, typed payload, paging
 * info and extra attributes; success() decides whether the payload should be trusted.
 */
package com.calrevex.net.my.model;

import android.support.annotation.Keep;

import com.calrevex.base.util.StringUtils;

import java.io.Serializable;

@Keep
public class Result<T> implements Serializable {
    /**
     * Declared but not read by any code in this class.
     */
    private static final String TAG = Result.class.getSimpleName();

    public Result() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public AttrMaps getAttrMaps() {
        return attrMaps;
    }

    public void setAttrMaps(AttrMaps attrMaps) {
        this.attrMaps = attrMaps;
    }

    private String code;
    private String msg;
    private T data;
    private Paging paging;
    private AttrMaps attrMaps;
    /**
     * Status code that success() treats as a successful response.
     */
    public static final String STATUS_OK = "200";

    /**
     * Checks the code with StringUtils.hasContent before calling equals on it, and then needs an
     * exact string match, so "200" passes while "200 " or "0200" fail.
     */
    public boolean success() {
        return StringUtils.hasContent(code) && code.equals(STATUS_OK);
    }
}
