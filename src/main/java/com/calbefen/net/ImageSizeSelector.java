/*
 * Picks the image size path segment for the current screen class and network state. getSizeSuffix
 * asks ScreenUtil about screen classes from largest to smallest and takes the first match. It then
 * chooses the detail or list size, stepping one size down when the network is reported
 * unavailable. Sizes are written as width.height between slashes, for example "/240.320/".
 */
package com.calbefen.net;

import com.calbefen.net.state.NetworkStateManager;
import com.calbefen.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageSizeSelector {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = ImageSizeSelector.class.getSimpleName();

    public ImageSizeSelector() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ff680090c7263ee576fe075b10fb8f6", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ff680090c7263ee576fe075b10fb8f6", new Class[0], Void.TYPE);
        }
    }

    /**
     * detail selects the larger size of each pair. For example, an XLarge screen with the network
     * available and detail true gives "/240.320/"; if the network is unavailable, the same case
     * gives "/150.200/".
     */
    public static String getSizeSuffix(boolean detail) {
        if (PatchProxy.isSupport(new Object[]{new Byte(detail ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "faa472621aa8b5060a7e86b9cb70022b", 4611686018427387904L, new Class[]{Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Byte(detail ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "faa472621aa8b5060a7e86b9cb70022b", new Class[]{Boolean.TYPE}, String.class);
        } else {
            // The larger sizes are chosen when isAvailable() is true; when it is false, the
            // smaller ones are used.
            boolean normal = !NetworkStateManager.getInstance().isAvailable();

            String sizeSuffix;
            // The checks run from the largest class down, so a screen that passes several checks
            // gets the largest matching sizes.
            if (ScreenUtil.isXXLarge(null)) {
                if (normal) {
                    sizeSuffix = detail ? "/240.320/" : "/150.200/";
                } else {
                    sizeSuffix = detail ? "/360.480/" : "/240.320/";
                }

            } else if (ScreenUtil.isXLarge(null)) {
                if (normal) {
                    sizeSuffix = detail ? "/150.200/" : "/96.128/";
                } else {
                    sizeSuffix = detail ? "/240.320/" : "/150.200/";
                }

            } else if (ScreenUtil.isLargeScreen(null)) {
                if (normal) {
                    sizeSuffix = detail ? "/96.128/" : "/60.80/";
                } else {
                    sizeSuffix = detail ? "/150.200/" : "/96.128/";
                }

            } else {
                // Screens below the large class ignore network state and always get the smallest
                // pair, the same sizes a large screen uses when the network is unavailable.
                sizeSuffix = detail ? "/96.128/" : "/60.80/";
            }

            return sizeSuffix;
        }
    }
}
