/*
 * Gson target for sendMge's JSON: bid and the lab map, which are passed as parsed to
 * IAnalyseClient.logMge.
 */
package com.drarevel.android.presentation.sns.webview.bridge;

import android.support.annotation.Keep;

import java.util.HashMap;

@Keep
public class BridgeLogMge {
    public String bid;
    public HashMap<String ,Object> lab;
}
