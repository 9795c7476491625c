/*
 * Runnable that calls SimpleExpandableTextView.animateExpand on the view captured at construction,
 * which is the same action ExpandableTextRefresher performs. Callers get an instance through
 * create. Both create and run first ask PatchProxy whether a redirect is installed; if so, the
 * redirected result is used in place of the local code.
 */
package com.meituan.android.movie.tradebase.common.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExpandableTextUpdater implements Runnable {
    /**
     * Static redirect handle passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Fixed target: every call to run animates this same view.
     */
    private final SimpleExpandableTextView textView;

    public ExpandableTextUpdater(SimpleExpandableTextView simpleExpandableTextView) {
        this.textView = simpleExpandableTextView;
    }

    public static Runnable create(SimpleExpandableTextView simpleExpandableTextView) {
        return PatchProxy.isSupport(new Object[]{simpleExpandableTextView}, null, changeRedirect, true, "cec80ddefc65e3c8d990c3ece82c5e76", 4611686018427387904L, new Class[]{SimpleExpandableTextView.class}, Runnable.class) ? (Runnable) PatchProxy.accessDispatch(new Object[]{simpleExpandableTextView}, null, changeRedirect, true, "cec80ddefc65e3c8d990c3ece82c5e76", new Class[]{SimpleExpandableTextView.class}, Runnable.class) : new ExpandableTextUpdater(simpleExpandableTextView);
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "b58151f6c1478daba55a79b28439acf4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "b58151f6c1478daba55a79b28439acf4", new Class[0], Void.TYPE);
        } else {
            // The static helper receives the view explicitly, so all animation logic stays in
            // SimpleExpandableTextView.
            SimpleExpandableTextView.animateExpand(this.textView);
        }
    }
}
