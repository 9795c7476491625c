/*
 * A MovieInfoView variant that shows only a movie's wish count. initLayout inflates
 * movie_info_feature_wish, keeps its wished_count TextView and puts the inflated layout in place
 * of the movie_feature_layout placeholder. updateForMovie writes the wish number into that
 * TextView. initLayout has to run first, because updateForMovie uses the field without a null
 * check.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WishFeatureView extends MovieInfoView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView wishedCountView;

    public WishFeatureView(Context context) {
        super(context);
        // This guard runs after super(context), so a patch can add work here but cannot skip the
        // superclass constructor.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "088225cec12f6c9003ed9be112c2896b", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "088225cec12f6c9003ed9be112c2896b", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override
    public void initLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33ca1c4d62db8bffd4dfca2a19ec3f8d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33ca1c4d62db8bffd4dfca2a19ec3f8d", new Class[0], Void.TYPE);
            return;
        }
        // Placeholder that LayoutUtils.replaceViewStub swaps for the inflated layout.
        View findViewById = findViewById(R.id.movie_feature_layout);
        // Inflated with no parent, so wished_count is looked up in the new tree before it is
        // attached.
        View inflate = inflate(getContext(), R.layout.movie_info_feature_wish, null);
        this.wishedCountView = (TextView) inflate.findViewById(R.id.wished_count);
        LayoutUtils.replaceViewStub(findViewById, inflate);
    }

    @Override
    public void updateForMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "646e89c286755480f74d3bb0c2cdcb2d", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "646e89c286755480f74d3bb0c2cdcb2d", new Class[]{Movie.class}, Void.TYPE);
        } else {
            // The number is shown bare, with no suffix text, unlike the wished count in
            // PreShowFeatureView.
            this.wishedCountView.setText(String.valueOf(movie.getWish()));
        }
    }
}
