/*
 * A RecyclerView subclass whose two overrides call straight through to RecyclerView, so it lays
 * out and recycles items exactly as its parent does. MovieHomeSlidesView uses it for the poster
 * strip and calls its onDetachedFromWindow directly. Each constructor builds the view first and
 * only then checks PatchProxy. Each override runs PatchProxy.accessDispatch in place of its body
 * when PatchProxy.isSupport is true.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnLeakRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The three constructors match RecyclerView's. The view can be created from code, from a
     * layout, or from a layout with a default style attribute.
     */
    public UnLeakRecyclerView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1c7eaeb81c8727ab4950f672f8ebe4da", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1c7eaeb81c8727ab4950f672f8ebe4da", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public UnLeakRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "35ffd837dfaf4e19656953478bb0fcac", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "35ffd837dfaf4e19656953478bb0fcac", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public UnLeakRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "e5e852f6ae53f3fdebd52491bc03d15b", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "e5e852f6ae53f3fdebd52491bc03d15b", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * Declared public, so a holder of this type, such as MovieHomeSlidesView, can trigger
     * RecyclerView's detach handling itself.
     */
    @Override // android.support.v7.widget.RecyclerView, android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64701ada3c43466d1b96100c3909f580", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64701ada3c43466d1b96100c3909f580", new Class[0], Void.TYPE);
        } else {
            super.onDetachedFromWindow();
        }
    }

    /**
     * Reports View's attached state. MovieHomeSlidesView checks it before calling
     * onDetachedFromWindow.
     */
    @Override
    public boolean isAttachedToWindow() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d048b605ab8aba59c3efa4a8aa427809", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d048b605ab8aba59c3efa4a8aa427809", new Class[0], Boolean.TYPE)).booleanValue() : super.isAttachedToWindow();
    }
}
