/*
 * Abstract LinearLayout whose only constructor calls initViews and then onLayoutReady. A subclass
 * therefore builds its children and reacts to them while the object is still being constructed.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseLoadingLayout extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseLoadingLayout(Context context) {
        super(context);

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f8ae8a49b94384f830a36dc89f19fa3a", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f8ae8a49b94384f830a36dc89f19fa3a", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        init();
    }

    /**
     * Runs inside the superclass constructor, before subclass field initializers have executed, so
     * initViews and onLayoutReady must not rely on fields a subclass initializes in their
     * declarations.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f3a3727f994ebf4b64c117fe619212c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f3a3727f994ebf4b64c117fe619212c", new Class[0], Void.TYPE);
            return;
        }
        initViews();
        onLayoutReady();
    }

    public abstract void initViews();

    /**
     * Empty by default; called right after initViews.
     */
    public void onLayoutReady() {
    }
}
