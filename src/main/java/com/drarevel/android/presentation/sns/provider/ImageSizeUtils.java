/*
 * Works out, once, the pixel size shared by the three thumbnails of a three-image news row, from
 * the system display width.
 */
package com.drarevel.android.presentation.sns.provider;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageSizeUtils {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Cached sizes, where 0 means not yet measured, so both getters call ensureMeasured before
     * reading them.
     */
    private static int itemWidth;
    private static int itemHeight;

    public static int getItemWidth() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "572eb138f7abf1863b7928bf532220bd", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "572eb138f7abf1863b7928bf532220bd", new Class[0], Integer.TYPE)).intValue();
        }
        ensureMeasured();
        return itemWidth;
    }

    public static int getItemHeight() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "2ca6d4657bfe14a8cf030337ca5bed17", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "2ca6d4657bfe14a8cf030337ca5bed17", new Class[0], Integer.TYPE)).intValue();
        }
        ensureMeasured();
        return itemHeight;
    }

    private static void ensureMeasured() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "3a1247b365175b2338883e05a5cc1794", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "3a1247b365175b2338883e05a5cc1794", new Class[0], Void.TYPE);
        } else if (itemWidth == 0 || itemHeight == 0) {
            DisplayMetrics d = Resources.getSystem().getDisplayMetrics();
            int screenWidth = d.widthPixels;
            int screenHeight = d.heightPixels;
            // three thumbnails in a row: side paddings of 20dp and two 2dp gaps
            itemWidth = (((screenWidth - DensityUtils.dp2px(20.0F)) - DensityUtils.dp2px(20.0F)) - (DensityUtils.dp2px(2.0F) * 2)) / 3;
            // Height is three quarters of width. Example: a 1080 px screen with dp2px(20) = 60 and
            // dp2px(2) = 6 gives (1080 - 60 - 60 - 12) / 3 = 316 wide and 316 * 3 / 4 = 237 high.
            itemHeight = (itemWidth * 3) / 4;
        }
    }
}
