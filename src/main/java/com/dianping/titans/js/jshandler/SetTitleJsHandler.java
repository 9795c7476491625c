/*
 * With no host or title bar it answers fail with errorCode -1. Otherwise it sets the title (""
 * when absent), passes the full arguments to setTitleContentParams only if they contain
 * "subtitle", and answers success.
 */
package com.dianping.titans.js.jshandler;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.ui.ITitleBar;

/**
 * Sets the title bar's title to the call's "title" (a subtitle too, where the bar shows one).
 */
public class SetTitleJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        JsHost host = jsHost();
        ITitleBar titleBar = host == null ? null : host.getTitleBarHost();
        if (titleBar == null) {
            jsCallbackErrorMsg("no title bar");
            return;
        }
        titleBar.setWebTitle(jsBean().argsJson.optString("title"));
        if (jsBean().argsJson.has("subtitle")) {
            titleBar.setTitleContentParams(jsBean().argsJson);
        }
        jsCallback();
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
