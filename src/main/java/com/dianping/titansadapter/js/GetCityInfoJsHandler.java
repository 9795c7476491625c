/*
 * Asks the app's performer for city info on the page's behalf; the JSON arguments are not passed
 * on, only this handler as the delegate.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.CityInfoResult;
import org.json.JSONObject;

/**
 * 城市信息 JsHandler: 名称 getCityInfo, done by the app's performer.
 */
public class GetCityInfoJsHandler extends DelegatedJsHandler<JSONObject, CityInfoResult> {

    @Override
    public void exec() {
        if (BridgeManager.getJSBPerformer() != null) {
            BridgeManager.getJSBPerformer().getCityInfo(this);
        }
    }

    /**
     * Supported exactly when a performer has been set.
     */
    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }
}
