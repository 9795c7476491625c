/*
 * Generic envelope for responses from the config endpoint: a numeric status, a message and a typed
 * result payload, as used by CommonManager's Call<BaseBean<Config>>. The accessors neither check
 * the status nor guard against a null result.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 接口基础数据
 */
public class BaseBean<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int status;

    private String msg;

    /**
     * Payload typed by the caller; for the config call it is a Config, and Gson leaves it null
     * when the response omits it.
     */
    private T result;

    public BaseBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93107ef348ecf8aad4e211e82e5d01ed", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93107ef348ecf8aad4e211e82e5d01ed", new Class[0], Void.TYPE);
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78995ddcf2813182198c609e0f74ff4e", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78995ddcf2813182198c609e0f74ff4e", new Class[0], String.class);
        }
        // Prints "null" for a missing msg or result and relies on the result's own toString for
        // the payload.
        return "BaseBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
