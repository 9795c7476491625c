/*
 * Turns the "data" array of scope and group entries into offline bundle update requests, asks
 * OffResManager to start them, and reports back to the page. Two kinds of reply reach the same
 * callback. triggerBundlesUpdate sends one at once, saying whether the update began. The shared
 * listener sends one later for each request as it finishes. The single-bundle subclass reuses both
 * the listener factory and the trigger.
 */
package com.dianping.titans.js.jshandler;

import android.content.Context;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.service.OffBundleRequest;
import com.dianping.titans.service.OffResManager;
import com.dianping.titans.service.SWException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更新多个离线包
 */
public class UpdateWebBundlesJsHandler extends BaseJsHandler {

    /**
     * 生成请求监听器
     *
     * @return 请求监听器
     */
    protected OffBundleRequest.IRequestListener genRequestListener() {
        // Each finished request produces a JSON reply with status "action", an error code and
        // message, and the request's scope and group. Any failure while building or sending that
        // reply is swallowed.
        return new OffBundleRequest.IRequestListener() {
            @Override
            public void onFinished(OffBundleRequest request, Throwable error) {
                // 通知前端
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("status", "action");
                    String msg;
                    int errorCode;
                    // An SWException supplies its own code. Any other error maps to -5, and a null
                    // error maps to 1 with the message "succeed".
                    if (error instanceof SWException) {
                        errorCode = ((SWException) error).getCode();
                        msg = error.getMessage();
                    } else if (null != error) {
                        errorCode = -5;
                        msg = error.getMessage();
                    } else {
                        errorCode = 1;
                        msg = "succeed";
                    }
                    jo.put("errMsg", msg);
                    jo.put("errorCode", errorCode);
                    jo.put("scope", request.getScope());
                    jo.put("group", request.getGroup());
                    jsCallback(jo);
                } catch (Throwable e) {
                    // ignore
                }
            }
        };
    }

    protected void triggerBundlesUpdate(Context context, List<OffBundleRequest> requests) {
        // When OffResManager starts the update, the page gets a plain callback now and the
        // per-request results later through the listener.
        if (OffResManager.triggerOffBundleUpdate(context, requests)) {
            jsCallback();
        } else {
            // 通知前端
            long delay = OffResManager.getNextWindowDelayMills();
            try {
                JSONObject resultJO = new JSONObject();
                resultJO.put("status", "fail");
                resultJO.put("errMsg", "not start update");
                resultJO.put("errorCode", -1);
                if (delay > 0) {
                    resultJO.put("retryAfter", delay);
                }
                jsCallback(resultJO);
            } catch (Exception ignored) {
                // ignore
            }
        }
    }

    @Override
    public void exec() {
        JsHost host = jsHost();
        if (null == host) {
            jsCallbackErrorMsg("no host");
            return;
        }
        JSONObject argsJson = jsBean().argsJson;
        // args
        boolean autoRegister = argsJson.optBoolean("autoRegister", false);
        JSONArray dataArr = argsJson.optJSONArray("data");
        // A missing or empty data array gives a length of 0 and is rejected with "no data".
        final int len = null == dataArr ? 0 : dataArr.length();
        if (0 == len) {
            jsCallbackErrorMsg("no data");
            return;
        }
        // All requests share one listener instance, so each completion produces its own callback
        // carrying that request's scope and group.
        OffBundleRequest.IRequestListener listener = genRequestListener();
        List<OffBundleRequest> requestList = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            JSONObject obj = dataArr.optJSONObject(i);
            // autoRegister is read once from the top-level arguments and applied to every entry.
            requestList.add(new OffBundleRequest.Builder()
                    .scope(obj.optString("scope"))
                    .group(obj.optString("group"))
                    .autoRegister(autoRegister)
                    .listener(listener)
                    .build());
        }
        triggerBundlesUpdate(host.getContext(), requestList);
    }
}
