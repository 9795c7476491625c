/*
 * Wraps a JSON string that is already serialised as the message field of an outer JSON object,
 * alongside fixed code and key values. The result is the top-level body that RemoteAlogUploader
 * compresses and sends.
 */
package com.meituan.mars.android.libmain.log.model;

import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志信息报文。
 */
public class MessageEnvelope {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String code;
    private String key;
    private String message;

    public MessageEnvelope(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "6b30c1e8965f86a7a8ca05c60a404ba1", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "6b30c1e8965f86a7a8ca05c60a404ba1", new Class[]{String.class}, Void.TYPE);
        } else {
            // code and key get the same constants on every construction; only message varies.
            code = "YOUR_CODE";
            key = "YOUR_APP_KEY";
            this.message = message;
        }
    }

    public String toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c390abbc74f288fed5cb078a76b53df4", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c390abbc74f288fed5cb078a76b53df4", new Class[0], String.class);
        }
        JSONObject json = new JSONObject();
        try {
            json.putOpt("code", code);
            json.putOpt("key", key);
            // message is stored as a plain string, so the inner JSON arrives escaped inside this
            // object rather than nested, e.g. {"message":"{\"time\":...}"}. The method returns
            // null only when a JSONException is thrown.
            json.putOpt("message", message);
            return json.toString();
        } catch (JSONException e) {
            LogUtils.log(getClass(), e);
            return null;
        }
    }
}
