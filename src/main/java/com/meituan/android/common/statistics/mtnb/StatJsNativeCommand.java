/*
 * Handles statistics calls that come from JavaScript through a JS-native bridge. execute acts only
 * on the "log" method: it passes the "data" string from the request's JSON arguments to
 * Statistics.JsToNative and sends a reply back through the bridge given to setJsBridge. The reply
 * carries the request's callbackId and a data object. That object has status 0 with the parsed
 * result on success, or status 1 with an error message otherwise. The method's return value is
 * always the empty string.
 */
package com.meituan.android.common.statistics.mtnb;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.interfaces.JsNativeMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatJsNativeCommand implements JsNativeCommand {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String KEY_DATA = "data";
    private static final String KEY_STATUS = "status";
    private static final String KEY_CALLBACK_ID = "callbackId";
    private static final String KEY_MESSAGE = "message";
    private static final String METHOD_LOG = "log";
    private static final String SUCCESS_MESSAGE = "success!";
    private static final String ERROR_MESSAGE = "server error!";
    /**
     * Assigned only by setJsBridge and read in execute, so it must be set before a "log" request
     * is executed.
     */
    private JsNativeBridge jsNativeBridge;

    public StatJsNativeCommand() {
        // When PatchProxy reports a registered patch, the call is dispatched to it; otherwise the
        // constructor does nothing.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82b9548d2b44971faabb10362237cb44", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82b9548d2b44971faabb10362237cb44", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public String execute(JsNativeMessage request) {
        // If a patch is registered, it handles the whole call and its string becomes the result.
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "ae47df32aae22e9bec133a390fc4e5bb", 6917529027641081856L, new Class[]{JsNativeMessage.class},
                String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "ae47df32aae22e9bec133a390fc4e5bb", new Class[]{JsNativeMessage.class},
                    String.class);
        }

        // Any other method name sends no reply and falls through to return the empty string.
        if (METHOD_LOG.equals(request.getMethodName())) {
            Map<String, Object> callbackMap = new HashMap<>();
            // Added before any parsing, so the error reply also carries the callbackId that lets
            // the JavaScript side match it to its call.
            callbackMap.put(KEY_CALLBACK_ID, request.getCallbackId());
            try {
                // Throws if the args are not JSON object text or have no "data" key, which leads
                // to the catch branch and status 1.
                JSONObject jsonObject = new JSONObject(request.getArgs());
                String result = Statistics.JsToNative(jsonObject.getString(KEY_DATA));
                JSONObject resultObject = new JSONObject();
                // A non-empty result must itself be JSON object text. For example, {"a":1} yields
                // data {"a":1} with status 0, while text that is not an object throws here and
                // ends in the catch branch.
                if (!TextUtils.isEmpty(result)) {
                    resultObject.put(KEY_DATA, new JSONObject(result));
                    resultObject.put(KEY_STATUS, 0);
                    resultObject.put(KEY_MESSAGE, SUCCESS_MESSAGE);
                    callbackMap.put(KEY_DATA, resultObject);
                } else {
                    resultObject.put(KEY_STATUS, 1);
                    resultObject.put(KEY_MESSAGE, ERROR_MESSAGE);
                    callbackMap.put(KEY_DATA, resultObject);
                }
            } catch (Exception e) {
                LogUtil.e("statistics", "StatJsNativeCommand - execute: " + e.getMessage(), e);
                // Mirrors the else branch with a plain map, so every failure reports the same
                // status and message.
                Map resultMap = new HashMap();
                resultMap.put(KEY_STATUS, 1);
                resultMap.put(KEY_MESSAGE, ERROR_MESSAGE);
                callbackMap.put(KEY_DATA, resultMap);
            }
            // Reached on both the success and the failure path of a "log" request.
            jsNativeBridge.sendToJs(JsonUtil.mapToJSONString(callbackMap));
        }
        return "";
    }

    @Override
    public void addListener(JsNativeCommand.Listener listener) {

    }

    public void setJsBridge(JsNativeBridge bridge) {
        jsNativeBridge = bridge;
    }

}
