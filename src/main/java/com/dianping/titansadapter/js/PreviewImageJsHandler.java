/*
 * Sends previewImage to the performer from BridgeManager, handing over the PreviewParams in args()
 * along with this handler. Support depends only on a performer being set: without one, exec
 * returns without effect and isApiSupported is false.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.BaseResult;
import com.dianping.titansmodel.apimodel.PreviewParams;

/**
 * 预览图片 JsHandler: 名称 previewImage, done by the app's performer.
 */
public class PreviewImageJsHandler extends DelegatedJsHandler<PreviewParams, BaseResult> {

    @Override
    public void exec() {
        if (BridgeManager.getJSBPerformer() != null) {
            BridgeManager.getJSBPerformer().previewImage(args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }
}
