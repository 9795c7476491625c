/*
 * Shows one movie as a list row: poster, title with a type tag, score, subtitle, recommendation
 * text, the MovieActionButton and an optional trailer entry. bind takes a MoviePosition and runs
 * bindMovie, then bindVideo, then the score and recommend binders. It then sets the flag view and
 * makes the whole row open the movie detail screen. A MovieStatusChecker decides which sale or
 * wish state the button shows; the default reads show codes from the movie and wish state from
 * SyncManager. The checker and both binders can be swapped through chained setters. Title tag
 * drawables are built once per movie id and kept for the life of the view.
 */
package com.drarevel.android.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.WishSyncData;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.utils.ScoreTextUtils;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import rx.functions.Action1;

public class MovieItemView extends RelativeLayout implements Action1 {

    /**
     * Poster size passed to ImageQualityUtils.buildSizedUrl as width and height.
     */
    public static final int[] posterSize = {57, 80};
    private MovieItemHolder views;
    private MovieStatusChecker statusChecker;
    private ScoreBinder scoreBinder;
    private RecommendBinder recommendBinder;
    // title tag drawables, keyed by movie id
    private LongSparseArray<Drawable> tagDrawableCache;
    private boolean showFlag;
    private ImageLoader imageLoader;
    public MovieItemView setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
        return this;
    }

    protected MovieItemView() {
        super(null);
    }

    public MovieItemView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the row and starts with the default status checker; the score shows the movie's
     * score and the subtitle its stars until a caller sets binders of its own.
     */
    public MovieItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.movie_item_view, this);
        views = new MovieItemHolder();
        views.poster = (ImageView) findViewById(R.id.movie_item_poster);
        views.titleText = (TextView) findViewById(R.id.movie_item_title);
        views.subtitleText = (TextView) findViewById(R.id.movie_item_subtitle);
        views.scoreText = (TextView) findViewById(R.id.movie_item_score);
        views.recommendText = (TextView) findViewById(R.id.movie_item_recommend);
        views.actionButton = (MovieActionButton) findViewById(R.id.movie_item_action);
        views.videoView = findViewById(R.id.movie_item_video);
        views.videoIcon = findViewById(R.id.movie_item_video_icon);
        views.flagView = findViewById(R.id.movie_item_flag);
        tagDrawableCache = new LongSparseArray<>();
        imageLoader = ServiceProviderLoader.getProvider(context, ImageLoader.class);
        // The default checker is used until setStatusChecker supplies another.
        statusChecker = new DefaultMovieStatusChecker(context);
        scoreBinder = new ScoreBinder() {
            @Override
            public void bind(TextView scoreText, Movie movie) {
                // Only a positive score is printed, through String.valueOf. A score of zero or
                // less leaves the text empty, so a recycled row never shows a stale score.
                scoreText.setText(movie.getScore() > 0 ? String.valueOf(movie.getScore()) : "");
            }
        };
        recommendBinder = new RecommendBinder() {
            @Override
            public void bind(TextView recommendText, Movie movie) {
                recommendText.setText(movie.getStar());
            }
        };
    }

    @Override
    public void call(Object movie) {
        // The argument is cast unchecked, so only MoviePosition values are accepted.
        bind((MoviePosition) movie);
    }

    /**
     * A null argument is ignored and the current checker is kept. setScoreBinder follows the same
     * rule.
     */
    public MovieItemView setStatusChecker(MovieStatusChecker statusChecker) {
        if (statusChecker != null) {
            this.statusChecker = statusChecker;
        }
        return this;
    }

    public MovieItemView setScoreBinder(ScoreBinder scoreBinder) {
        if (scoreBinder != null) {
            this.scoreBinder = scoreBinder;
        }
        return this;
    }

    /**
     * This setter stores its argument as given. bind calls the binder on every row, so it must not
     * be null.
     */
    public MovieItemView setRecommendBinder(RecommendBinder recommendBinder) {
        this.recommendBinder = recommendBinder;
        return this;
    }

    /**
     * bind may run many times on the same view as rows are recycled. Every step overwrites the
     * state it owns rather than adding to it.
     */
    public void bind(final MoviePosition p) {
        bindMovie(p.movie, p.position);
        bindVideo(p.movie, p.position);
        scoreBinder.bind(views.scoreText, p.movie);
        // The recommend binder is handed the subtitle view, while recommendText is filled
        // separately in bindMovie.
        recommendBinder.bind(views.subtitleText, p.movie);
        // When showFlag is false the flag is INVISIBLE, so it still takes up layout space.
        views.flagView.setVisibility(showFlag?VISIBLE:INVISIBLE);
        // The listener reads p.movie when clicked and passes its id and name to the detail screen
        // as movieId and title.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MediumRouter router = ServiceProviderLoader.getProvider(v.getContext(), MediumRouter.class);
                MediumRouter.MovieDetailParams movieDetailParams = new MediumRouter.MovieDetailParams();
                movieDetailParams.movieId = p.movie.getId();
                movieDetailParams.title = p.movie.getNm();
                Intent intent = router.movieDetail(movieDetailParams);
                ActivityStarter.startActivity(v.getContext(), intent);
            }
        });
    }

    public void bindMovie(Movie movie, int position) {
        if (!TextUtils.isEmpty(movie.getImg())) {
            // The image url is rewritten to a sized url using posterSize (57 by 80). Without a url
            // a default grey image is loaded, so a reused row loses its old poster.
            imageLoader.load(views.poster, ImageQualityUtils.buildSizedUrl(movie.getImg(), posterSize));
        } else {
            imageLoader.load(views.poster, R.drawable.movie_bg_default_cat_gray);
        }
        views.titleText.setText(movie.getNm());
        // The cache key is only the movie id, so the first drawable built for an id is kept even
        // if that movie's type or pre-show flag later differs. A null result is not cached, so it
        // is rebuilt on each bind.
        if (tagDrawableCache.get(movie.getId()) == null) {
            // 0 means no pre-show drawable is added at the end.
            int end = movie.getPreShow() ? R.drawable.movie_pre_show : 0;
            Drawable drawable = ScoreTextUtils.buildFormatDrawable(getContext(), movie.getMovieType(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), end);
            if (drawable != null) {
                tagDrawableCache.put(movie.getId(), drawable);
            }
        }
        // This is set on every bind even when the cache has nothing, so a null clears a tag left
        // from an earlier movie.
        views.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, tagDrawableCache.get(movie.getId()), null);
        ScoreTextUtils.setRecommendTxt(views.recommendText,movie);
    }

    private void bindVideo(Movie movie, int position) {
        views.actionButton.setVisibility(View.VISIBLE);
        // The checker is consulted for all three flags on each bind, and the row position is
        // passed through to the button state.
        MovieActionButton.ActionState state = new MovieActionButton.ActionState(movie.getId(), statusChecker.isOnSale(movie), statusChecker.isPresell(movie), statusChecker.isWished(movie), movie.getNm(), position);
        views.actionButton.bind(state);
        if (TextUtils.isEmpty(movie.getVideourl())) {
            views.videoIcon.setVisibility(View.GONE);
            // Clearing the listener stops a reused row from opening the previous movie's trailer.
            views.videoView.setOnClickListener(null);
        } else {
            views.videoIcon.setVisibility(View.VISIBLE);
            // The movie is stored as the view's tag and read back in onClick, so a click always
            // uses the most recently bound movie.
            views.videoView.setTag(movie);
            views.videoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Movie movie = (Movie) v.getTag();
                    MediumRouter.MovieVideoParams params = new MediumRouter.MovieVideoParams();
                    params.movieId = movie.getId();
                    // cinemaId is fixed at 0 for trailers opened from this row.
                    params.cinemaId = 0;
                    Intent intent = ServiceProviderLoader.getProvider(v.getContext(), MediumRouter.class).movieVideo(params);
                    ActivityStarter.startActivity(v.getContext(), intent);
                }
            });
        }
    }

    /**
     * 电影状态监测器
     */
    public interface MovieStatusChecker {
        boolean isOnSale(Movie movie);

        boolean isPresell(Movie movie);

        boolean isWished(Movie movie);
    }

    public interface ScoreBinder {
        void bind(TextView scoreText, Movie movie);
    }

    public interface RecommendBinder {
        void bind(TextView recommendText, Movie movie);
    }

    public static class DefaultMovieStatusChecker implements MovieStatusChecker {
        public Context context;

        public DefaultMovieStatusChecker(Context context) {
            // Only the application context is kept, so the checker does not hold a reference to an
            // activity.
            this.context = context.getApplicationContext();
        }

        @Override
        public boolean isOnSale(Movie movie) {
            // A show status of 3 is the only value that counts as on sale; isPresell likewise
            // accepts only 4. Any other value, for example 1, makes both return false, and the
            // button falls through to the wish branch.
            if (movie.getShowst() == 3) {
                return true;
            }
            return false;
        }

        @Override
        public boolean isPresell(Movie movie) {
            if (movie.getShowst() == 4) {
                return true;
            }
            return false;
        }

        @Override
        public boolean isWished(Movie movie) {
            boolean wished;
            // A synced wish record, keyed by the movie id as a string, takes precedence over the
            // movie's own wish status. For example, a record saying not wished overrides a wishst
            // of 1.
            WishSyncData wishSyncData = SyncManager.getInstance(context).load(WishSyncData.class, movie.getId() + "");
            if (wishSyncData != null) {
                wished = wishSyncData.isWish;
            } else {
                // 如果位于心愿状态，则显示为已想看状态
                if (movie.getWishst() == 1) {
                    wished = true;
                } else {
                    wished = false;
                }
            }
            return wished;
        }
    }

    /**
     * An immutable pair of a movie and its row index, passed to bind or call.
     */
    public static class MoviePosition {
        public final Movie movie;
        public final int position;

        public MoviePosition(Movie movie, int position) {
            this.movie = movie;
            this.position = position;
        }
    }

    /**
     * Plain holder for the row's child views, filled once in the constructor so bind does not
     * repeat the findViewById lookups.
     */
    public static class MovieItemHolder {
        public ImageView poster;
        public TextView titleText;
        public TextView subtitleText;
        public TextView scoreText;
        public MovieActionButton actionButton;
        public View videoView;
        public View videoIcon;
        public TextView recommendText;
        public View flagView;
    }

}
