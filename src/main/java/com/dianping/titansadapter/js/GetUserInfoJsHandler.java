/*
 * Asks the app's performer for the user's info, with this handler receiving the LoginResult; page
 * arguments are not forwarded.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.LoginResult;
import org.json.JSONObject;

/**
 * 用户信息 JsHandler: 名称 getUserInfo, done by the app's performer.
 */
public class GetUserInfoJsHandler extends DelegatedJsHandler<JSONObject, LoginResult> {

    @Override
    public void exec() {
        // No performer means no call and no callback from here.
        if (BridgeManager.getJSBPerformer() != null) {
            BridgeManager.getJSBPerformer().getUserInfo(this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }
}
