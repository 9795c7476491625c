/*
 * Runnable that calls SimpleExpandableTextView.animateExpand on the view captured at construction,
 * so the expand animation can be deferred and run later. Callers get an instance through create.
 * Both create and run first ask PatchProxy whether a redirect is installed for them; if one is,
 * its result replaces the local code.
 */
package com.meituan.android.movie.tradebase.common.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExpandableTextRefresher implements Runnable {
    /**
     * Static redirect handle passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Fixed target: every call to run animates this same view.
     */
    private final SimpleExpandableTextView textView;

    public ExpandableTextRefresher(SimpleExpandableTextView simpleExpandableTextView) {
        this.textView = simpleExpandableTextView;
    }

    public static Runnable create(SimpleExpandableTextView simpleExpandableTextView) {
        return PatchProxy.isSupport(new Object[]{simpleExpandableTextView}, null, changeRedirect, true, "ee5079a5952626a3fa648809b0b8b3aa", 4611686018427387904L, new Class[]{SimpleExpandableTextView.class}, Runnable.class) ? (Runnable) PatchProxy.accessDispatch(new Object[]{simpleExpandableTextView}, null, changeRedirect, true, "ee5079a5952626a3fa648809b0b8b3aa", new Class[]{SimpleExpandableTextView.class}, Runnable.class) : new ExpandableTextRefresher(simpleExpandableTextView);
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "399214bd2f24a1e24b8116e8bdc638b5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "399214bd2f24a1e24b8116e8bdc638b5", new Class[0], Void.TYPE);
        } else {
            // The static helper receives the view explicitly, so this object holds no logic beyond
            // the captured reference.
            SimpleExpandableTextView.animateExpand(this.textView);
        }
    }
}
