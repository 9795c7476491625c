/*
 * Picks and builds the list-row view for a NewsItem by walking a chain of providers linked through
 * setParent. obtainView, obtainParentView and refreshView each act on the first provider whose
 * canHandle accepts the item, and a provider with no parent acts on any item that reaches it.
 * Subclasses supply the test, the inflation and the binding. Where PatchProxy.isSupport reports a
 * replacement registered on changeRedirect, a method returns PatchProxy.accessDispatch's result
 * instead of running its own body.
 */
package com.drarevel.android.presentation.sns.provider;

import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.model.NewsItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseNewsProvider {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Next provider to try when this one rejects an item; null ends the chain and makes this
     * provider the catch-all.
     */
    private BaseNewsProvider parentProvider;

    public BaseNewsProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "d87321c6d2170e7b7327d0519cae2589", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "d87321c6d2170e7b7327d0519cae2589", new Class[0], Void.TYPE);
        }
    }

    public abstract boolean canHandle(NewsItem data);

    public abstract View inflateView(ViewGroup parent);
    public abstract void bindItem(View convertView, NewsItem data);

    public void setParent(BaseNewsProvider parent) {
        this.parentProvider = parent;
    }

    /**
     * Inflates and binds in one step, and a null view from inflateView comes back unbound.
     * Example: in a chain A then B, with B parentless and A rejecting the item, B inflates and
     * binds even if B rejects it too.
     */
    public View obtainView(ViewGroup parent, NewsItem data) {
        if (PatchProxy.isSupport(new Object[]{parent, data}, this, changeRedirect, false, "aeb95321b42b91f7cdfc74c4a4a8be2d", 4611686018427387904L, new Class[]{ViewGroup.class, NewsItem.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, data}, this, changeRedirect, false, "aeb95321b42b91f7cdfc74c4a4a8be2d", new Class[]{ViewGroup.class, NewsItem.class}, View.class);
        } else if (canHandle(data) || parentProvider == null) {
            View v = inflateView(parent);
            if (v != null) {
                bindItem(v, data);
            }
            return v;
        } else {
            return parentProvider.obtainView(parent, data);
        }
    }

    /**
     * Picks the provider the same way as obtainView but only inflates, leaving the binding to a
     * later refreshView call.
     */
    public View obtainParentView(ViewGroup parent, NewsItem data) {
        if (PatchProxy.isSupport(new Object[]{parent, data}, this, changeRedirect, false, "431925befc7a168805ef3cb58fc7ad6e", 4611686018427387904L, new Class[]{ViewGroup.class, NewsItem.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, data}, this, changeRedirect, false, "431925befc7a168805ef3cb58fc7ad6e", new Class[]{ViewGroup.class, NewsItem.class}, View.class);
        } else if (!canHandle(data) && parentProvider != null) {
            return parentProvider.obtainParentView(parent, data);
        } else {
            return inflateView(parent);
        }
    }

    /**
     * Rebinds a recycled row. For the same item it reaches the same provider as obtainParentView,
     * so the view it binds has that provider's layout.
     */
    public void refreshView(View convertView, NewsItem data) {
        if (PatchProxy.isSupport(new Object[]{convertView, data}, this, changeRedirect, false, "ce6549e2538e1ed88d180ec86673e453", 4611686018427387904L, new Class[]{View.class, NewsItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{convertView, data}, this, changeRedirect, false, "ce6549e2538e1ed88d180ec86673e453", new Class[]{View.class, NewsItem.class}, Void.TYPE);
        } else if (canHandle(data) || parentProvider == null) {
            bindItem(convertView, data);
        } else {
            parentProvider.refreshView(convertView, data);
        }
    }
}
