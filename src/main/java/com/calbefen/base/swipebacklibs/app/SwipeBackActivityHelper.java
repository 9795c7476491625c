/*
 * Gives an activity a swipe-back layout and switches the activity window between translucent and
 * opaque by reflective calls on Activity methods. onActivityCreate clears the window backgrounds,
 * inflates the layout and registers a listener that makes the activity translucent when an edge
 * touch begins. onPostCreate then attaches the layout and, if swiping is enabled and still
 * supported, makes the activity opaque again. The static supportSwipe flag is shared by all
 * instances and becomes false for the rest of the process once the opaque conversion fails.
 */
package com.calbefen.base.swipebacklibs.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.calbefen.R;
import com.calbefen.base.swipebacklibs.SwipeBackLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

public class SwipeBackActivityHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG;
    /**
     * Starts true in the static block; only convertActivityFromTranslucent clears it, and nothing
     * sets it back.
     */
    private static boolean supportSwipe;
    private Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;
    /**
     * True from the constructor until onPostCreate replaces it with the caller's value; read by
     * the edge-touch listener.
     */
    private boolean enableSwipe;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "793383b08c42f9e25149f13b62995435", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "793383b08c42f9e25149f13b62995435", new Class[0], Void.TYPE);
        } else {
            TAG = SwipeBackActivityHelper.class.getSimpleName();
            supportSwipe = true;
        }
    }

    /**
     * Lets callers learn whether an opaque conversion has already failed in this process.
     */
    public static boolean isSupportSwipe() {
        return !PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a9c655a2822915789a9213599ad10265", 4611686018427387904L, new Class[0], Boolean.TYPE) ? supportSwipe : ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a9c655a2822915789a9213599ad10265", new Class[0], Boolean.TYPE)).booleanValue();
    }

    public SwipeBackActivityHelper(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "2e8d92f0b35b528a260a0f3bf79809f7", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "2e8d92f0b35b528a260a0f3bf79809f7", new Class[]{Activity.class}, Void.TYPE);
        } else {
            this.enableSwipe = true;
            this.mActivity = activity;
        }
    }

    public void onActivityCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c72c0c165130f05c77cc4ab3989cc8cd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c72c0c165130f05c77cc4ab3989cc8cd", new Class[0], Void.TYPE);
            return;
        }
        // A ColorDrawable of color 0 is fully transparent, and the decor background is cleared as
        // well, so windows behind can show through once the activity is translucent.
        this.mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.mActivity.getWindow().getDecorView().setBackgroundDrawable(null);
        // Inflated with no parent; onPostCreate attaches it to the activity, so this method must
        // run first.
        this.mSwipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this.mActivity).inflate(R.layout.swipeback_layout_, null);
        this.mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.calbefen.base.swipebacklibs.SwipeBackLayout.SwipeListener
            public void onScrollStateChange(int state, float scrollPercent) {
            }

            @Override // com.calbefen.base.swipebacklibs.SwipeBackLayout.SwipeListener
            public void onScrollOverThreshold() {
            }

            @Override // com.calbefen.base.swipebacklibs.SwipeBackLayout.SwipeListener
            public void onEdgeTouch(int edgeFlag) {
                // An edge touch is the point where the activity turns translucent for the drag;
                // with enableSwipe false nothing changes.
                if (PatchProxy.isSupport(new Object[]{new Integer(edgeFlag)}, this, changeQuickRedirect, false, "9a33abdfcc419e1cb1af7fa67abca9ab", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(edgeFlag)}, this, changeQuickRedirect, false, "9a33abdfcc419e1cb1af7fa67abca9ab", new Class[]{Integer.TYPE}, Void.TYPE);
                } else if (SwipeBackActivityHelper.this.enableSwipe) {
                    SwipeBackActivityHelper.this.convertActivityToTranslucent();
                }
            }
        });
    }

    public void onPostCreate(boolean enableSwipe) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enableSwipe ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "bae38cb3df76cbda1236a86ab79a5aa6", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enableSwipe ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "bae38cb3df76cbda1236a86ab79a5aa6", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Overwritten before use, so from now on the edge-touch listener sees the caller's choice.
        this.enableSwipe = enableSwipe;
        this.mSwipeBackLayout.attachToActivity(this.mActivity);
        if (supportSwipe && this.enableSwipe) {
            // The activity starts opaque and stays so until an edge touch converts it.
            convertActivityFromTranslucent();
        }
    }

    public View findViewById(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "37b0ab834685a322b50f6827a1fdade4", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "37b0ab834685a322b50f6827a1fdade4", new Class[]{Integer.TYPE}, View.class);
        }
        // Returns null before onActivityCreate has inflated the layout.
        if (this.mSwipeBackLayout != null) {
            return this.mSwipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return this.mSwipeBackLayout;
    }

    public void convertActivityFromTranslucent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b7d6ea2a6338d368bc18c4013eb1cd69", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b7d6ea2a6338d368bc18c4013eb1cd69", new Class[0], Void.TYPE);
            return;
        }
        try {
            // The method is found by name and made accessible; any failure, such as its absence,
            // is caught below.
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent", new Class[0]);
            method.setAccessible(true);
            method.invoke(this.mActivity, new Object[0]);
        } catch (Exception e) {
            // Disables this path for every helper in the process, since supportSwipe is static and
            // onPostCreate checks it.
            supportSwipe = false;
            Log.i(TAG, e.toString(), e);
        }
    }

    public void convertActivityToTranslucent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82c9acfb022e1329317a3262ac71718c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82c9acfb022e1329317a3262ac71718c", new Class[0], Void.TYPE);
            return;
        }
        try {
            // The listener type is found by matching nested class names; if several match the last
            // one wins, and if none does the variable stays null.
            Class[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            // From API 20 the method takes a listener and ActivityOptions, both passed as null;
            // earlier versions take only the listener.
            if (Build.VERSION.SDK_INT >= 20) {
                Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
                convertToTranslucent.setAccessible(true);
                convertToTranslucent.invoke(this.mActivity, null, null);
                return;
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
            method.setAccessible(true);
            // The null is wrapped in an array so it reaches the method as one argument; a bare
            // null would be taken as the whole argument array.
            method.invoke(this.mActivity, new Object[]{null});
        } catch (Exception e) {
            // Unlike the opaque conversion, a failure here is only logged and leaves supportSwipe
            // unchanged.
            Log.i(TAG, e.toString(), e);
        }
    }
}
