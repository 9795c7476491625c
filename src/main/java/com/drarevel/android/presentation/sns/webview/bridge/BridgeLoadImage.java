/*
 * Gson target for loadImage's JSON: a page-side id and the image URL to fetch.
 */
package com.drarevel.android.presentation.sns.webview.bridge;

import android.support.annotation.Keep;

@Keep
public class BridgeLoadImage {
    public int id;
    public String url;
}
