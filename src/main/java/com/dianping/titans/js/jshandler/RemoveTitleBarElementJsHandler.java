/*
 * Removes a named element from a KNB host's dynamic title bar. Checks run in order: a non-empty
 * name, a KNB host, then an existing title bar. Each failing check reports its own error and
 * stops.
 */
package com.dianping.titans.js.jshandler;

import android.text.TextUtils;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.KNBJsHost;
import com.dianping.titans.widget.LineTitleLayout;

public class RemoveTitleBarElementJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        try {
            String name = jsBean().argsJson.optString("name");
            if (TextUtils.isEmpty(name)) {
                jsCallbackErrorMsg("no name");
                return;
            }
            JsHost host = jsHost();
            if (!(host instanceof KNBJsHost)) {
                jsCallbackErrorMsg("");
                return;
            }

            LineTitleLayout titleBar = ((KNBJsHost) host).getDynamicTitleBar();
            if (titleBar == null) {
                jsCallbackErrorMsg("no dynamic title bar");
                return;
            }

            titleBar.removeView(name);
            jsCallback();
        } catch (Throwable t) {
            jsCallbackErrorMsg(t.getMessage());
        }
    }
}
