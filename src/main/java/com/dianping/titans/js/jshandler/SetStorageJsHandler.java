/*
 * Saves a key and value from the page through StorageUtil at the requested level, then calls back.
 */
package com.dianping.titans.js.jshandler;

import android.text.TextUtils;

import com.dianping.titans.utils.StorageUtil;

/**
 * 保存键值对到localStorage Js调用设置值
 */
public class SetStorageJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        String key = jsBean().argsJson.optString("key");
        if (TextUtils.isEmpty(key)) {
            jsCallbackErrorMsg("empty key");
            return;
        }
        String val = jsBean().argsJson.optString("value");

        // A missing level reads as 0, and a missing value reads as an empty string.
        int level = jsBean().argsJson.optInt("level");

        StorageUtil.putSharedValue(jsHost().getContext(), key, val,level);
        jsCallback();
    }
}
