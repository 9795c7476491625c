/*
 * Photo preview request model: image URLs, the start position, share text, link and title, plus an
 * id and type for a log event. @Keep stops these classes and members from being removed when the
 * app is shrunk.
 */
package com.drarevel.android.presentation.sns.webview.bridge;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class BridgeOpenPreview {

    @Keep
    public static class PhotoPreviewLogMge {
        public long id;
        public int type;
    }

    @Keep
    public static class PhotoPreviewShareInfo {
        public String shareText;
        public String link;
        public String title;
    }

    public List<String> images;
    public int index;
    public PhotoPreviewShareInfo shareInfo;
    public PhotoPreviewLogMge logMge;

}
