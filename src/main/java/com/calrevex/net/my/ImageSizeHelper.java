/*
 * Chooses an image size segment of the form "/width.height/" from the screen size class, whether
 * the network is available, and whether a banner is shown. getSizePath checks large, then medium,
 * then small screen, so a device matching more than one takes the first, and an unmatched screen
 * falls to the smallest pair. Within a screen class, the banner variant and the online variant
 * each step up one size on the ladder 60.80, 96.128, 150.200, 240.320, 360.480, and each larger
 * screen class starts one step higher.
 */
package com.calrevex.net.my;

import com.calbefen.net.state.NetworkStateManager;
import com.calbefen.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 根据屏幕和网络状态选择图片尺寸.
 */
public class ImageSizeHelper {

    public static ChangeQuickRedirect redirect;

    private static String TAG;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "e284838caf44f5c9fdc5caedd2692394", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "e284838caf44f5c9fdc5caedd2692394", new Class[0], Void.TYPE);
        } else {
            TAG = ImageSizeHelper.class.getSimpleName();
        }
    }

    public ImageSizeHelper() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "48a612e8d9d2a528f9b40772980c89a0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "48a612e8d9d2a528f9b40772980c89a0", new Class[0], Void.TYPE);
        }
    }

    /**
     * 返回一个图片尺寸规则,格式为 "/{Width}.{Height}/".
     * @param hasBanner
     * @return
     */
    public static String getSizePath(boolean hasBanner) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the PatchProxy argument
        // array.
        if (PatchProxy.isSupport(new Object[]{new Byte(hasBanner ? (byte) 1 : (byte) 0)}, null, redirect, true, "de8eb0168f7337a63ddb3d57f37baeae", 4611686018427387904L, new Class[]{Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Byte(hasBanner ? (byte) 1 : (byte) 0)}, null, redirect, true, "de8eb0168f7337a63ddb3d57f37baeae", new Class[]{Boolean.TYPE}, String.class);
        }
        String sizePath;
        // Network availability is read on each call, so the result reflects the state at call time
        // and is not remembered between calls.
        boolean networkAvailable = NetworkStateManager.getInstance().isAvailable();
        if (ScreenUtil.isLargeScreen(null)) {
            // When the network is available, each screen class gets a larger size than when it is
            // not; for example, a large screen with a banner gets "/360.480/" online and
            // "/240.320/" offline.
            if (!networkAvailable) {
                sizePath = hasBanner ? "/240.320/" : "/150.200/";
            } else {
                sizePath = hasBanner ? "/360.480/" : "/240.320/";
            }
        } else if (ScreenUtil.isMediumScreen(null)) {
            if (!networkAvailable) {
                sizePath = hasBanner ? "/150.200/" : "/96.128/";
            } else {
                sizePath = hasBanner ? "/240.320/" : "/150.200/";
            }
        } else if (ScreenUtil.isSmallScreen(null)) {
            if (!networkAvailable) {
                sizePath = hasBanner ? "/96.128/" : "/60.80/";
            } else {
                sizePath = hasBanner ? "/150.200/" : "/96.128/";
            }
        } else {
            // The unknown-screen default matches the small-screen offline sizes regardless of
            // network.
            sizePath = hasBanner ? "/96.128/" : "/60.80/";
        }
        return sizePath;
    }
}
