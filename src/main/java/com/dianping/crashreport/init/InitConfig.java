/*
 * Supplies start-up settings: a token, process name, debug flag and extra JSON data.
 */
package com.dianping.crashreport.init;

import org.json.JSONObject;

public interface InitConfig {
  String getToken();

  String getProcessName();

  boolean isDebug();

  JSONObject getExtraInfo();
}
