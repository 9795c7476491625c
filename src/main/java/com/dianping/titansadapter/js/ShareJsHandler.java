/*
 * Delegates share to BridgeManager's performer, passing the ShareParams from args() and this
 * handler, whose result type is ChannelResult. Both exec and isApiSupported check the performer,
 * so neither does anything useful until one is set.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.ChannelResult;
import com.dianping.titansmodel.apimodel.ShareParams;

/**
 * 分享 JsHandler: 名称 share, done by the app's performer.
 */
public class ShareJsHandler extends DelegatedJsHandler<ShareParams, ChannelResult> {

    @Override
    public void exec() {
        if (BridgeManager.getJSBPerformer() != null) {
            BridgeManager.getJSBPerformer().share(args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }
}
