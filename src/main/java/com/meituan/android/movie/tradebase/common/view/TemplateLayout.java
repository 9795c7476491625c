/*
 * Abstract RelativeLayout base that runs a fixed setup from every constructor: initViews, which
 * subclasses must implement, then the onPostInit hook, which does nothing here. Both run inside
 * this superclass constructor. At that point subclass field initializers and subclass constructor
 * bodies have not yet executed, so overrides must not rely on subclass fields set there. A
 * PatchProxy redirect on a constructor skips this setup.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class TemplateLayout extends RelativeLayout {
    /**
     * Static redirect handle passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeRedirect;

    public TemplateLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "47fa15158e3c4dea066592526f422f98", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "47fa15158e3c4dea066592526f422f98", new Class[]{Context.class}, Void.TYPE);
        } else {
            // If a redirect handles this constructor instead, init is never called and neither
            // hook runs.
            init();
        }
    }

    public TemplateLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeRedirect, false, "8d0cc8453ac20ec107246a18fe1e002e", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeRedirect, false, "8d0cc8453ac20ec107246a18fe1e002e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            init();
        }
    }

    public TemplateLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeRedirect, false, "1266c3bf911bf2b329ed006f8b6ccb26", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeRedirect, false, "1266c3bf911bf2b329ed006f8b6ccb26", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            init();
        }
    }

    /**
     * Shared by all three constructors, so the two hooks run exactly once per instance unless
     * redirected.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "285725068d7ad3cf4dd361b0f50d08d6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "285725068d7ad3cf4dd361b0f50d08d6", new Class[0], Void.TYPE);
            return;
        }
        // initViews runs first, so an onPostInit override sees whatever initViews has already set
        // up.
        initViews();
        onPostInit();
    }

    /**
     * Called during construction, before any subclass constructor body runs.
     */
    public abstract void initViews();

    /**
     * Empty by default; override it to run work after initViews has finished.
     */
    public void onPostInit() {
    }
}
