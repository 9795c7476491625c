/*
 * Reads the hybrid page HTML template from the app assets as UTF-8, copying it through
 * StreamUtils, and caches it behind a soft reference so it is read again only after the garbage
 * collector clears it. It also splits resource file names into ResourceFile objects.
 */
package com.drarevel.android.presentation.sns.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

public class HtmlTemplateLoader {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Soft reference, so the template can be dropped under memory pressure; loadHtmlTemplate
     * checks both the reference and what it holds.
     */
    private static SoftReference<String> cachedTemplate;

    public final static ResourceFile parseResourceFile(String fileName) {
        if (PatchProxy.isSupport(new Object[]{fileName}, null, changeRedirect, true, "ab03ba9dc8417c70a0ba759230be7370", 4611686018427387904L, new Class[]{String.class}, ResourceFile.class)) {
            return (ResourceFile) PatchProxy.accessDispatch(new Object[]{fileName}, null, changeRedirect, true, "ab03ba9dc8417c70a0ba759230be7370", new Class[]{String.class}, ResourceFile.class);
        } else if (TextUtils.isEmpty(fileName)) {
            return null;
        } else {
            // Drops any directory part, then splits the rest at the first hyphen and the first
            // dot. Example: "res/common-v2.css" becomes "common-v2.css" with the hyphen at 6 and
            // the dot at 9, giving name "common", version "v2" and type "css"; "app.js" gives name
            // "app" and an empty version.
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
            int indexVar = fileName.indexOf("-");
            int indexDot = fileName.indexOf(".");
            String name = fileName.substring(0, indexDot);
            String type = fileName.substring(indexDot + 1, fileName.length());
            String version = "";
            if (indexVar != -1) {
                version = name.substring(indexVar + 1, indexDot);
                name = name.substring(0, indexVar);
            }
            // Type 2 for "js" in any letter case and 1 for anything else, the codes
            // ResourceFile.toString turns back into ".js" and ".css".
            return new ResourceFile(name, version, type.equalsIgnoreCase("js") ? 2 : 1);
        }
    }

    public static String loadHtmlTemplate(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, "4080339cdd5c3c0490bcebbae7a2b76a", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, "4080339cdd5c3c0490bcebbae7a2b76a", new Class[]{Context.class}, String.class);
        } else if (cachedTemplate != null && cachedTemplate.get() != null) {
            return cachedTemplate.get();
        } else {
            String htmlTemplate = "";
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(context.getAssets().open("hybridres/template.html"));
                StreamUtils.copyStream(inputStream, outputStream);
                htmlTemplate = new String(outputStream.toByteArray(), "UTF-8");
                outputStream.close();
                // The cache is set only after a successful read and decode, so a failed load
                // leaves it unset and the next call tries the asset again.
                cachedTemplate = new SoftReference<>(htmlTemplate);
            } catch (Exception e2) {
                // A failure is logged and the empty string is returned instead of an exception.
                Log.d("ResourceFileUtils", "getHtmlTemplate: " + e2);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return htmlTemplate;
        }
    }
}
