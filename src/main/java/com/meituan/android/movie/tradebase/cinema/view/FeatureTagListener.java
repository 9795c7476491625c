/*
 * Routes a bind event on a feature-tag view to MovieCinemaServiceFeaturesBlock.onFeatureClick. It
 * passes the block, cinema, tag and map captured at construction, then the view and the bound
 * value cast to MovieCinema.FeatureTagsBean. Each create call builds a new listener carrying its
 * own captured values. Both create and bind first ask PatchProxy whether quickRedirect handles
 * them.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.view.View;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.view.ViewValueListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Adapts a features block to ViewValueListener. The cinema, the tag and the map are fixed when the binder
 * is created, and the bound object is supplied on each bind.
 */
public final class FeatureTagListener implements ViewValueListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The constructor assigns these four fields from its arguments and nothing reassigns them. The
     * map reference is stored as given, so changes a caller later makes to that map are visible on
     * the next bind.
     */
    private final MovieCinemaServiceFeaturesBlock featuresBlock;
    private final MovieCinema cinema;
    private final MovieCinema.FeatureTagsBean featureTag;
    private final Map tagMap;

    public FeatureTagListener(MovieCinemaServiceFeaturesBlock movieCinemaServiceFeaturesBlock, MovieCinema movieCinema, MovieCinema.FeatureTagsBean featureTagsBean, Map map) {
        this.featuresBlock = movieCinemaServiceFeaturesBlock;
        this.cinema = movieCinema;
        this.featureTag = featureTagsBean;
        this.tagMap = map;
    }

    public static ViewValueListener create(MovieCinemaServiceFeaturesBlock movieCinemaServiceFeaturesBlock, MovieCinema movieCinema, MovieCinema.FeatureTagsBean featureTagsBean, Map map) {
        // The Class array lists the four parameter types in constructor order and must match the
        // Object array beside it. If the constructor's parameters change, both arrays have to
        // change with them.
        return PatchProxy.isSupport(new Object[]{movieCinemaServiceFeaturesBlock, movieCinema, featureTagsBean, map}, null, quickRedirect, true, "44088cb32f65dd94b84b11692548e7e5", 4611686018427387904L, new Class[]{MovieCinemaServiceFeaturesBlock.class, MovieCinema.class, MovieCinema.FeatureTagsBean.class, Map.class}, ViewValueListener.class) ? (ViewValueListener) PatchProxy.accessDispatch(new Object[]{movieCinemaServiceFeaturesBlock, movieCinema, featureTagsBean, map}, null, quickRedirect, true, "44088cb32f65dd94b84b11692548e7e5", new Class[]{MovieCinemaServiceFeaturesBlock.class, MovieCinema.class, MovieCinema.FeatureTagsBean.class, Map.class}, ViewValueListener.class) : new FeatureTagListener(movieCinemaServiceFeaturesBlock, movieCinema, featureTagsBean, map);
    }

    @Override // com.meituan.android.movie.tradebase.common.view.ViewValueListener
    public void bind(View view, Object obj) {
        if (PatchProxy.isSupport(new Object[]{view, obj}, this, quickRedirect, false, "e0397a5d4dfa9c69ec9671be24e64d8c", 4611686018427387904L, new Class[]{View.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, obj}, this, quickRedirect, false, "e0397a5d4dfa9c69ec9671be24e64d8c", new Class[]{View.class, Object.class}, Void.TYPE);
        } else {
            // Two FeatureTagsBean values reach onFeatureClick: the captured featureTag and the
            // bound obj, in that order, and they need not be the same object. A bound value of any
            // other type throws ClassCastException.
            MovieCinemaServiceFeaturesBlock.onFeatureClick(this.featuresBlock, this.cinema, this.featureTag, this.tagMap, view, (MovieCinema.FeatureTagsBean) obj);
        }
    }
}
