/*
 * Builds the gzipped UTF-8 bytes of prefix plus content; for example prefix "a" and content "b"
 * compress the text "ab". A null prefix compresses content alone.
 */
package com.dianping.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The body of a report upload: the text in UTF-8, gzipped. A non-null prefix goes before the text.
 */
public class PayloadEncoder {

    public static byte[] encode(String content, String prefix) throws Exception {
        String text = prefix == null ? content : prefix + content;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(text.getBytes("UTF-8"));
        // close writes the gzip trailer, so it must come before toByteArray or the returned data
        // is cut short.
        gzip.close();
        return out.toByteArray();
    }
}
