/*
 * Wraps ViewPager with a switch, set through isScroll(boolean), that turns touch paging on or off.
 * While the flag is false, onTouchEvent and onInterceptTouchEvent both return false, so the pager
 * neither swipes nor takes touches from its child views. While it is true, both defer to
 * ViewPager, and any Exception thrown there is logged and reported as an unhandled event. Every
 * constructor and override first checks PatchProxy and runs the registered replacement when there
 * is one.
 */
package com.calbefen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GWViewPager extends ViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = GWViewPager.class.getSimpleName();

    /**
     * True after normal construction. When it is false, touch paging is disabled.
     */
    private boolean mIsScroll;

    public GWViewPager(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3134a7ce90004747a79bf9a7d0d8cce4", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3134a7ce90004747a79bf9a7d0d8cce4", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Set only on the path where no redirect handled the constructor. Otherwise the field
            // keeps Java's default of false.
            mIsScroll = true;
        }
    }

    public GWViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1efe6cb328d06900a50c7eb093964ddd", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1efe6cb328d06900a50c7eb093964ddd", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            mIsScroll = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "4b1f72c0e3284282618b16a44ad63794", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)){
            return (Boolean)PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "4b1f72c0e3284282618b16a44ad63794", new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else if(!this.mIsScroll){
            // Returning false marks the event as not consumed, so dragging the pager does not
            // change pages.
            return false;
        } else {
            try {
                return super.onTouchEvent(event);
            } catch (Exception e) {
                // Catching here keeps a failure in ViewPager's touch handling from propagating up
                // the dispatch chain, and the event is then treated as not handled.
                Log.i(TAG, e.toString(), e);
                return false;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "4a30ce024e6c8dac179015851ec6d22a", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)){
            return (Boolean)PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "4a30ce024e6c8dac179015851ec6d22a", new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else if(!this.mIsScroll){
            // Not intercepting lets child views receive the whole gesture, including horizontal
            // drags the pager would otherwise claim.
            return false;
        } else {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
                return false;
            }
        }
    }

    /**
     * Can be called at any time. The new value applies from the next touch event, with no redraw
     * or page change.
     */
    public void isScroll(boolean isScroll) {
        this.mIsScroll = isScroll;
    }
}
