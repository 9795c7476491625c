/*
 * Builds one offline bundle update request from the "scope", "group" and "autoRegister" arguments.
 * It passes the request to the trigger inherited from the multi-bundle handler, so its replies
 * have the same shapes.
 */
package com.dianping.titans.js.jshandler;

import android.text.TextUtils;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.service.OffBundleRequest;

import java.util.Collections;

import org.json.JSONObject;

/**
 * 更新单个离线包
 */
public class UpdateWebBundleJsHandler extends UpdateWebBundlesJsHandler {

    @Override
    public void exec() {
        JSONObject argsJson = jsBean().argsJson;
        // args
        String scope = argsJson.optString("scope");
        // An empty or absent scope is rejected before the host check, so no request is built.
        if (TextUtils.isEmpty(scope)) {
            jsCallbackErrorMsg("ill scope");
            return;
        }
        String group = argsJson.optString("group");
        boolean autoRegister = argsJson.optBoolean("autoRegister", false);
        JsHost host = jsHost();
        if (null == host) {
            jsCallbackErrorMsg("no host");
            return;
        }
        // The listener reports the finished request to the page later, while triggerBundlesUpdate
        // sends the immediate reply saying whether the update started.
        triggerBundlesUpdate(host.getContext(),
                Collections.singletonList(new OffBundleRequest.Builder()
                        .scope(scope)
                        .group(group)
                        .autoRegister(autoRegister)
                        .listener(genRequestListener())
                        .build()));
    }
}
