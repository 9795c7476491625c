/*
 * Fills a score block with a movie's rating data. getScore and getReputationItems override
 * ReputationScoreBlock; both cast their argument to MovieFake and delegate to scoreOf and
 * bindDistributions. bindDistributions writes the release-state icon, score text, star rating and
 * rating count into inherited views, and it stores the model that both click handlers later read
 * for the movie id. The router is fetched once in the constructor and reused by onReputationClick.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;

import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieFake;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.ReputationItemModel;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.shortcomment.MYMovieCommentListActivity;
import com.drarevel.android.presentation.mediumstudio.utils.ScoreTextUtils;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieRatingBlock extends ReputationScoreBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by bindDistributions and read by both click handlers, which rely on a model having been
     * bound first.
     */
    private MovieFake movie;
    private MediumRouter router;

    @Override
    public double getScore(Object o) {
        // The argument must be a MovieFake, or the cast throws ClassCastException.
        return scoreOf((MovieFake) o);
    }

    @Override
    public List getReputationItems(Object o) {
        // Fetching the items here also binds every rating view, as a side effect of
        // bindDistributions.
        return bindDistributions((MovieFake) o);
    }

    /**
     * Each shorter constructor delegates down to the three-argument one, which does the setup; its
     * redirect check runs only afterward.
     */
    public MovieRatingBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieRatingBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieRatingBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Fetched once and reused for every reputation click.
            router = ServiceProviderLoader.getProvider(context, MediumRouter.class);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
        }

    }

    public List<ReputationItemModel> bindDistributions(MovieFake model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{MovieFake.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "", new Class[]{MovieFake.class}, List.class);
        } else {
            this.movie = model;
            // The icon depends on whether the movie is globally released.
            typeView.setBackgroundResource(model.getGlobalReleased() ? R.drawable.icon_movie_normal_score : R.drawable.icon_movie_pre_score);
            scoreView.setText(String.valueOf(model.getScore()));
            // The score is halved for the rating bar; for example, a score of 8.6 shows as 4.3.
            ratingBar.setRating((float) (model.getScore() / 2.0));
            // The rating count passes through ScoreTextUtils.formatWishCount before it fills the
            // string resource's placeholder.
            String commentString = getResources().getString(R.string.text_movie_detail_ratingnum, ScoreTextUtils.formatWishCount(model.getScoreNum()));
            commentCountView.setText(commentString);
            // Returns the model's own distributions list.
            return model.distributions;
        }
    }

    public double scoreOf(MovieFake model) {
        return PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{MovieFake.class}, Double.TYPE) ? (Double) PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "", new Class[]{MovieFake.class}, Double.TYPE) : model.getScore();
    }

    @Override
    public void onReputationClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // Opens the page only when one of the two persona flags is set; otherwise the click
            // does nothing.
            if (movie.getComScorePersona() || movie.getPreScorePersona()) {
                Map<String,Object> values=new HashMap<>();
                values.put("movieId",movie.getId());
                ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class).logMge("",values);
                MediumRouter.WebParams params = new MediumRouter.WebParams();
                // The page address is built from the movie id.
                params.url =String.format("https://boxoffice.example/movie/%d/audienceRating", movie.getId());
                Intent intent = router.web(params);
                ActivityStarter.startActivity(getContext(), intent);
            }

        }

    }

    @Override
    public void onCommentClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // Logs the click with the movie id, then opens the comment list for that id; the two
            // trailing zeros are passed as they stand.
            if (getContext() != null) {
                Map<String ,Object> values=new HashMap<>();
                values.put("movieId",movie.getId());
                ServiceProviderLoader.getProvider(getContext(),IAnalyseClient.class).logMge("",values);
                MYMovieCommentListActivity.start(getContext(), movie.getId(), 0, 0);
            }
        }
    }

}
