/*
 * A ScrollView that reports each vertical scroll change to at most one listener and turns off its
 * top and bottom fading edges on platforms older than Honeycomb. Every constructor sets
 * mDisableEdgeEffects, and both fading-edge getters read it together with the running SDK level.
 * Every method except the listener setter first asks PatchProxy whether changeQuickRedirect holds
 * a replacement, and if so runs only that replacement.
 */
package com.calrevex.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Holds a single listener: setting a new one replaces the old one, and setting null stops the
     * callbacks.
     */
    private OnScrollChangedListener mOnScrollChangedListener;
    
    /**
     * The callback receives only the new and old vertical offsets, because horizontal positions
     * are not forwarded.
     */
    public interface OnScrollChangedListener{
        public void onScrollChanged(int newY, int oldY);
    }
    
    public HomeScrollView(Context context) {
        super(context);

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "470c55d3df3be5a64c9152a5f67b864e", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "470c55d3df3be5a64c9152a5f67b864e", new Class[]{Context.class}, Void.TYPE);
        } else {
            // The flag is set only when no redirect runs, so a redirected constructor leaves it
            // false.
            mDisableEdgeEffects = true;
        }
    }
    
    public HomeScrollView(Context context, AttributeSet attrs){
        super(context, attrs);

        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f2be04e96112c6b786eaf540f860ae0a", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f2be04e96112c6b786eaf540f860ae0a", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            mDisableEdgeEffects = true;
        }
    }
    
    public HomeScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "6d374dc1d32c161fc3aee7a305a648fa", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "6d374dc1d32c161fc3aee7a305a648fa", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            mDisableEdgeEffects = true;
        }
    }

    /**
     * The superclass runs first, so the ScrollView's own handling is done before the listener sees
     * the change; a scroll from 120 to 200 calls the listener with (200, 120).
     */
    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {

        if (PatchProxy.isSupport(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, "fb8dab9abb74a2dbcff28117423da9cb", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, "fb8dab9abb74a2dbcff28117423da9cb", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            super.onScrollChanged(l, t, oldl, oldt);
            // The null check lets the view scroll normally when no listener has been set.
            if(null != mOnScrollChangedListener){
                mOnScrollChangedListener.onScrollChanged(t, oldt);
            }
        }
    }

    /**
     * Has no initializer, so it stays false until a constructor body sets it; nothing shown clears
     * it afterwards.
     */
    private boolean mDisableEdgeEffects;

    /**
     * Not routed through PatchProxy, unlike the other methods, so a redirect cannot replace it.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener mOnScrollChangedListener) {
        this.mOnScrollChangedListener = mOnScrollChangedListener;
    }

    @Override
    public float getTopFadingEdgeStrength() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6da1bccaccd4c901137cb45a9943b5a2", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6da1bccaccd4c901137cb45a9943b5a2", new Class[0], Float.TYPE)).floatValue();
        } else {
            // A strength of 0.0f hides the top fade. It applies only when the flag is set and the
            // SDK is below 11, so on API 10 this returns 0.0f, while on API 11 or later the
            // superclass value is always used.
            return mDisableEdgeEffects && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? 0.0f : super
                    .getTopFadingEdgeStrength();
        }
    }

    @Override
    public float getBottomFadingEdgeStrength() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a63f410270a3109a047661a83151216e", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a63f410270a3109a047661a83151216e", new Class[0], Float.TYPE)).floatValue();
        } else {
            // Mirrors the top edge: the bottom fade is hidden under the same flag and SDK
            // condition, and otherwise the superclass decides.
            return mDisableEdgeEffects && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? 0.0f : super
                    .getBottomFadingEdgeStrength();
        }
    }

}
