/*
 * A MovieInfoView variant for a movie not yet released. initLayout inflates a layout with a
 * pre-show score, a scored count and a wished count, and swaps it in for the movie_feature_layout
 * placeholder. updateForMovie then fills those three TextViews from a Movie, taking all label text
 * from CopyWriterManager. initLayout has to run before updateForMovie, because the TextView fields
 * stay null until then and are used without checks.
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

public class PreShowFeatureView extends MovieInfoView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView preShowScoreView;
    private TextView scoredCountView;
    private TextView wishedCountView;

    public PreShowFeatureView(Context context) {
        super(context);
        // This guard runs after super(context), so a patch can add constructor work but cannot
        // skip the superclass setup.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1df0c1da4cafb19ee8272989cd7fe95c", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1df0c1da4cafb19ee8272989cd7fe95c", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override
    public void initLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "268251be0a40c4e4bee07dd9572a3ade", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "268251be0a40c4e4bee07dd9572a3ade", new Class[0], Void.TYPE);
            return;
        }
        // The placeholder in this view's layout that LayoutUtils.replaceViewStub replaces with the
        // inflated view.
        View findViewById = findViewById(R.id.movie_feature_layout);
        // Inflated with no parent, so the three TextViews are looked up in the new tree rather
        // than through this view's own findViewById.
        View inflate = inflate(getContext(), R.layout.movie_info_feature_preshow, null);
        this.preShowScoreView = (TextView) inflate.findViewById(R.id.pre_show_score);
        this.scoredCountView = (TextView) inflate.findViewById(R.id.scored_count);
        this.wishedCountView = (TextView) inflate.findViewById(R.id.wished_count);
        LayoutUtils.replaceViewStub(findViewById, inflate);
    }

    @Override
    public void updateForMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "9588daf1777ea04ab1e52a6db97ddfcc", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "9588daf1777ea04ab1e52a6db97ddfcc", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Example: prefix text P and score 8.5 give "P 8.5". The score is appended with Java's
        // default number formatting, so 8.0 shows as "8.0".
        stringBuilder.append(CopyWriterManager.getInstance().getString(R.string.movie_pre_show_prefix)).append(' ').append(movie.getScore());
        this.preShowScoreView.setText(stringBuilder.toString());
        // movie_scored_num is used as a format pattern, with the score count boxed as a Long for
        // its placeholder.
        this.scoredCountView.setText(String.format(CopyWriterManager.getInstance().getString(R.string.movie_scored_num), new Object[]{Long.valueOf(movie.getScoreNum())}));
        // The wish count is followed directly by the suffix text, with no separator added in code.
        this.wishedCountView.setText(String.valueOf(movie.getWish()) + CopyWriterManager.getInstance().getString(R.string.movie_wish_count_suffix));
    }
}
