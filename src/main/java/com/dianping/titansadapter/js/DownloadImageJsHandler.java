/*
 * Passes the downloadImage call and its ImageCompressParams to the app's performer, which
 * completes it through this handler as the ImageDataResult delegate.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.ImageDataResult;
import com.dianping.titansmodel.apimodel.ImageCompressParams;

/**
 * 下载图片 JsHandler: 名称 downloadImage, done by the app's performer.
 */
public class DownloadImageJsHandler extends DelegatedJsHandler<ImageCompressParams, ImageDataResult> {

    @Override
    public void exec() {
        // Without a performer, nothing is called and no result is sent from here.
        if (BridgeManager.getJSBPerformer() != null) {
            BridgeManager.getJSBPerformer().downloadImage(args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }
}
