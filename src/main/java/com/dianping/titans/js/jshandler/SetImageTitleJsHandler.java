/*
 * Shows an image from the page's imageUrl as the title bar content and reports the outcome to the
 * page. The host, then its title bar, then the title content are checked in turn, and the first
 * one missing ends the call with an error callback. Only when all are present does
 * ImageTitleHelper load the image and answer through its listener.
 */
package com.dianping.titans.js.jshandler;

import com.dianping.titans.client.ImageTitleHelper;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.ui.ITitleBar;
import com.dianping.titans.ui.ITitleContentV2;

public class SetImageTitleJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        final String imageUrl = jsBean().argsJson.optString("imageUrl");
        JsHost host = jsHost();
        // A missing host reports code 1 with message 1, and a missing title bar or detached
        // content reports code 1 with message 3.
        if (host == null) {
            jsCallbackError(1, ImageTitleHelper.getErrMsg(1));
        } else {
            ITitleBar titleBar = host.getTitleBarHost();
            if (titleBar == null) {
                jsCallbackError(1, ImageTitleHelper.getErrMsg(3));
            } else {
                ITitleContentV2 titleContent = titleBar.getTitleContentV2();
                if (titleContent == null || titleContent.isDetachedFromWindow()) {
                    jsCallbackError(1, ImageTitleHelper.getErrMsg(3));
                } else {
                    ImageTitleHelper.setImgTitle(jsHost().getContext(), titleContent, imageUrl, new ImageTitleHelper.ISetTitleListener() {
                        @Override
                        public void onErr(ITitleContentV2 titleContent, String url, int errCode) {
                            // error code 0 means the image title was set
                            if (errCode == 0) {
                                jsCallback();
                            } else {
                                jsCallbackError(errCode, ImageTitleHelper.getErrMsg(errCode));
                            }
                        }
                    });
                }
            }
        }
    }
}
