/*
 * Selects performer id 2 for the shared CommonJSBPerformerJsHandler flow; everything else is
 * inherited.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.CommonJSBPerformerJsHandler;

/**
 * 音频/视频资源文件上传
 * @see CommonJSBPerformerJsHandler
 */
public class UploadMediaJsHandler extends CommonJSBPerformerJsHandler {

    @Override
    protected int getPerformerId() {
        return 2;
    }

}
