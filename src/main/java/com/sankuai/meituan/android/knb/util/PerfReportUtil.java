/*
 * Buffers performance report strings in a private SharedPreferences file and compresses text to
 * gzip. Items are stored under keys "0", "1" and so on, next to a string counter. addReportItem
 * appends, shouldReport turns true once the counter reaches 20, and getAllReportItems reads the
 * items in order, then wipes the file and resets the counter.
 */
package com.sankuai.meituan.android.knb.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * 主要负责文件持久化操作
 */

public final class PerfReportUtil {

    private static final String REPORT_NAME = "fe_report";
    private static final String KEY_REPORT_COUNT = "report_count";
    private static final int COUNT = 20;

    public PerfReportUtil() {
    }

    public static boolean shouldReport(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(REPORT_NAME, Context.MODE_PRIVATE);
            // The counter is not capped, so this stays true until getAllReportItems drains the
            // buffer.
            return getReportCount(sharedPreferences) >= COUNT;
        }
        return false;
    }

    public static void addReportItem(Context context, String itemInfo) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(REPORT_NAME, Context.MODE_PRIVATE);
            int reportCount = getReportCount(sharedPreferences);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_REPORT_COUNT, String.valueOf(reportCount + 1));
            // The new item takes the old count as its key, so a count of 3 stores the item under
            // "3" and writes "4".
            editor.putString(String.valueOf(reportCount), itemInfo);
            editor.apply();
        }
    }

    public static List<String> getAllReportItems(Context context) {
        if (context != null) {
            List<String> result = new ArrayList<>();
            SharedPreferences sharedPreferences = context.getSharedPreferences(REPORT_NAME, Context.MODE_PRIVATE);
            int reportCount = getReportCount(sharedPreferences);

            for (int i = 0; i < reportCount; i++) {
                // A missing key yields "", so the list length always equals the stored counter.
                result.add(sharedPreferences.getString(String.valueOf(i), ""));
            }

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Within one editor Android applies clear() before the puts, so the counter survives
            // as "0".
            editor.clear();
            editor.putString(KEY_REPORT_COUNT, String.valueOf(0));
            editor.apply();

            return result;
        }
        return null;
    }

    private static int getReportCount(SharedPreferences sharedPreferences) {
        int count = 0;
        // A missing or unparsable counter counts as 0, so the next add writes over key "0".
        String countInString = sharedPreferences.getString(KEY_REPORT_COUNT, "0");
        try {
            count = Integer.parseInt(countInString);
        } catch (Exception e) {
            count = 0;
        }
        return count;
    }

    /**
     * 将字符串转换成gzip数据
     */
    public static byte[] stringToGzipData(String text, String encoding) {
        // Null or empty text returns null rather than empty gzip data.
        if (!TextUtils.isEmpty(text)) {
            byte[] gzip_data = null;
            if (TextUtils.isEmpty(encoding)) {
                encoding = "UTF-8";
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzos = null;
            try {
                gzos = new GZIPOutputStream(bos);
                gzos.write(text.getBytes(encoding));
                gzos.flush();
                bos.close();
                gzos.close();
                // Closing the gzip stream writes its trailer first, so the bytes are read only
                // after that close.
                gzip_data = bos.toByteArray();
            } catch (IOException e) {
            } catch (Throwable e) {
            } finally {
                try {
                    if (bos != null) bos.close();
                    if (gzos != null) gzos.close();
                } catch (IOException e) {
                }
            }
            // Any failure, such as an unknown encoding, leaves this null, so null is returned.
            if (gzip_data != null) {
                return gzip_data;
            }
        }
        return null;
    }
}
