/*
 * Receives city JSON and parsed, or cleared, share info.
 */
package com.calrevex.util.url;

import org.json.JSONObject;

public interface JsPageCallback extends JsCallback   {
	void updateJsCity(JSONObject jsonDate);
	void updateShareInfo(YPUrlH5Info yUrlInfo);
}
