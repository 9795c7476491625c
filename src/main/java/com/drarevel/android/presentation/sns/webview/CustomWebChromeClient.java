/*
 * Empty WebChromeClient subclass that adds no behaviour beyond the platform defaults.
 */
package com.drarevel.android.presentation.sns.webview;

import android.webkit.WebChromeClient;

public class CustomWebChromeClient extends WebChromeClient {
}
