/*
 * Swaps a placeholder view for a real view in the same slot of its parent, carrying over the
 * placeholder's id and padding and, by default, its layout params. replaceViewStub is the default
 * entry and delegates to inflateViewStub with keepOwnLayoutParams false. A null replacement hides
 * the placeholder instead of swapping it, and each method first lets PatchProxy intercept the
 * call.
 */
package com.meituan.android.movie.tradebase.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LayoutUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static View replaceViewStub(View stub, View replacement) {
        if (PatchProxy.isSupport(new Object[]{stub, replacement}, null, patchRedirect, true, "3eb70f4f559a2ed56f67891f5513b2d2", 4611686018427387904L, new Class[]{View.class, View.class}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{stub, replacement}, null, patchRedirect, true, "3eb70f4f559a2ed56f67891f5513b2d2", new Class[]{View.class, View.class}, View.class);
        }
        return inflateViewStub(stub, replacement, false);
    }

    /**
     * Returns the view now occupying the stub's slot, or null when stub or replacement is null,
     * and throws when the stub has no ViewGroup parent.
     */
    public static View inflateViewStub(View stub, View replacement, boolean keepOwnLayoutParams) {
        if (PatchProxy.isSupport(new Object[]{stub, replacement, new Byte(keepOwnLayoutParams ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "55b61a94cf1414ea8de88086bae2bf7d", 4611686018427387904L, new Class[]{View.class, View.class, Boolean.TYPE}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{stub, replacement, new Byte(keepOwnLayoutParams ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "55b61a94cf1414ea8de88086bae2bf7d", new Class[]{View.class, View.class, Boolean.TYPE}, View.class);
        } else if (stub == null) {
            return null;
        } else {
            if (replacement == null) {
                // 8 is View.GONE, so with nothing to show the placeholder collapses and takes no
                // space in the layout.
                stub.setVisibility(8);
                return null;
            } else {
                stub.setVisibility(0);
                ViewParent parent = stub.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup)parent;
                    // The index is read before removal so the replacement lands at the same
                    // position among its siblings, e.g. a stub at index 2 of 4 children is removed
                    // and the replacement is inserted back at index 2.
                    int indexOfChild = viewGroup.indexOfChild(stub);
                    // removeViewInLayout skips the layout request that removeView would make, and
                    // the addView below triggers one.
                    viewGroup.removeViewInLayout(stub);
                    // Copying the id lets later lookups by the stub's id find the replacement
                    // instead.
                    replacement.setId(stub.getId());
                    replacement.setPadding(stub.getPaddingLeft(), stub.getPaddingTop(), stub.getPaddingRight(), stub.getPaddingBottom());
                    // the replacement's own params win only when asked for and present
                    ViewGroup.LayoutParams layoutParams = (!keepOwnLayoutParams || replacement.getLayoutParams() == null) ? null : replacement.getLayoutParams();
                    // Falls back to the stub's params, so with keepOwnLayoutParams false the
                    // replacement takes the stub's sizing whenever the stub has params.
                    if (layoutParams == null) {
                        layoutParams = stub.getLayoutParams();
                    }
                    if (layoutParams != null) {
                        viewGroup.addView(replacement, indexOfChild, layoutParams);
                    } else {
                        // With no params from either view, addView lets the parent generate its
                        // default params.
                        viewGroup.addView(replacement, indexOfChild);
                    }
                    return replacement;
                }
                // Reached when the stub is detached or its parent is not a ViewGroup, and by this
                // point the stub has already been made visible.
                throw new IllegalStateException("ViewStub must have a non-null ViewGroup viewParent");
            }
        }
    }
}
