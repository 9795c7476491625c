/*
 * Ad hook that builds an Intent for a URL and reports monitoring keywords.
 */
package com.calbefen.bridge;

import android.content.Context;
import android.content.Intent;

import com.drarevel.android.serviceloader.IProvider;

public interface IAdBridge extends IProvider {
    Intent getIntent(Context context, String url);

    void requestMonitor(String keywords);
}
