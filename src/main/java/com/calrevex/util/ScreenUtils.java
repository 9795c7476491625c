/*
 * Measures the screen once and caches its size and size class in static fields and in a key-value
 * store accessed through PermissionUtil, so later launches can skip measuring. getScreenWidth
 * calls initScreenSize, which tries the stored values first and measures the default display only
 * when none are usable. The status-bar, power-state and brand helpers read their values fresh on
 * every call.
 */
package com.calrevex.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScreenUtils {
	private static String TAG;
	public static ChangeQuickRedirect changeQuickRedirect;
	private  static int screenWidth;
	private  static int screenHeight;
	/**
	 * Set only when the display is measured, not when the sizes come from the store.
	 */
	private  static float density;
	
	private static int screenState;
	
	/**
	 * True by default; otherwise restored from the store or, when the display is measured, true
	 * for a densityDpi of 240 or more.
	 */
	private static boolean largeScreen;
	
	/**
	 * Both flags only ever move to true during measuring; after that they are kept or restored
	 * from the store.
	 */
	private static boolean xLarge;
	private static boolean xxLarge;
	
	static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "13e9e90b4c6b451ca801f1aea78ad44b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "13e9e90b4c6b451ca801f1aea78ad44b", new Class[0], Void.TYPE);
        } else {
            TAG = ScreenUtils.class.getSimpleName();
            screenState = 0;
            largeScreen = true;
            xLarge = false;
            xxLarge = false;
        }
	}
	
	public ScreenUtils(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "009a3123472f0a89d3f21f10446c9097", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "009a3123472f0a89d3f21f10446c9097", new Class[0], Void.TYPE);
        }
	}
    public static void initScreenSize(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "d83fa3e79f7626a17413715f606e40c7", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "d83fa3e79f7626a17413715f606e40c7", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        if (context == null) {
            return;
        }
        // The static fields are empty in a new process, so stored values are tried first; the
        // height and the flags are read only when a positive stored width exists.
        if (screenWidth <= 0 || screenHeight <= 0) {
            screenWidth = PermissionUtil.get(context, "screenWidth", 0);
            if (screenWidth > 0) {
                screenHeight = PermissionUtil.get(context, "screenHeight", 0);
                largeScreen = PermissionUtil.get(context, "largeScreen", false);
                xLarge = PermissionUtil.get(context, "isXLarge", false);
                xxLarge = PermissionUtil.get(context, "isXXLarge", false);
            }
        }

        // Still empty when nothing was stored or the stored height was 0, and then the default
        // display is measured.
        if (screenWidth <= 0 || screenHeight <= 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            density = metrics.density;
            // Example: a 160 dpi display gives false, and a 320 dpi display gives true.
            if(metrics.densityDpi<240){
            	largeScreen = false;
            }else{
            	largeScreen = true;
            }
            // Example: 720 by 1280 pixels sets xLarge but not xxLarge, while 1080 by 1920 sets
            // both; the sizes are taken in the current orientation.
            if(screenWidth>700 && screenHeight>900){
            	xLarge = true;
            }
            if(screenWidth > 1000){
            	xxLarge = true;
            }
            // Saved so the next process reads these values from the store instead of measuring
            // again.
            PermissionUtil.put(context, "screenWidth", screenWidth);
            PermissionUtil.put(context, "screenHeight", screenHeight);
            PermissionUtil.put(context, "largeScreen", largeScreen);
            PermissionUtil.put(context, "isXLarge", xLarge);
            PermissionUtil.put(context, "isXXLarge", xxLarge);
        }
    }

    public static int getScreenWidth(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "31eb539aa4faf265d609b84d3da854bf", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "31eb539aa4faf265d609b84d3da854bf", new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        // After the first call the width comes from the cache; with a null context, initScreenSize
        // returns early, so this returns whatever is cached, or 0.
        initScreenSize(context);
        return screenWidth;
    }

    public static boolean isScreenOn(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "ab7ccaad193791d969480e51ee575d16", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "ab7ccaad193791d969480e51ee575d16", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    public static int getStatusBarHeight(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "6baf16f6ee2e3a7cf8024e0fceda3bee", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "6baf16f6ee2e3a7cf8024e0fceda3bee", new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        Resources resources = context.getResources();
        int statusBarHeight = 0;
        // Below API 19 the resource is not looked up, and the result is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Looks up the framework dimension by name; an id of 0 means it is missing, and 0 is
            // returned.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    public static boolean isMeizu() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "139540f53c4fa73c99a2c7cc9934d422", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "139540f53c4fa73c99a2c7cc9934d422", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Compares Build.BRAND exactly, so the same text in a different case returns false.
        return "Meizu".equals(Build.BRAND);
    }
}
