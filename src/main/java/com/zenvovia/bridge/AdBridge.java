/*
 * Implements the ad bridge. Monitor URLs are forwarded to ClickUrlReporter, ad intents are web
 * intents that KNBActivity builds for the given URL, and init does nothing.
 */
package com.zenvovia.bridge;

import android.content.Context;
import android.content.Intent;

import com.zenvovia.ClickUrlReporter;
import com.calrevex.base.knb.KNBActivity;
import com.calbefen.bridge.IAdBridge;

public class AdBridge implements IAdBridge {
    @Override
    public void init(Context app) {

    }

    @Override
    public void requestMonitor(String url) {
        ClickUrlReporter.report(url);
    }

    @Override
    public Intent getIntent(Context context, String url) {
        return KNBActivity.buildWebIntent(context, url);
    }
}
