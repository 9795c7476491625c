/*
 * A ViewPager that catches exceptions from the base class's touch handling and reports the event
 * as not handled instead of letting the exception propagate. onTouchEvent catches any Exception,
 * but onInterceptTouchEvent catches only IllegalArgumentException, so other failures during
 * interception still reach the caller. Both methods first consult PatchProxy, so a registered
 * replacement can take over before the base class is called.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewPagerFixed extends ViewPager {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The constructors only pass their arguments to ViewPager and set up no extra state.
     */
    public ViewPagerFixed(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "922f361ae8410ec1e56943fc29419f79", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "922f361ae8410ec1e56943fc29419f79", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "c3d4ffa4f7ee17331947d1d7de514b41", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "c3d4ffa4f7ee17331947d1d7de514b41", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "2146ae55dae7604383f3c5b43db0f086", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "2146ae55dae7604383f3c5b43db0f086", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Any Exception from the base handling is swallowed and the event is reported as not
        // consumed, so the app does not crash on it.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "909bd136287ea7ea6711241002f2864c", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "909bd136287ea7ea6711241002f2864c", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Only IllegalArgumentException is caught here. Returning false means the pager does not
        // intercept, so the event goes on to its children.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
