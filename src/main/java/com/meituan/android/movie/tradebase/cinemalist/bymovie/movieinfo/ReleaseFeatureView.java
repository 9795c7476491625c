/*
 * A MovieInfoView variant for a released movie. initLayout inflates score, scored-count, no-score
 * and score-tag views into the movie_feature_layout placeholder. updateForMovie shows either the
 * score group or only the no-score view. Audience counts of 10000 or more are shortened by
 * formatCount, which divides by 10000 and rounds to one decimal with roundScore before filling a
 * format pattern.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;

public class ReleaseFeatureView extends MovieInfoView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView scoreView;
    private TextView scoredCountView;
    private TextView noScoreView;
    private TextView scoreTagView;

    public ReleaseFeatureView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "88bc7892316a3990378fad4a7db286c0", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "88bc7892316a3990378fad4a7db286c0", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override
    public void initLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e407c06519dd02b6fbb6a9657c510e8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e407c06519dd02b6fbb6a9657c510e8", new Class[0], Void.TYPE);
        } else {
            // The placeholder that LayoutUtils.replaceViewStub swaps for the inflated layout. The
            // inflated views are found in the new tree, not through this view.
            View findViewById = findViewById(R.id.movie_feature_layout);
            View inflate = inflate(getContext(), R.layout.movie_info_feature_release, null);
            this.scoreView = (TextView) inflate.findViewById(R.id.score);
            this.scoredCountView = (TextView) inflate.findViewById(R.id.scored_count);
            this.noScoreView = (TextView) inflate.findViewById(R.id.no_score);
            this.scoreTagView = (TextView) inflate.findViewById(R.id.score_tag);
            LayoutUtils.replaceViewStub(findViewById, inflate);
        }
    }

    @Override
    public void updateForMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "8aba5c1127c1636087cc9c7855207e79", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "8aba5c1127c1636087cc9c7855207e79", new Class[]{Movie.class}, Void.TYPE);
        } else if (movie.getScore() == 0.0d) {
            this.scoreView.setVisibility(8);
            this.noScoreView.setVisibility(0);
            this.scoredCountView.setVisibility(8);
            this.scoreTagView.setVisibility(8);
        } else {
            // Both branches set all four visibilities, so the view stays correct when it is
            // updated again for a movie that switches between scored and unscored.
            this.scoreView.setText(String.valueOf(movie.getScore()));
            this.scoreView.setVisibility(0);
            this.noScoreView.setVisibility(8);
            this.scoredCountView.setVisibility(0);
            this.scoreTagView.setVisibility(0);
            // The count is shortened by formatCount, with movie_score_num as the pattern for large
            // numbers. The result then fills the movie_audience_scored_num pattern.
            this.scoredCountView.setText(String.format(CopyWriterManager.getInstance().getString(R.string.movie_audience_scored_num), new Object[]{formatCount(movie.getScoreNum(), CopyWriterManager.getInstance().getString(R.string.movie_score_num))}));
        }
    }

    /**
     * Counts below 10000, including zero and negatives, are returned as plain digits with the
     * pattern ignored. Larger counts are shown in units of ten thousand with one decimal place.
     */
    public static String formatCount(long count, String format) {
        if (PatchProxy.isSupport(new Object[]{new Long(count), format}, null, changeQuickRedirect, true, "1eb3ac0ef0c75b1d8b38065dbc48d234", 4611686018427387904L, new Class[]{Long.TYPE, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(count), format}, null, changeQuickRedirect, true, "1eb3ac0ef0c75b1d8b38065dbc48d234", new Class[]{Long.TYPE, String.class}, String.class);
        }
        // Example: 9999 gives "9999". For 123456, 123456 / 10000 = 12.3456, which rounds to 12.3,
        // so the pattern receives the string "12.3".
        return count >= 10000 ? String.format(format, new Object[]{String.valueOf(roundScore(((float) count) / 10000.0f, 1))}) : String.valueOf(count);
    }

    /**
     * Rounds f to i decimal places with half-up rounding, since mode 4 is
     * BigDecimal.ROUND_HALF_UP. Example: 12.3456f with i = 1 gives 12.3, and 0.25f with i = 1
     * gives 0.3.
     */
    public static float roundScore(float f, int i) {
        if (PatchProxy.isSupport(new Object[]{new Float(f), new Integer(i)}, null, changeQuickRedirect, true, "aa0b2ee6942a8ca7f508dfdb4f2b5d4c", 4611686018427387904L, new Class[]{Float.TYPE, Integer.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Integer(i)}, null, changeQuickRedirect, true, "aa0b2ee6942a8ca7f508dfdb4f2b5d4c", new Class[]{Float.TYPE, Integer.TYPE}, Float.TYPE)).floatValue();
        } else if (i >= 0) {
            // Building the BigDecimal from Float.toString keeps the float's shortest decimal form.
            // Dividing by ONE at scale i does the rounding, and floatValue converts the result
            // back.
            return new BigDecimal(Float.toString(f)).divide(BigDecimal.ONE, i, 4).floatValue();
        } else {
            // Only a negative scale reaches this throw. A scale of 0 rounds to a whole number.
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
    }
}
