/*
 * Inflates a layout into a container and expands the ViewStub that ends up as the container's last
 * child. inflateStubView returns the expanded view or null. inflateRefreshView additionally
 * requires that view to implement RefreshView, and throws CompatViewNotFoundException otherwise.
 * Both methods defer to a PatchProxy patch when one is installed.
 */
package com.drarevel.android.presentation.base.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.drarevel.android.presentation.base.compat.RefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewStubInflater {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static View inflateStubView(LayoutInflater inflater, ViewGroup container, int layoutResId) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, new Integer(layoutResId)}, null, changeQuickRedirect, true, "328c1c216fb4b01fe5019741ba5f6fef", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, new Integer(layoutResId)}, null, changeQuickRedirect, true, "328c1c216fb4b01fe5019741ba5f6fef", new Class[]{LayoutInflater.class, ViewGroup.class, Integer.TYPE}, View.class);
        }
        // With attachToRoot true the new views are appended to the container, so the last child is
        // the newly added root. If it is not a ViewStub, or the container is still empty, this
        // method returns null.
        inflater.inflate(layoutResId, container, true);
        int childCount = container.getChildCount();
        View childAt = childCount > 0 ? container.getChildAt(childCount - 1) : null;
        if (childAt instanceof ViewStub) {
            return ((ViewStub) childAt).inflate();
        }
        return null;
    }

    public static <T extends View> RefreshView<T> inflateRefreshView(LayoutInflater inflater, ViewGroup container, int layoutResId) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, new Integer(layoutResId)}, null, changeQuickRedirect, true, "eb308d7ed1c90e428e8c075364df2006", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Integer.TYPE}, RefreshView.class)) {
            return (RefreshView) PatchProxy.accessDispatch(new Object[]{inflater, container, new Integer(layoutResId)}, null, changeQuickRedirect, true, "eb308d7ed1c90e428e8c075364df2006", new Class[]{LayoutInflater.class, ViewGroup.class, Integer.TYPE}, RefreshView.class);
        }
        // With attachToRoot true, inflate returns the container itself, so layout is the container
        // and its last child is the just-attached view.
        ViewGroup layout = (ViewGroup) inflater.inflate(layoutResId, container, true);
        int childCount = layout.getChildCount();
        View view = childCount > 0 ? layout.getChildAt(childCount - 1) : null;
        View inflated = view instanceof ViewStub ? ((ViewStub) view).inflate() : null;
        // Every failure path ends here as null: no children, a last child that is not a ViewStub,
        // or an inflated view that does not implement RefreshView.
        RefreshView<T> refreshView = inflated instanceof RefreshView ? (RefreshView<T>) inflated : (RefreshView<T>) null;
        if (refreshView != null) {
            return refreshView;
        }
        // The message names the expected CompatPullToRefreshView, so the error shows which view
        // type was missing from the layout.
        throw new CompatViewNotFoundException();
    }

    public static class CompatViewNotFoundException extends RuntimeException {
        public CompatViewNotFoundException() {
            super("找不到CompatPullToRefreshView!");
        }
    }
}
