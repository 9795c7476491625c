/*
 * Thin wrappers over the shared Gson, UriUtil and MimeTypeMap used by the cache code. fromJson and
 * closeCloseable swallow failures, giving null or doing nothing.
 */
package com.dianping.titans.service;

import android.webkit.MimeTypeMap;

import com.sankuai.meituan.android.knb.util.UriUtil;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the service worker: json, urls, and what a cached file is served as.
 */
class Util {

    static String toJsonString(Object object) {
        return GsonProvider.getGson().toJson(object);
    }

    static <T> T fromJson(String json, Class<T> cls) {
        try {
            // Malformed JSON or a type mismatch gives null rather than throwing, so callers have
            // to check for null.
            return GsonProvider.getGson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    static String clearScheme(String url) {
        return UriUtil.clearScheme(url);
    }

    static String clearQueryAndFragment(String url) {
        return UriUtil.clearQueryAndFragment(url);
    }

    static void closeCloseable(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The mime type of the url's file extension; plain bytes when it has none that is known.
     */
    static String getDefaultMime(String url) {
        // The query is cleared first so the extension is read from the path; for example,
        // "/a/b.CSS?v=2" gives "CSS", which is looked up as "css".
        String path = clearQueryAndFragment(url);
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        // The fixed fallbacks cover js, css and html when the platform's table has no entry; an
        // empty or unknown extension is served as raw bytes.
        if (mime == null) {
            if ("js".equalsIgnoreCase(ext)) {
                mime = "application/javascript";
            } else if ("css".equalsIgnoreCase(ext)) {
                mime = "text/css";
            } else if ("html".equalsIgnoreCase(ext) || "htm".equalsIgnoreCase(ext)) {
                mime = "text/html";
            } else {
                mime = "application/octet-stream";
            }
        }
        return mime;
    }

    /**
     * The headers that a file served from the cache has when its rule names none.
     */
    static Map<String, String> getDefaultHeaders(String url) {
        // A new map is built on each call, so a caller may add to it; the keys are lower case, and
        // any origin may read the file.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("content-type", getDefaultMime(url));
        headers.put("access-control-allow-origin", "*");
        return headers;
    }
}
