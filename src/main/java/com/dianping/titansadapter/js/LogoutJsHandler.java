/*
 * Starts the app's logout through its performer, with this handler as the BaseResult delegate; the
 * page's arguments play no part.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.BaseResult;
import org.json.JSONObject;

/**
 * 退出登录 JsHandler: 名称 logout, done by the app's performer.
 */
public class LogoutJsHandler extends DelegatedJsHandler<JSONObject, BaseResult> {

    @Override
    public void exec() {
        // Does nothing when BridgeManager holds no performer.
        if (BridgeManager.getJSBPerformer() != null) {
            BridgeManager.getJSBPerformer().logout(this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }
}
