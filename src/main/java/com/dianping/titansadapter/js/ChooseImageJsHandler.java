/*
 * Sends the page's chooseImage call and its PhotoPickParams to the app's performer; this handler
 * is the delegate that receives the PhotoListResult.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.PhotoListResult;
import com.dianping.titansmodel.apimodel.PhotoPickParams;

/**
 * 选择图片 JsHandler: 名称 chooseImage, done by the app's performer.
 */
public class ChooseImageJsHandler extends DelegatedJsHandler<PhotoPickParams, PhotoListResult> {

    @Override
    public void exec() {
        // Skipped when BridgeManager has no performer, which isApiSupported also reports.
        if (BridgeManager.getJSBPerformer() != null) {
            BridgeManager.getJSBPerformer().chooseImage(args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }
}
