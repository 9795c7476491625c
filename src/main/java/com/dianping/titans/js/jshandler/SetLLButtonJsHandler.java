/*
 * Sets the title bar's LL button from fields the parent handler prepared, either as a bitmap or as
 * text and icon, and sends its clicks back to the page. On a BaseTitleBar a disabled button is
 * reset with fallbackUi instead of being set.
 */
package com.dianping.titans.js.jshandler;

import android.view.View;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.ui.ITitleBar;
import com.dianping.titans.widget.BaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置LL按钮
 */
public class SetLLButtonJsHandler extends SetTitleButtonJsHandler {
    @Override
    public void setTitleButton() {
        JsHost jsHost = jsHost();
        if (jsHost != null) {
            ITitleBar titleBar = jsHost.getTitleBarHost();
            if (titleBar instanceof BaseTitleBar) {
                BaseTitleBar baseTitleBar = (BaseTitleBar) titleBar;
                // The fallback applies only to a BaseTitleBar; any other non-null title bar goes
                // on and receives mDisable as an argument.
                if (mDisable) {
                    baseTitleBar.mButtonLL.fallbackUi();
                    return;
                }
            } else if (titleBar == null) {
                return;
            }

            if (mBitmap != null) {
                // With callbackId "0" the default listener handles clicks; otherwise each click
                // sends {"status":"action"} through jsCallback.
                titleBar.setLLButton(mBitmap, "0".equals(jsBean().callbackId) ? mDefaultClickListener : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put("status", "action");
                        } catch (JSONException e) {
                        }

                        jsCallback(result);
                    }
                });
                // Clearing the bitmap means a later call takes the text and icon path unless a new
                // bitmap is set.
                mBitmap = null;
            } else {
                titleBar.setLLButton(mText, mIcon, mDisable, "0".equals(jsBean().callbackId) ? mDefaultClickListener : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put("status", "action");
                        } catch (JSONException e) {
                        }

                        jsCallback(result);
                    }
                });
            }
        }
    }
}
