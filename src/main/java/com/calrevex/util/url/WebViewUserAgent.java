/*
 * Extends a WebView's user-agent string with space-separated name/value tokens describing the app,
 * the device and the current city, then writes it back to the same settings.
 */
package com.calrevex.util.url;

import android.content.Context;
import android.webkit.WebSettings;

import com.calrevex.base.util.AlipayConfig;
import com.calrevex.base.util.StringUtils;
import com.calrevex.util.LocationHelper;

public final class WebViewUserAgent {
	public WebViewUserAgent() {
	}
	
	public static void setUserAgent(WebSettings webSettings, final Context context){
		
		if(webSettings==null ||context==null){
			return;
		}
		// Built on the current user agent, so a second call on the same settings appends the
		// tokens again.
		StringBuilder sb=new StringBuilder(webSettings.getUserAgentString());
		sb.append(" CalrevexMovie/").append(AlipayConfig.getAccessToken());
		sb.append(" appkey/").append("android2009");
		sb.append(" appSource/").append(AlipayConfig.getAlipayAppCode());
		sb.append(" apptype/").append("cinema");
		sb.append(" osType/").append("android");
		sb.append(" from/").append("appandroid2009");
		sb.append(" deviceId/").append(AlipayConfig.getSessionId());
		sb.append(" imei/").append(AlipayConfig.getChannelId());
		// A blank city code from LocationHelper is replaced by a fixed default before it is
		// appended.
		String cityCode= LocationHelper.getCityNewCodeWithDefault(context);
		if(StringUtils.isBlankText(cityCode)){
			cityCode="310000";
		}
		sb.append(" citycode/").append(cityCode);
		
		webSettings.setUserAgentString(sb.toString());
	}
}
