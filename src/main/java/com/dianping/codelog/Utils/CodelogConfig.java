/*
 * Holds fixed settings for log reporting: enable flags, level names and indices, the upload
 * endpoint, and a size cap of 400 KB split into two slices. Most members are static; getInstance
 * hands out the one instance, created lazily by the holder class, for the size getters.
 */
package com.dianping.codelog.Utils;

public class CodelogConfig {
    public static final class InstanceHolder {
        static final CodelogConfig INSTANCE = new CodelogConfig();
    }

    public static CodelogConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private CodelogConfig() {
    }

    public static boolean isReportEnabled() {
        return true;
    }

    public static boolean isLogEnabled() {
        return true;
    }

    public static int[] getLevelIndices() {
        return LogLevels.LEVELS;
    }

    public static String getLevelError() {
        return  "error";
    }

    public static String getLevelNormal() {
        return  "normal";
    }

    /**
     * When uploadEveryTime is false the result is an empty string. Otherwise it takes the base URL
     * resolved from the app context, or a fixed host when that returns null, and appends the
     * applog path.
     */
    public static String getUploadUrl(boolean uploadEveryTime) {
        if (uploadEveryTime) {
            String standIn = com.dianping.util.ServerStandIn.baseUrl(com.dianping.codelog.Codelog.getContext());
            return (standIn != null ? standIn : "http://logs.example") + "/broker-service/applog";
        } else {
            return "";
        }
    }

    public long getMaxSize() {
        return 400 * 1024;
    }

    /**
     * With a 409600-byte cap and two slices, each slice is 204800 bytes.
     */
    public long getSliceSize() {
        return getMaxSize() / getSliceCount();
    }

    public int getSliceCount() {
        return 2;
    }
}
