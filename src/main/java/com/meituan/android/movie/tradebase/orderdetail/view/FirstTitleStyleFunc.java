package com.meituan.android.movie.tradebase.orderdetail.view;

import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func0;

/**
 * Supplies the first title style via {@link DealRecommendView#buildFirstTitleStyle(DealRecommendView, DisplayMetrics)}.
 */
public final class FirstTitleStyleFunc implements Func0 {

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
     * @param metrics See {@link FirstTitleStyleFunc#metrics}
     */
    public FirstTitleStyleFunc(final DealRecommendView recommendView, final DisplayMetrics metrics) {
        // Both values are kept as given, so later changes to the metrics object affect the size of
        // styles built afterwards.
        this.recommendView = recommendView;
        this.metrics = metrics;
    }

    /**
     * Creates the style supplier.
     * @param metrics {@link DisplayMetrics}
     */
    public static Func0 create(final DealRecommendView recommendView, final DisplayMetrics metrics) {
        // Unless a patch takes over, this always returns a new supplier holding the given view and
        // metrics.
        if (PatchProxy.isSupport(new Object[]{recommendView, metrics}, null, patchRedirect, true, "2b3ddcd6dfc0e230ad7c04cdd62d04ec", 4611686018427387904L, new Class[]{DealRecommendView.class, DisplayMetrics.class}, Func0.class)) {
            return (Func0) PatchProxy.accessDispatch(new Object[]{recommendView, metrics}, null, patchRedirect, true, "2b3ddcd6dfc0e230ad7c04cdd62d04ec", new Class[]{DealRecommendView.class, DisplayMetrics.class}, Func0.class);
        }
        return new FirstTitleStyleFunc(recommendView, metrics);
    }

    @Override
    public Object call() {
        // An installed patch supplies the style object, and buildFirstTitleStyle is not reached.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ec246a51141a29883d6d7cc275caef24", 4611686018427387904L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ec246a51141a29883d6d7cc275caef24", new Class[0], Object.class);
        }
        // A new span object is built on every call rather than cached.
        return DealRecommendView.buildFirstTitleStyle(recommendView, metrics);
    }

}
