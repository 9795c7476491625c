/*
 * Turns the dotted version name into one integer by weighting up to four of its parts.
 */
package com.meituan.robust.assistant;

import android.text.TextUtils;

public class RobustVersion {


    public static final String ROBUST_VERSION_NAME = "0.7.42";

    static int computeVersionCode() {
        int versionCode = 0;
        if (!TextUtils.isEmpty(ROBUST_VERSION_NAME)) {
            String[] versions = ROBUST_VERSION_NAME.split("\\.");
            if (versions != null) {
                // Weights per part: "0.7.42" gives 0*1000000 + 7*10000 + 42*100 + 0*1 = 74200; a
                // missing part adds zero and parts past the fourth are ignored.
                int[] divisors = new int[]{1000000, 10000, 100, 1};
                for (int i = 0; i < divisors.length; ++i) {
                    int num = 0;
                    if (i < versions.length) {
                        try {
                            // A non-numeric part counts as zero instead of failing.
                            num = Integer.parseInt(versions[i]);
                        } catch (Throwable th) {
                        }
                    }
                    versionCode += num * divisors[i];
                }
            }
        }
        return versionCode;
    }

}
