/*
 * Shows the "content" argument as a toast on the host activity and then calls back. The callback
 * is sent even when there is no host and nothing is shown.
 */
package com.dianping.titans.js.jshandler;

import com.dianping.titans.js.JsHost;
import com.sankuai.meituan.android.knb.util.UIUtil;

public class ToastJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        String content = jsBean().argsJson.optString("content");
        int duration = jsBean().argsJson.optInt("duration");
        JsHost host = jsHost();
        if (host != null) {
            // A duration of 1 picks the long toast. Any other value picks the short one, including
            // 0, which optInt returns when the argument is absent.
            if (duration == 1) {
                UIUtil.showLongToast(host.getActivity(), content);
            } else {
                UIUtil.showShortToast(host.getActivity(), content);
            }
        }
        jsCallback();
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
