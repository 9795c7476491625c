package com.meituan.android.movie.tradebase.orderdetail.view;

import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func0;

/**
 * Supplies the second title style via {@link DealRecommendView#buildSecondTitleStyle(DealRecommendView, DisplayMetrics)}.
 */
public final class SecondTitleStyleFunc implements Func0 {

    /**
     * Patch redirect.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The view the style is built for.
     */
    private final DealRecommendView recommendView;

    /**
     * Display metrics used to size the text.
     */
    private final DisplayMetrics metrics;

    /**
     * Called by {@link #create(DealRecommendView, DisplayMetrics)}.
     * @param metrics See {@link SecondTitleStyleFunc#metrics}
     */
    public SecondTitleStyleFunc(final DealRecommendView recommendView, final DisplayMetrics metrics) {
        // Both values are kept as given, so later changes to the metrics object affect the size of
        // styles built afterwards.
        this.recommendView = recommendView;
        this.metrics = metrics;
    }

    /**
     * Creates the style supplier.
     * Referenced from {@link DealRecommendView#setData}
     * @param metrics {@link DisplayMetrics}
     */
    public static Func0 create(final DealRecommendView recommendView, final DisplayMetrics metrics) {
        // Unless a patch takes over, this always returns a new supplier holding the given view and
        // metrics.
        if (PatchProxy.isSupport(new Object[]{recommendView, metrics}, null, patchRedirect, true, "40ce46da073ee352d44bb41eddba810f", 4611686018427387904L, new Class[]{DealRecommendView.class, DisplayMetrics.class}, Func0.class)) {
            return (Func0) PatchProxy.accessDispatch(new Object[]{recommendView, metrics}, null, patchRedirect, true, "40ce46da073ee352d44bb41eddba810f", new Class[]{DealRecommendView.class, DisplayMetrics.class}, Func0.class);
        }
        return new SecondTitleStyleFunc(recommendView, metrics);
    }

    @Override
    public Object call() {
        // An installed patch supplies the style object, and buildSecondTitleStyle is not reached.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1b15a6d022fd807c13e0a11e82dc1403", 4611686018427387904L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1b15a6d022fd807c13e0a11e82dc1403", new Class[0], Object.class);
        }
        // A new span object is built on every call, using white text, a 23 sp size and a radius of
        // -2.
        return DealRecommendView.buildSecondTitleStyle(recommendView, metrics);
    }

}
