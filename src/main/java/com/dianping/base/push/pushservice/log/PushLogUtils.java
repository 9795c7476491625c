/*
 * Offers two helpers for push logs: the app's version code, and gzip compression of one file into
 * another.
 */
package com.dianping.base.push.pushservice.log;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

class PushLogUtils {

    static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // A failed package lookup gives 0.
            return 0;
        }
    }

    /**
     * Writes the gzip of the source file to the destination; false when it can't.
     */
    static boolean compressToGzip(String source, String destination) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new GZIPOutputStream(new FileOutputStream(destination));
            byte[] buffer = new byte[4096];
            int n;
            // The loop ends when read returns -1 at the end of the file.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Both streams are closed in finally, and a failure while closing is swallowed.
            // Closing the GZIPOutputStream is what finishes the gzip data in the destination file.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
