/*
 * Static holder for the IJSBPerformer. It stays null until set, and readers treat null as no
 * support.
 */
package com.dianping.titans.js;

import com.dianping.titansadapter.IJSBPerformer;

/**
 * Holds the app's performer of the bridge methods that the app itself does (login, pay, share...).
 */
public class BridgeManager {
    private static volatile IJSBPerformer sJSBPerformer;

    public static void setJSBPerformer(IJSBPerformer performer) {
        sJSBPerformer = performer;
    }

    public static IJSBPerformer getJSBPerformer() {
        return sJSBPerformer;
    }
}
