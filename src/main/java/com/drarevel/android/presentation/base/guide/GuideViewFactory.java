/*
 * Builds a pull-to-refresh view from a layout whose last top-level child is a ViewStub, and keeps
 * the resulting RefreshView for later use. The caller must call createView first; getRefreshView
 * and checkCreated rely on the created flag and throw IllegalStateException when it is unset.
 * Inflation is delegated to ViewStubInflater.inflateRefreshView, which throws
 * CompatViewNotFoundException when the stub does not produce a RefreshView. Each method first
 * defers to a PatchProxy patch if one is installed.
 */
package com.drarevel.android.presentation.base.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.presentation.base.compat.RefreshView;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuideViewFactory<T extends View> implements ViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean created;
    private int layoutId;
    private RefreshView<T> refreshView;

    public GuideViewFactory(int layoutId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(layoutId)}, this, changeQuickRedirect, false, "6da983c5931175762d45ddce8db96b17", 6917529027641081856L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(layoutId)}, this, changeQuickRedirect, false, "6da983c5931175762d45ddce8db96b17", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The layout id is stored only on the unpatched path and is used later by createView.
        this.layoutId = layoutId;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "d1166fbc39a7d0dcd1916b3101e981ed", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "d1166fbc39a7d0dcd1916b3101e981ed", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Inflates into the container and keeps the wrapper. Calling this again inflates another
        // copy and replaces the stored reference.
        this.refreshView = (RefreshView<T>) ViewStubInflater.inflateRefreshView(inflater, container, this.layoutId);
        this.created = true;
        // The cast holds because inflateRefreshView returns the view produced by ViewStub.inflate,
        // which is always a View.
        return (View) this.refreshView;
    }

    public void checkCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad8c2ec8c24116cac3e20775c2fcb548", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad8c2ec8c24116cac3e20775c2fcb548", new Class[0], Void.TYPE);
        } else if (!this.created) {
            throw new IllegalStateException("ViewFactory's createView is not called!");
        }
    }

    public T getRefreshView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e850d6e042bf98f1cee79fb9d7c50079", 4611686018427387904L, new Class[0], View.class)) {
            return (T) ((View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e850d6e042bf98f1cee79fb9d7c50079", new Class[0], View.class));
        }
        checkCreated();
        // Returns the inner refreshable view, such as a list, not the wrapper that createView
        // returned.
        return this.refreshView.getRefreshableView();
    }
}
