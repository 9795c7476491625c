/*
 * Serializable payload for one share; doShare may fill bitmap from a provider and then swap it for
 * a saved file path stored in content.
 */
package com.share.library;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareContent implements Serializable {
    /**
     * Transient, so the image is dropped when the object is serialized and only the text fields
     * survive.
     */
    public transient Bitmap bitmap;
    public String title;
    public String content;
    public String url;
    public String imagePath;
    public String siteUrl;
    public int retryCount = 4;
    public boolean localOnly = false;

    public ShareContent() {
    }

    /**
     * Argument order differs from field order: url comes before content.
     */
    public ShareContent(String title, String url, String content, Bitmap bitmap, String imagePath, String siteUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imagePath = imagePath;
        this.bitmap = bitmap;
        this.siteUrl = siteUrl;
    }
}
