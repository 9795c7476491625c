/*
 * Passes the page's LocalIdsParams, along with this handler, to the performer's uploadPhoto. The
 * performer can then report back through the handler. Support and handler type depend on the same
 * performer.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.ImageListResult;
import com.dianping.titansmodel.apimodel.LocalIdsParams;

/**
 * 图片上传
 * <pre>
 *     名称: uploadPhoto<br>
 *     传入参数: {@link LocalIdsParams}<br>
 *     传出参数: {@link ImageListResult}<br>
 * </pre>
 */
public class UploadPhotoJsHandler extends DelegatedJsHandler<LocalIdsParams, ImageListResult> {

    @Override
    public void exec() {
        // If no performer is present, nothing is called and no callback is sent from this method.
        if (BridgeManager.getJSBPerformer() != null) {
            BridgeManager.getJSBPerformer().uploadPhoto(args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }

    @Override
    public int jsHandlerType() {
        // Returns type 1 only when capability 22 is reported as supported.
        return BridgeManager.getJSBPerformer() != null && BridgeManager.getJSBPerformer().isCommonSupported(22) ? 1 :
                super.jsHandlerType();
    }
}
