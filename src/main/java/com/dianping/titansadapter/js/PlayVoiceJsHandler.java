/*
 * Forwards playVoice to the shared performer with the LocalIdParams from args() and this handler.
 * When BridgeManager holds no performer, exec is silent and the API counts as unsupported, since
 * both methods ask the same lookup.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.BaseResult;
import com.dianping.titansmodel.apimodel.LocalIdParams;

/**
 * 播放语音 JsHandler: 名称 playVoice, done by the app's performer.
 */
public class PlayVoiceJsHandler extends DelegatedJsHandler<LocalIdParams, BaseResult> {

    @Override
    public void exec() {
        if (BridgeManager.getJSBPerformer() != null) {
            BridgeManager.getJSBPerformer().playVoice(args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }
}
