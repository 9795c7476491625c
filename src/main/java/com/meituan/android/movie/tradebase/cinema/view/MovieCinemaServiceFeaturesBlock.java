/*
 * Shows a cinema's feature tags as a vertical list of CinemaFeatureView children and exposes
 * (cinema, url) pairs for tag taps. setData rebuilds the list from MovieCinema.featureTags and
 * logs a view event for each tag. It hides the whole block when there is no cinema or no tags.
 * onFeatureClick is a static handler given a block, cinema, tag and map; it emits on that block's
 * clickSubject and logs a click event. Subscribers read the pairs through getClickObservable.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MovieCinemaServiceFeaturesBlock extends LinearLayout {

    public static ChangeQuickRedirect patchRedirect;

    private TextView featureLabel;

    private LinearLayout featureContainer;

    /**
     * Subscribers of this PublishSubject receive only the pairs emitted after they subscribe.
     * Earlier taps are not replayed.
     */
    public rx.subjects.PublishSubject<MutablePair<MovieCinema, String>> clickSubject;

    public MovieCinemaServiceFeaturesBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "8ac0d305c54939643e8140162ea8a4c5", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "8ac0d305c54939643e8140162ea8a4c5", new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            // Created before initViews, so the subject exists even when initViews returns early in
            // the layout editor.
            clickSubject = rx.subjects.PublishSubject.create();
            initViews();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f96a917a380fff851b0655cd914ebf38", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f96a917a380fff851b0655cd914ebf38", new Class[0], void.class);
            return;
        }
        // In the layout editor nothing is inflated and both view fields stay null.
        // setContentVisibility tolerates this through its null checks.
        if (isInEditMode()) return;
        // attachToRoot is true, so feature_label and feature_container become children of this
        // layout and can be found below.
        LayoutInflater.from(getContext()).inflate(R.layout.movie_poi_cinemadetail_block, this, true);
        setOrientation(VERTICAL);
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_horizontal));
        // Draws a divider above the first child and between children, but none after the last.
        setShowDividers(SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_MIDDLE);
        // The block starts hidden. Only setData with a non-empty tag list makes it visible.
        setVisibility(GONE);
        featureLabel = (TextView) findViewById(R.id.feature_label);
        featureContainer = (LinearLayout) findViewById(R.id.feature_container);
        setContentVisibility(GONE);
    }

    /**
     * Example: a cinema with two tags makes the block and its content VISIBLE, clears the
     * container, then adds two CinemaFeatureView children in list order, each logged once. A null
     * cinema, or tags that CollectionUtils.isEmpty rejects, falls through to GONE and leaves the
     * existing children untouched.
     */
    public void setData(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, patchRedirect, false, "8e27e02d9ffc945005f1746b3fd00b36", 4611686018427387904L, new Class[]{MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, patchRedirect, false, "8e27e02d9ffc945005f1746b3fd00b36", new Class[]{MovieCinema.class}, void.class);
            return;
        }
        if (cinema != null) {
            List<MovieCinema.FeatureTagsBean> featureTags = cinema.featureTags;
            if (!CollectionUtils.isEmpty(featureTags)) {
                setVisibility(VISIBLE);
                setContentVisibility(VISIBLE);
                // Clearing first keeps repeated setData calls from stacking duplicate tag views.
                featureContainer.removeAllViews();
                int len = featureTags.size();
                // A single map holding cinema_id and poi_id is shared by every tag's listener and
                // every show report in this call.
                Map<String, Object> map = new HashMap<>();
                map.put("cinema_id", cinema.cinemaId);
                map.put("poi_id", cinema.poiId);
                for (int i = 0; i < len; i++) {
                    MovieCinema.FeatureTagsBean featureTag = featureTags.get(i);
                    CinemaFeatureView featureView = new CinemaFeatureView(getContext());
                    featureView.setData(featureTag);
                    featureView.setClickListener(FeatureTagListener.create(this, cinema, featureTag, map));
                    reportFeatureShow(featureTag, map);
                    featureContainer.addView(featureView);
                }
                // The early return means the GONE at the end runs only for the empty cases.
                return;
            }
        }
        setVisibility(GONE);
    }

    public static void onFeatureClick(com.meituan.android.movie.tradebase.cinema.view.MovieCinemaServiceFeaturesBlock block, MovieCinema cinema, MovieCinema.FeatureTagsBean featureTag, Map map, View v, MovieCinema.FeatureTagsBean tag) {
        if (PatchProxy.isSupport(new Object[]{block, cinema, featureTag, map, v, tag}, null, patchRedirect, true, "69cc1b531779199f2fac63cca9cafbea", 4611686018427387904L, new Class[]{com.meituan.android.movie.tradebase.cinema.view.MovieCinemaServiceFeaturesBlock.class, MovieCinema.class, MovieCinema.FeatureTagsBean.class, Map.class, View.class, MovieCinema.FeatureTagsBean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{block, cinema, featureTag, map, v, tag}, null, patchRedirect, true, "69cc1b531779199f2fac63cca9cafbea", new Class[]{com.meituan.android.movie.tradebase.cinema.view.MovieCinemaServiceFeaturesBlock.class, MovieCinema.class, MovieCinema.FeatureTagsBean.class, Map.class, View.class, MovieCinema.FeatureTagsBean.class}, void.class);
        } else {
            // TextUtils.isEmpty treats null and "" alike. A tag without a url emits nothing and
            // logs nothing; otherwise the pair is emitted before the click is logged for
            // featureTag.
            if (!TextUtils.isEmpty(tag.url)) {
                block.clickSubject.onNext(new MutablePair<MovieCinema, String>(cinema, tag.url));
                block.reportFeatureClick(featureTag, map);
            }
        }
    }


    /**
     * Chooses a view event by tag text: one id when the text contains 退, otherwise another when it
     * contains 改. Any other tag, or a null one, logs nothing. Text containing both characters
     * counts only as the first.
     */
    private void reportFeatureShow(MovieCinema.FeatureTagsBean featureTag, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{featureTag, map}, this, patchRedirect, false, "599fe7067e08bf4f17b39f64c9f63287", 4611686018427387904L, new Class[]{MovieCinema.FeatureTagsBean.class, Map.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{featureTag, map}, this, patchRedirect, false, "599fe7067e08bf4f17b39f64c9f63287", new Class[]{MovieCinema.FeatureTagsBean.class, Map.class}, void.class);
        } else {
            if (featureTag != null) {
                if (featureTag.tag.contains("退")) {
                    MovieStatistics.sendModelViewWithCid("54", "b_2jzefz67", map, null);
                } else if (featureTag.tag.contains("改")) {
                    MovieStatistics.sendModelViewWithCid("54", "b_fgq2cd2s", map, null);
                }
            }
        }
    }

    /**
     * Mirrors reportFeatureShow for clicks, using its own pair of event ids with the same
     * 退-before-改 order.
     */
    private void reportFeatureClick(MovieCinema.FeatureTagsBean featureTag, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{featureTag, map}, this, patchRedirect, false, "2b988631ba6fd4723756b973d3bb42e7", 4611686018427387904L, new Class[]{MovieCinema.FeatureTagsBean.class, Map.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{featureTag, map}, this, patchRedirect, false, "2b988631ba6fd4723756b973d3bb42e7", new Class[]{MovieCinema.FeatureTagsBean.class, Map.class}, void.class);
        } else {
            if (featureTag != null) {
                if (featureTag.tag.contains("退")) {
                    MovieStatistics.sendModelClick("54", "b_k9kf2pst", map);
                } else if (featureTag.tag.contains("改")) {
                    MovieStatistics.sendModelClick("54", "b_t491letp", map);
                }
            }
        }
    }

    /**
     * Skips either view if it was never found, for example when inflation was skipped in edit
     * mode.
     */
    private void setContentVisibility(int contentVisibility) {
        if (PatchProxy.isSupport(new Object[]{contentVisibility}, this, patchRedirect, false, "01692ea2cb0bfb09258a95f3f2490888", 4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{contentVisibility}, this, patchRedirect, false, "01692ea2cb0bfb09258a95f3f2490888", new Class[]{int.class}, void.class);
        } else {
            if (featureLabel != null) {
                featureLabel.setVisibility(contentVisibility);
            }
            if (featureContainer != null) {
                featureContainer.setVisibility(contentVisibility);
            }
        }
    }

    /**
     * Hands out the subject typed as a plain Observable, so callers can subscribe without seeing
     * onNext.
     */
    public Observable<MutablePair<MovieCinema, String>> getClickObservable() {
        return clickSubject;
    }
}
