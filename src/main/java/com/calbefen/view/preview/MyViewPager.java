/*
 * A ViewPager that swallows any Exception raised while dispatching, intercepting or handling a
 * touch event. Each of the three overrides calls the inherited version, logs a caught exception
 * with its stack trace at info level and returns false, so the event counts as unhandled instead
 * of crashing the app. Each override first lets a patch take over through PatchProxy.
 */
package com.calbefen.view.preview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyViewPager extends ViewPager{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = MyViewPager.class.getSimpleName();

    public void setCanTouch(boolean canTouch) {
    }


    public MyViewPager(Context context) {
        // Delegates with null attributes, as used when the pager is created from code rather than
        // from a layout.
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A patched version replaces the whole method, including the exception guard below.
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "d8f5845dc6f8af60db90ee2d58d0932f", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "d8f5845dc6f8af60db90ee2d58d0932f", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }

            try {
                return super.dispatchTouchEvent(ev);
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
            }
        // Reached only when super threw; false tells the parent that this view did not consume the
        // event.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "c991312c2d1fbe27e374c632ec0cf2e7", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "c991312c2d1fbe27e374c632ec0cf2e7", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }

            try {
                return super.onInterceptTouchEvent(event);
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
            }
        // Returning false on failure leaves the gesture with the child views instead of taking it
        // for paging.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "d9e0755732a3c3678c65262feaaef282", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "d9e0755732a3c3678c65262feaaef282", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
            try {
                return super.onTouchEvent(event);
            } catch (Exception ex) {
                Log.i(TAG, ex.toString(), ex);
            }
        return false;
    }
}
