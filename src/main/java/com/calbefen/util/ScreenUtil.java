/*
 * Works out and caches facts about the screen for layout code: pixel width and height, a density
 * flag, two size flags, the status-bar and action-bar heights and a drawer width. Width, height
 * and flags live in static fields that loadScreenMetrics fills once per process, first from values
 * stored through PreferenceUtil and otherwise from the default display, writing fresh readings
 * back to the preferences. The size getters and flag checks call it before they read a field, and
 * refreshScreenHeight reads the display again and overwrites both the fields and the stored
 * values. Every method except isMediumScreen and isSmallScreen first asks PatchProxy.isSupport
 * whether a replacement is registered on changeQuickRedirect; if so, it returns what
 * accessDispatch yields and skips its own body.
 */
package com.calbefen.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.calbefen.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScreenUtil {
    /**
     * Hook consulted by PatchProxy.isSupport in each guarded method; while no call is claimed
     * through it, the local bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String tag;
    /**
     * Pixel width of the default display; zero or less means not loaded yet, which is the
     * condition that makes loadScreenMetrics do its work.
     */
    private static int screenWidth;
    /**
     * Pixel height, with the same zero-means-unloaded rule as the width.
     */
    private static int screenHeight;
    /**
     * Cached by getActionBarSize; zero means unresolved, so a theme that yields zero is queried
     * again on every call.
     */
    private static int actionBarSize;
    /**
     * Cached by getStatusBarHeight; zero sends the next call through the lookup again.
     */
    private static int statusBarHeight;
    /**
     * True when densityDpi is at least 240; it starts true and stays so until metrics are loaded.
     */
    private static boolean largeScreen;
    /**
     * Raised when the width exceeds 700 and the height exceeds 900 pixels.
     */
    private static boolean isXLarge;
    /**
     * Raised when the width exceeds 1000 pixels.
     */
    private static boolean isXXLarge;
    /**
     * Display density factor, 1.0 at 160 dpi; written only when metrics come from the display.
     */
    private static float density;
    /**
     * Cached by computeDrawerWidth or set through setDrawerWidth; zero or less makes
     * computeDrawerWidth measure again.
     */
    private static int drawerWidth;
    static {
        // Defaults that hold until metrics load; because largeScreen starts true, isLargeScreen
        // reports true when a null context means loading is skipped.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a492a20e9422877c9f9dfefe8cf50f86", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a492a20e9422877c9f9dfefe8cf50f86", new Class[0], Void.TYPE);
        } else {
            tag = ScreenUtil.class.getSimpleName();
            statusBarHeight = 0;
            largeScreen = true;
            isXLarge = false;
            isXXLarge = false;
            drawerWidth = 0;
        }
    }

    /**
     * Holds no state of its own; every field is static.
     */
    public ScreenUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45246965aaf59f977a1ceea5a151488d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45246965aaf59f977a1ceea5a151488d", new Class[0], Void.TYPE);
        }
    }

    /**
     * Loads only while either dimension is zero or less, so once both are positive later calls
     * return at once; a null context skips loading and leaves the fields untouched.
     */
    public static void loadScreenMetrics(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "84214c1fbf50fac1a566a20669870c70", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "84214c1fbf50fac1a566a20669870c70", new Class[]{Context.class}, Void.TYPE);
        } else if (context != null && (screenWidth <= 0 || screenHeight <= 0)) {
            // Cached values from PreferenceUtil are tried first; the size flags are read only
            // when a stored width exists.
            screenWidth = PreferenceUtil.getInstance(context).getInt("screenWidth", 0);
            // A stored width with no stored height still falls through to the display read below,
            // which then overwrites the width as well.
            if (screenWidth > 0) {
                screenHeight = PreferenceUtil.getInstance(context).getInt("screenHeight", 0);
                largeScreen = PreferenceUtil.getInstance(context).getBoolean("largeScreen", false);
                isXLarge = PreferenceUtil.getInstance(context).getBoolean("isXLarge", false);
                isXXLarge = PreferenceUtil.getInstance(context).getBoolean("isXXLarge", false);
            }

            if (screenWidth <= 0 || screenHeight <= 0) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
                // Density is set only on this path, so it stays zero when the metrics came from
                // PreferenceUtil.
                density = metrics.density;
                // 240 dpi is the high-density bucket, so a 480 dpi phone counts as large and a 160
                // dpi tablet does not.
                if (metrics.densityDpi < 240) {
                    largeScreen = false;
                } else {
                    largeScreen = true;
                }

                // Example: 800 x 1280 raises isXLarge but not isXXLarge, and 1080 x 1920 raises
                // both; this path only raises the flags, it never lowers them.
                if (screenWidth > 700 && screenHeight > 900) {
                    isXLarge = true;
                }

                if (screenWidth > 1000) {
                    isXXLarge = true;
                }

                // Persisted so a later process can take the preference path above and skip the
                // display query; density is not among the stored keys.
                PreferenceUtil.getInstance(context).putInt("screenWidth", screenWidth);
                PreferenceUtil.getInstance(context).putInt("screenHeight", screenHeight);
                PreferenceUtil.getInstance(context).putBoolean("largeScreen", largeScreen);
                PreferenceUtil.getInstance(context).putBoolean("isXLarge", isXLarge);
                PreferenceUtil.getInstance(context).putBoolean("isXXLarge", isXXLarge);
            }

        }
    }

    /**
     * Resolves android.R.attr.actionBarSize from the context's theme and caches the pixel value;
     * with a null context or on an older platform it returns whatever is cached, zero if nothing
     * was resolved.
     */
    public static int getActionBarSize(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "7806a8ce070d355f432ceba3f3bd1b95", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "7806a8ce070d355f432ceba3f3bd1b95", new Class[]{Context.class}, Integer.TYPE);
        } else {
            if (actionBarSize == 0 && context != null && SdkVersionUtil.isHoneycombOrLater()) {
                TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
                // getDimension yields pixels as a float, truncated here; 0 is the default when the
                // theme lacks the attribute.
                actionBarSize = (int)array.getDimension(0, 0.0F);
                // recycle hands the TypedArray back to the framework, so it must not be read after
                // this.
                array.recycle();
            }

            return actionBarSize;
        }
    }



    /**
     * Loads metrics if needed and returns the cached width, which stays zero if nothing could be
     * loaded, as with a null context on the first call.
     */
    public static int getScreenWidth(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "b3733867ae53c96acd5d8b382998a46f", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "b3733867ae53c96acd5d8b382998a46f", new Class[]{Context.class}, Integer.TYPE);
        } else {
            loadScreenMetrics(context);
            return screenWidth;
        }
    }

    /**
     * Same as getScreenWidth but for the height.
     */
    public static int getScreenHeight(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "14805d6b1f7ad07603ab9969e1e3abdb", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "14805d6b1f7ad07603ab9969e1e3abdb", new Class[]{Context.class}, Integer.TYPE);
        } else {
            loadScreenMetrics(context);
            return screenHeight;
        }
    }

    /**
     * With refresh false it is getScreenHeight and uses the cache; with true it reads the default
     * display every time, so a display change since the first load is picked up, though density
     * keeps its earlier value.
     */
    public static int refreshScreenHeight(Context context, boolean refresh) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte((byte)(refresh ? 1 : 0))}, null, changeQuickRedirect, true, "b3b0685da594dea1702dbee295322ca0", 4611686018427387904L, new Class[]{Context.class, Boolean.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context, new Byte((byte)(refresh ? 1 : 0))}, null, changeQuickRedirect, true, "b3b0685da594dea1702dbee295322ca0", new Class[]{Context.class, Boolean.TYPE}, Integer.TYPE);
        } else if (!refresh) {
            return getScreenHeight(context);
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            if (metrics.densityDpi < 240) {
                largeScreen = false;
            } else {
                largeScreen = true;
            }

            // The size flags are recomputed from the current display, so they can turn off as well
            // as on.
            isXLarge = screenWidth > 700 && screenHeight > 900;

            isXXLarge = screenWidth > 1000;

            // Writes back so the stored values match the refreshed fields and the next process
            // starts from them.
            PreferenceUtil.getInstance(context).putInt("screenWidth", screenWidth);
            PreferenceUtil.getInstance(context).putInt("screenHeight", screenHeight);
            PreferenceUtil.getInstance(context).putBoolean("largeScreen", largeScreen);
            PreferenceUtil.getInstance(context).putBoolean("isXLarge", isXLarge);
            PreferenceUtil.getInstance(context).putBoolean("isXXLarge", isXXLarge);
            return screenHeight;
        }
    }

    /**
     * Reads status_bar_height through reflection on the platform's internal resource class and
     * caches it; any failure in that chain is logged and falls back to the Activity window frame
     * below.
     */
    public static int getStatusBarHeight(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "6895342634d08a51779a268366e57a22", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "6895342634d08a51779a268366e57a22", new Class[]{Context.class}, Integer.TYPE);
        } else {
            if (statusBarHeight == 0) {
                try {
                    Class dimenClass = Class.forName("com.android.internal.R$dimen");
                    Object dimenInstance = dimenClass.newInstance();
                    // The field holds a resource id; going through toString and parseInt turns the
                    // boxed value into an int.
                    int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
                    // getDimensionPixelSize converts the dimension to whole pixels for this
                    // display.
                    statusBarHeight = context.getResources().getDimensionPixelSize(resId);
                } catch (Exception e) {
                    // The fallback needs an Activity window; for any other context the height
                    // stays zero and is looked up again next time.
                    Log.i(tag, e.toString(), e);
                    // fall back to the top of the visible window frame
                    if (context instanceof Activity) {
                        Rect frame = new Rect();
                        ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                        // The top of the visible frame is taken as the status-bar height; a zero
                        // result leaves the cache empty, so the next call tries again.
                        statusBarHeight = frame.top;
                    }
                }
            }

            return statusBarHeight;
        }
    }

    /**
     * Loads metrics if needed and returns the density flag, which is true when nothing was loaded.
     */
    public static boolean isLargeScreen(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "f1a84976af7f8af167a5d73ee045c561", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "f1a84976af7f8af167a5d73ee045c561", new Class[]{Context.class}, Boolean.TYPE);
        } else {
            loadScreenMetrics(context);
            return largeScreen;
        }
    }

    /**
     * Loads metrics if needed and returns the width-and-height flag.
     */
    public static boolean isXLarge(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "8d37759bd1f12278bf33426d4e8bf465", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "8d37759bd1f12278bf33426d4e8bf465", new Class[]{Context.class}, Boolean.TYPE);
        } else {
            loadScreenMetrics(context);
            return isXLarge;
        }
    }

    /**
     * Loads metrics if needed and returns the width-only flag.
     */
    public static boolean isXXLarge(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "af1807d5812a00ba76885a77d46f5cac", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "af1807d5812a00ba76885a77d46f5cac", new Class[]{Context.class}, Boolean.TYPE);
        } else {
            loadScreenMetrics(context);
            return isXXLarge;
        }
    }

    /**
     * A medium-density screen (160 to 239 dpi): below the large screens of isLargeScreen. False
     * while the density is unknown (metrics restored from the preferences).
     */
    public static boolean isMediumScreen(Context context) {
        loadScreenMetrics(context);
        // Example: 160 dpi gives density 1.0 with largeScreen false, so true here; 120 dpi gives
        // 0.75, so false here and true in isSmallScreen.
        return !largeScreen && density >= 1.0f;
    }

    /** A low-density screen (below 160 dpi); false while the density is unknown. */
    public static boolean isSmallScreen(Context context) {
        loadScreenMetrics(context);
        return !largeScreen && density > 0 && density < 1.0f;
    }



    /**
     * Looks the dimension up by name in the platform package on API 19 and later, recomputing it
     * on each call; earlier versions, and a missing resource whose identifier is 0, give 0.
     */
    public static int getStatusBarResHeight(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "cb3158887029fcd9c6407b15bbe78c47", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "cb3158887029fcd9c6407b15bbe78c47", new Class[]{Context.class}, Integer.TYPE);
        } else {
            Resources resources = context.getResources();
            int height = 0;
            if (Build.VERSION.SDK_INT >= 19) {
                int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (identifier > 0) {
                    height = resources.getDimensionPixelSize(identifier);
                }
            }

            return height;
        }
    }

    public static int getStatusBarHeightCompat(Context context) {
        // Below API 19 returns getStatusBarHeight's cached or looked-up value; on 19 and later it
        // returns 0.
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "f3dc9452ca3a0ed770782f66266720cd", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE) ? (Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "f3dc9452ca3a0ed770782f66266720cd", new Class[]{Context.class}, Integer.TYPE) : (Build.VERSION.SDK_INT < 19 ? getStatusBarHeight(context) : 0);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 1.5 gives
        // 15.5, which becomes 15, and at 2.75 gives 28.0, which becomes 28.
        return PatchProxy.isSupport(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, "c2105b85b5ec116bb81454ecbc1feafd", 4611686018427387904L, new Class[]{Context.class, Float.TYPE}, Integer.TYPE) ? (Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, "c2105b85b5ec116bb81454ecbc1feafd", new Class[]{Context.class, Float.TYPE}, Integer.TYPE) : (int)(context.getResources().getDisplayMetrics().density * dp + 0.5F);
    }

    public static int spToPx(Context context, float sp) {
        // Same rounding with scaledDensity, which includes the user's font scale: 14 sp at 3.3
        // gives 46.7, which becomes 46.
        return PatchProxy.isSupport(new Object[]{context, new Float(sp)}, null, changeQuickRedirect, true, "69b3a1b88bbfb578a2e3cd140c544ef1", 4611686018427387904L, new Class[]{Context.class, Float.TYPE}, Integer.TYPE) ? (Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(sp)}, null, changeQuickRedirect, true, "69b3a1b88bbfb578a2e3cd140c544ef1", new Class[]{Context.class, Float.TYPE}, Integer.TYPE) : (int)(context.getResources().getDisplayMetrics().scaledDensity * sp + 0.5F);
    }

    public static int getDrawerWidth() {
        // Returns the cache without measuring; zero until computeDrawerWidth or setDrawerWidth has
        // set it.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b72e9df379a32c10e8e33162baf99ab6", 4611686018427387904L, new Class[0], Integer.TYPE) ? (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b72e9df379a32c10e8e33162baf99ab6", new Class[0], Integer.TYPE) : drawerWidth;
    }

    /**
     * A positive width makes computeDrawerWidth return it without measuring; zero or less makes it
     * measure again.
     */
    public static void setDrawerWidth(int width) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width)}, null, changeQuickRedirect, true, "4e7a500ee5c59fb006b7cc980cd91be9", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(width)}, null, changeQuickRedirect, true, "4e7a500ee5c59fb006b7cc980cd91be9", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            drawerWidth = width;
        }
    }

    /**
     * Returns a positive cached width as is; otherwise measures the default display and stores the
     * result.
     */
    public static int computeDrawerWidth(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "ddc11fd2b3e38ee47b578d79543c43cc", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "ddc11fd2b3e38ee47b578d79543c43cc", new Class[]{Context.class}, Integer.TYPE);
        } else if (drawerWidth > 0) {
            return drawerWidth;
        } else {
            Display display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            if (metrics.widthPixels > 0) {
                // two thirds of the width, capped at half the height
                drawerWidth = metrics.widthPixels * 2 / 3;
                // Below API 19 the status-bar height is taken off the width-based value before the
                // cap is applied.
                if (Build.VERSION.SDK_INT < 19) {
                    drawerWidth -= getStatusBarHeight(context);
                }

                // Example: 1080 x 1920 gives 720, under half the height (960), so it stays; 1920 x
                // 1080 gives 1280, capped to 540.
                if (metrics.heightPixels > 0 && drawerWidth > metrics.heightPixels / 2) {
                    drawerWidth = metrics.heightPixels / 2;
                }
            } else {
                // With no width reported, a pixel offset from a dimension resource is used
                // instead.
                drawerWidth = context.getResources().getDimensionPixelOffset(R.dimen.movie_home_ad_big);
            }

            return drawerWidth;
        }
    }

    /**
     * Resolves actionBarSize through the theme on API 14 and later and converts it on every call
     * without caching; before 14 it returns 0.
     */
    public static int getActionBarHeight(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "b0951e8147722a64973b41fac1e8bfce", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "b0951e8147722a64973b41fac1e8bfce", new Class[]{Context.class}, Integer.TYPE);
        } else {
            byte height = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                TypedValue value = new TypedValue();
                // Passing true follows references, so value.data holds the final dimension.
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true);
                // complexToDimensionPixelSize turns the packed dimension into whole pixels using
                // the display metrics.
                return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
            } else {
                return height;
            }
        }
    }
}
