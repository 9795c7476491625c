/*
 * Wraps one server reply as a serializable object: a string status code, a message, a payload
 * whose type the caller picks through T, paging details for list replies and an AttrMaps block of
 * shared values. Callers read the parts through the getters and use success() to decide whether
 * the code marks the reply as OK.
 */
package com.calbefen.net.model;

import android.support.annotation.Keep;

import com.calbefen.util.StringUtils;
import com.calrevex.net.my.model.Paging;

import java.io.Serializable;

@Keep
public class Result<T> implements Serializable {
    private static final String TAG = Result.class.getSimpleName();
    public static final String STATUS_OK = "200";

    /**
     * 服务器返回的码值信息
     */
    private String code;

    /**
     * 服务器返回的消息
     */
    private String msg;

    /**
     * 服务器返回的数据，T为具体结构体
     */
    private T data;

    /**
     * 列表型接口返回的json信息
     */
    private Paging paging;
    /**
     * 增加attrMaps属性包含一些通用数据
     */
    private AttrMaps attrMaps;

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

    /**
     * 返回服务器的状态是否成功
     *
     * @return 业务逻辑是否OK
     */
    public boolean success() {
        // The match is exact and case-sensitive on the string, so "200" passes while " 200" or
        // "201" return false.
        if (StringUtils.isNotEmpty(code) && code.equals(STATUS_OK)) {
            return true;
        } else {
            return false;
        }
    }

}
