/*
 * Makes an activity swipe-back capable by inflating a SwipeBackLayout and switching the window
 * between translucent and opaque through hidden Activity methods called by reflection.
 * initSwipeLayout must run first, in onCreate for the callers here. setSwipeEnabled then attaches
 * the layout in onPostCreate and makes the window opaque. An edge touch makes it translucent again
 * while swiping is enabled. A static flag shared by all helpers stops the opaque conversion once
 * it has failed.
 */
package com.zenvovia.base.swipebacklibs.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvovia.R;
import com.calbefen.base.swipebacklibs.SwipeBackLayout;

import java.lang.reflect.Method;

public class SwipeBackHelper {

    static final String TAG = SwipeBackHelper.class.getSimpleName();

    /**
     * Because this is static, one failed conversion in any helper turns it off for every later
     * activity in the process.
     */
    private static boolean sCanConvertTranslucent = true;

    public static boolean canConvertTranslucent() {
        return sCanConvertTranslucent;
    }

    private Activity activity;
    private SwipeBackLayout swipeBackLayout;
    private boolean swipeEnabled = true;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;

    }

    public void initSwipeLayout() {
        // ColorDrawable(0) is fully transparent ARGB, and the decor view background is cleared as
        // well, so neither paints an opaque background.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.swipeback_layout_view, null);
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                // This reads the flag last passed to setSwipeEnabled, not the layout's gesture
                // state.
                if (swipeEnabled) {
                    convertActivityToTranslucent();
                }
            }

            @Override
            public void onScrollOverThreshold() {

            }

        });
    }

    /**
     * initSwipeLayout must run first, or swipeBackLayout is null. The layout is attached even when
     * swiping is disabled; only the opaque conversion is skipped.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        swipeBackLayout.setEnableGesture(swipeEnabled);
        swipeBackLayout.attachToActivity(activity);
        if (sCanConvertTranslucent && this.swipeEnabled) {
            convertActivityFromTranslucent();
        }
    }

    public View findLayoutViewById(int id) {
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    // 反射调用隐藏方法 convertFromTranslucent，失败后不再尝试
    public void convertActivityFromTranslucent() {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
            sCanConvertTranslucent = false;
        }
    }

    // 反射调用隐藏方法 convertToTranslucent，参数随系统版本不同
    public void convertActivityToTranslucent() {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class<?> clazz : classes) {
                // If several nested classes match, the last one found is kept.
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            // API 20 and later take an extra ActivityOptions argument, and both forms are passed
            // nulls.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
                method.setAccessible(true);
                method.invoke(activity, null, null);
            }else{
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
                method.setAccessible(true);
                // The null is wrapped in an array because invoke(activity, null) would pass a null
                // argument array instead of one null argument.
                method.invoke(activity, new Object[]{null});
            }

        } catch (Exception e) {
            // Failures are only logged. Unlike the reverse conversion, no flag changes, so the
            // next edge touch tries again.
            Log.i(TAG, e.toString(), e);
        }
    }
}
