/*
 * Receives the comma-joined string for a getAppLocation message.
 */
package com.calrevex.util.url;

public interface LocationCallback extends JsCallback  {
	void getAppLocation(String s);
}
