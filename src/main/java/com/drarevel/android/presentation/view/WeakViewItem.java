/*
 * Holds one entry of a list of views: its index, title, checked flag, an optional tag object and a
 * weak link to the View that shows it. Callers attach the view with setView after building the
 * item and read it back with getView, which may return null once the view is gone. Equality
 * depends on the title alone. Each method first asks PatchProxy whether a patch handles it; if so,
 * the patch result is used and the body below is skipped.
 */
package com.drarevel.android.presentation.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class WeakViewItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so the item never keeps its view alive; the reference is null until setView gets
     * a non-null view.
     */
    public WeakReference<View> viewRef;
    public boolean checked;
    public int index;
    public Object tag;
    public String title;

    public WeakViewItem(int index, String title, boolean checked) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), title, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "63862f5dfbf1254b05b5d4f49ef97328", 6917529027641081856L, new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), title, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "63862f5dfbf1254b05b5d4f49ef97328", new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.checked = false;
        this.index = index;
        this.title = title;
        this.checked = checked;
    }

    /**
     * Calls the three-argument constructor first, so index, title and checked are set before the
     * patch check; tag is stored only when no patch takes the call.
     */
    public WeakViewItem(int index, String title, boolean checked, Object obj) {
        this(index, title, checked);
        if (PatchProxy.isSupport(new Object[]{new Integer(index), title, new Byte(checked ? (byte) 1 : (byte) 0), obj}, this, changeQuickRedirect, false, "3c18a30a8ebaa9eb8749e989eba4634b", 6917529027641081856L, new Class[]{Integer.TYPE, String.class, Boolean.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), title, new Byte(checked ? (byte) 1 : (byte) 0), obj}, this, changeQuickRedirect, false, "3c18a30a8ebaa9eb8749e989eba4634b", new Class[]{Integer.TYPE, String.class, Boolean.TYPE, Object.class}, Void.TYPE);
        } else {
            this.tag = obj;
        }
    }

    public void setView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a6bd6f0b58c29a7a953e6e94ed8cf69b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a6bd6f0b58c29a7a953e6e94ed8cf69b", new Class[]{View.class}, Void.TYPE);
        } else if (view != null) {
            this.viewRef = new WeakReference<>(view);
        } else {
            this.viewRef = null;
        }
    }

    public View getView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ca2b861e0ecb36321a80cc76820e5f5b", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ca2b861e0ecb36321a80cc76820e5f5b", new Class[0], View.class);
        }
        // Returns null if no view was set or the view has been garbage-collected.
        return this.viewRef != null ? (View) this.viewRef.get() : null;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "10ba77b8de73fd959867e01766168d0d", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "10ba77b8de73fd959867e01766168d0d", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj == null) {
            return false;
        } else {
            if (obj == this) {
                return true;
            }
            // Two items with the same title are equal even if index, checked or tag differ, e.g.
            // (0, "A", true) equals (3, "A", false); the other item's title is dereferenced, so it
            // must be non-null.
            if (obj instanceof WeakViewItem) {
                equal = ((WeakViewItem) obj).title.equals(this.title);
            } else {
                // WeakViewItem extends Object, so this is an identity test, and it is false here
                // because obj == this was ruled out above.
                equal = super.equals(obj);
            }
            return equal;
        }
    }
}
