/*
 * A vertical header block for a title's detail page: it inflates its layout, caches the child
 * views, and gets an ImageLoader and a MediumRouter from ServiceProviderLoader. Content arrives
 * only through the public bind and subscribe methods. Each one observes an rx Observable on the
 * main scheduler and returns the Subscription to the caller. bindMovie stores each MovieFake it
 * accepts in the movie field and calls bindAll, which rebuilds the name, poster, status, score,
 * wish and plot areas from that field. The favorite, comment, flag and display streams only update
 * wishView and statusView, which exist only after a movie has been bound, so values that arrive
 * earlier have no effect. Clicks on the name-more view and the award link are handled in onClick.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.common.view.EllipsisTextView;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieFake;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieTips;
import com.drarevel.android.image.service.ImageLoadCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.utils.ScoreTextUtils;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.android.movie.tradebase.util.BitmapBlurHelper;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;
import rx.Subscription;

public class MovieDetailHeaderBlock extends LinearLayout implements View.OnClickListener {
    /**
     * Every method of this class passes this static field to PatchProxy.isSupport. The anonymous
     * listeners pass their own changeQuickRedirect field instead.
     */
    public static ChangeQuickRedirect quickRedirect;
   /**
    * Target of setBackgroundBitmap: it gets a flat colour while the poster loads or when loading
    * fails, and the blurred poster once a bitmap arrives.
    */
   private View movieInfoLayout;
    private ImageView videoImage;
   private ImageView playIcon;
   private TextView nameText;
   /**
    * Shown only when the first line of the name is ellipsized. Its tag holds the current movie so
    * that onClick can open the name popup.
    */
   private View cnmMore;
   /**
    * Its tag holds the award URL string, which onClick reads to open a web page.
    */
   private View awardLink;
   private TextView enmText;
   private ImageView typeIcon;
   private TextView areaText;
   private LinearLayout moreFirstTimeLayout;
   private TextView showtimesText;
   private TextView updateTimeText;
   private ImageView showtimesArrow;
    private LinearLayout statusContainer;
    /**
     * Replaced on every bindStatusView and still null before the first movie, so the flag and
     * display handlers check it before using it.
     */
    private MovieStatusCountBlock statusView;
    private ViewGroup scoreContainer;
    private MovieRatingBlock scoreView;
    private ViewGroup wishContainer;
    /**
     * Created on every bindWishView. The favorite, comment, flag and display handlers reach it
     * only after the first bindAll.
     */
    private MovieWishBlock wishView;
    private MovieDetailEggsView eggsView;
    private EllipsisTextView plotText;
    private MediumRouter router;
   private TextView typeText;
   private View typeLayout;

 /**
  * The last MovieFake accepted by bindMovie. Listeners read this field when they fire rather than
  * capturing it, so they always see the newest movie.
  */
 private MovieFake movie;
    /**
     * The popup content, inflated on the first showNamePopup and reused on later calls.
     */
    private View nameInfoView;
    private ImageLoader imageLoader;

    /**
     * This is the two-argument constructor the framework calls when the view is inflated from XML.
     */
    public MovieDetailHeaderBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every method opens with the same guard: when PatchProxy.isSupport reports a replacement
        // for this method, accessDispatch runs that replacement and the original body is skipped.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "b94fc226ed47514cc80b74ae5f3c803e", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "b94fc226ed47514cc80b74ae5f3c803e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "0fec221c00f8542afedfd1f366928957", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "0fec221c00f8542afedfd1f366928957", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The orientation is set before inflating so that the inflated children stack vertically
        // inside this LinearLayout.
        setOrientation(LinearLayout.VERTICAL);
        // Attaches the layout to this view. Every findViewById below depends on it, and the
        // lookups fail if an id is missing from the layout.
        inflate(getContext(), R.layout.block_movie_detail_header, this);
        this.movieInfoLayout = findViewById(R.id.fl_movie_info);
        this.videoImage = (ImageView) findViewById(R.id.iv_video);
        this.playIcon = (ImageView) findViewById(R.id.iv_play);
        this.nameText = (TextView) findViewById(R.id.cnm);
        this.cnmMore = findViewById(R.id.cnm_more);
        this.awardLink = findViewById(R.id.award_link);
        this.enmText = (TextView) findViewById(R.id.enm);
        this.typeLayout = findViewById(R.id.ll_type);
        this.typeText = (TextView) findViewById(R.id.tv_type);
        this.typeIcon = (ImageView) findViewById(R.id.type_icon);
        this.areaText = (TextView) findViewById(R.id.tv_area_len);
        this.moreFirstTimeLayout = (LinearLayout) findViewById(R.id.tv_more_frstime);
        this.showtimesText = (TextView) findViewById(R.id.tv_showtimes_loc);
        this.showtimesArrow = (ImageView) findViewById(R.id.tv_showtimes_arrow);
        this.updateTimeText = (TextView) findViewById(R.id.tv_update_time);
        this.statusContainer = (LinearLayout) findViewById(R.id.ll_status_contrainer);
        // The view is cast to LinearLayout but stored as a ViewGroup, because only removeAllViews
        // and addView are used on it.
        this.scoreContainer = (LinearLayout) findViewById(R.id.reputaton_score_view);
        this.wishContainer = (ViewGroup) findViewById(R.id.wish_score_layout);
        this.eggsView = (MovieDetailEggsView) findViewById(R.id.eggs_view);
        this.plotText = (EllipsisTextView) findViewById(R.id.tv_plot);
       // Both services are looked up once per view instance and reused by bindPoster, the click
       // handlers and the video launch.
       imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(getContext(), ImageLoader.class);
        router = (MediumRouter) ServiceProviderLoader.getProvider(getContext(), MediumRouter.class);
    }

    /**
     * Rebuilds the whole header from this.movie. bindMovieInfo and bindPoster dereference movie
     * without a null check, so the caller must set a non-null movie first; handleMovie guarantees
     * this.
     */
    private void bindAll() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "44cd19bd1ec9aeabbf939324574a68c4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "44cd19bd1ec9aeabbf939324574a68c4", new Class[0], Void.TYPE);
            return;
        }
        bindMovieInfo();
        bindPoster();
        bindStatusView();
        bindScoreView();
        bindWishView();
        bindPlot();
    }

    /**
     * Hands the tips straight to the eggs view. A null value from the stream is passed through
     * unchanged.
     */
    private void showTips(MovieTips tipsEntity) {
        if (PatchProxy.isSupport(new Object[]{tipsEntity}, this, quickRedirect, false, "d0007a84eb5dab7491070eeb5d0219f1", 4611686018427387904L, new Class[]{MovieTips.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tipsEntity}, this, quickRedirect, false, "d0007a84eb5dab7491070eeb5d0219f1", new Class[]{MovieTips.class}, Void.TYPE);
            return;
        }
        this.eggsView.setData(tipsEntity);
    }

    private void bindScoreView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c98a56b7dc78ff37e9a99699cfaab12a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c98a56b7dc78ff37e9a99699cfaab12a", new Class[0], Void.TYPE);
            return;
        }
        // The old child is cleared first so that repeated movie emissions replace the rating block
        // instead of stacking a new one under it.
        this.scoreContainer.removeAllViews();
        if (this.movie != null) {
            this.scoreView = new MovieRatingBlock(getContext());
            // The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            this.scoreView.setData(this.movie);
            this.scoreContainer.addView(this.scoreView, lp);
        }
    }

    private void bindWishView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a816bf440e1cb54fffbe6c8475eced1f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a816bf440e1cb54fffbe6c8475eced1f", new Class[0], Void.TYPE);
            return;
        }
        this.wishContainer.removeAllViews();
        // Unlike the score and status blocks, this one is created without checking movie. It is
        // therefore present after any bindAll.
        this.wishView = new MovieWishBlock(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        this.wishView.setMovie(this.movie);
        this.wishContainer.addView(this.wishView, lp);
    }

    private void bindStatusView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "362bc0f92c3becac8dbae3b116fb8cab", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "362bc0f92c3becac8dbae3b116fb8cab", new Class[0], Void.TYPE);
            return;
        }
        // Same clear-then-add pattern as bindScoreView, so only one status block is ever a child
        // of the container.
        this.statusContainer.removeAllViews();
        if (this.movie != null) {
            this.statusView = new MovieStatusCountBlock(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            this.statusView.setData(this.movie);
            this.statusContainer.addView(this.statusView, lp);
        }
    }

    /**
     * Fills the name and English name, the award link, the category, the format icon, the area and
     * duration line, the release description, and the update-status line from this.movie.
     */
    private void bindMovieInfo() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "00085caf9af86670b341576de8330aae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "00085caf9af86670b341576de8330aae", new Class[0], Void.TYPE);
            return;
        }
        this.nameText.setText(movie.getNm());
        this.enmText.setText(movie.getEnm());
        // The ellipsis check is posted because getLayout returns null until the TextView has been
        // measured and laid out.
        this.nameText.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d13dc49ad31b40e7ff8ec2372cd1ab08", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d13dc49ad31b40e7ff8ec2372cd1ab08", new Class[0], Void.TYPE);
                    return;
                }
                Layout layout = MovieDetailHeaderBlock.this.nameText.getLayout();
                if (layout != null) {
                    if (layout.getEllipsisCount(0) > 0) {
                        MovieDetailHeaderBlock.this.cnmMore.setVisibility(VISIBLE);
                    } else {
                        MovieDetailHeaderBlock.this.cnmMore.setVisibility(GONE);
                    }
                } else {
                    // Not laid out yet; check again on the next pass
                    MovieDetailHeaderBlock.this.nameText.post(this);
                }
            }
        });
        // The tag and this listener are set on every bind. onClick opens the popup only if the tag
        // is a Movie.
        this.cnmMore.setTag(this.movie);
        this.cnmMore.setOnClickListener(this);
        // The award link is visible only for a non-empty URL. The URL is stored as the tag so that
        // onClick can route to it.
        this.awardLink.setVisibility(TextUtils.isEmpty(this.movie.getAwardUrl()) ? GONE : VISIBLE);
        this.awardLink.setTag(this.movie.getAwardUrl());
        this.awardLink.setOnClickListener(this);
        // An empty suffix keeps every comma-separated category, shown with double spaces, for
        // example "Drama,Crime" becomes "Drama  Crime".
        setTextOrHide(this.typeText, this.movie.getCat(), "");
        // applyDimension with unit 1 (COMPLEX_UNIT_DIP) converts 5 dp to pixels for the drawable
        // builder. A null result hides the format icon.
        Drawable drawable = ScoreTextUtils.buildFormatDrawable(getContext(), this.movie.getMovieType(), (int) TypedValue.applyDimension(1, 5.0f, getResources().getDisplayMetrics()));
        if (drawable == null) {
            this.typeIcon.setVisibility(GONE);
        } else {
            this.typeIcon.setVisibility(VISIBLE);
            this.typeIcon.setImageDrawable(drawable);
        }
        // Styles 1 and 2 build "source/episodes/episode length" from different string resources.
        // Any other style uses the running time in minutes. For example, style 0, source
        // "China,USA,UK" and duration 120 pass the suffix " / 120" plus the minute string, and
        // setTextOrHide shows "China  USA / 120" plus that string.
        if (this.movie.getMovieStyle() == 1) {
            // Parts with a count or length of zero or below are dropped. For example, source "A"
            // with 12 episodes and length 0 gives "A/" plus text_episodes formatted with 12. The
            // suffix here is empty, so every comma item in the combined string is kept.
            setTextOrHide(this.areaText, this.movie.getSrc() + (this.movie.getEpisodes() <= 0 ? "" : "/" + getContext().getString(R.string.text_episodes, Integer.valueOf(this.movie.getEpisodes()))) + (this.movie.getEpisodeDur() <= 0 ? "" : "/" + getContext().getString(R.string.episode_dur, Integer.valueOf(this.movie.getEpisodeDur()))), "");
        } else if (this.movie.getMovieStyle() == 2) {
            setTextOrHide(this.areaText, this.movie.getSrc() + (this.movie.getEpisodes() <= 0 ? "" : "/" + getContext().getString(R.string.text_teleplays, Integer.valueOf(this.movie.getEpisodes()))) + (this.movie.getEpisodeDur() <= 0 ? "" : "/" + getContext().getString(R.string.teleplay_dur, Integer.valueOf(this.movie.getEpisodeDur()))), "");
        } else if (this.movie.getDur() > 0) {
            setTextOrHide(this.areaText, this.movie.getSrc(), " / " + this.movie.getDur() + getContext().getString(R.string.text_minute));
        } else {
            setTextOrHide(this.areaText, this.movie.getSrc(), "");
        }
        // The text is set only when there is a description. Otherwise the whole release row is
        // hidden.
        if (!TextUtils.isEmpty(this.movie.getPubDesc())) {
            this.showtimesText.setText(this.movie.getPubDesc());
        } else {
            this.moreFirstTimeLayout.setVisibility(GONE);
        }
        // The update line is shown only for a non-zero movieStyle with a non-empty updateStatus.
        // Otherwise the early return also skips the padding changes below.
        if (this.movie.getMovieStyle() == 0 || !(this.movie instanceof MovieFake) || TextUtils.isEmpty(this.movie.updateStatus)) {
            this.updateTimeText.setVisibility(GONE);
            return;
        }
        // The type row gets 6 dp of top padding, and the area padding is cleared to make room for
        // the extra update-status line.
        this.typeLayout.setPadding(0, DensityUtils.dp2px(6.0f), 0, 0);
        if (this.statusView != null) {
            this.statusView.setPadding(0, DensityUtils.dp2px(5.0f), 0, 0);
        }
        this.areaText.setPadding(0, 0, 0, 0);
        this.updateTimeText.setVisibility(VISIBLE);
        this.updateTimeText.setText(this.movie.updateStatus);
    }

    /**
     * The introduction is shown with its divider only when there is a movie with a non-empty
     * introduction. Otherwise both are hidden.
     */
    private void bindPlot() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3c6b71e36a4165d7ec096443151735bc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3c6b71e36a4165d7ec096443151735bc", new Class[0], Void.TYPE);
        } else if (this.movie == null) {
            this.plotText.setVisibility(GONE);
            findViewById(R.id.plot_divider).setVisibility(GONE);
        } else if (!TextUtils.isEmpty(this.movie.getIntroduction())) {
            this.plotText.setVisibility(VISIBLE);
            findViewById(R.id.plot_divider).setVisibility(VISIBLE);
            this.plotText.reset();
            this.plotText.setDesc(this.movie.getIntroduction());
            // Logs each expand or collapse with the current movie id to the analytics client
            // resolved through ServiceProviderLoader.
            this.plotText.setOnStateChanged(new EllipsisTextView.OnStateChangedListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStateChanged(boolean expanded) {
                    if (PatchProxy.isSupport(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5f0b4f64b747211c4b7af4bb58b6859a", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5f0b4f64b747211c4b7af4bb58b6859a", new Class[]{Boolean.TYPE}, Void.TYPE);
                        return;
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("movieId", MovieDetailHeaderBlock.this.movie.getId());
                    params.put("status", expanded ? "expand" : "unExpand");
                    ((IAnalyseClient) ServiceProviderLoader.getProvider(MovieDetailHeaderBlock.this.getContext(), IAnalyseClient.class)).logMge("b_jsmueru6", params);
                }
            });
            // A single LayoutTransition is shared by every expand click registered during this
            // bind.
            final LayoutTransition layoutTransition = new LayoutTransition();
            this.plotText.setOnClick(new EllipsisTextView.OnExpandClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onExpandClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "0451571ec56ce29ff07e836454f85238", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "0451571ec56ce29ff07e836454f85238", new Class[]{View.class}, Void.TYPE);
                    } else if (Build.VERSION.SDK_INT >= 16) {
                        // Type 4 is LayoutTransition.CHANGING, which animates the size change of
                        // plotText as its text expands.
                        layoutTransition.enableTransitionType(4);
                        MovieDetailHeaderBlock.this.plotText.setLayoutTransition(layoutTransition);
                        layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void startTransition(LayoutTransition transition, ViewGroup viewGroup, View view, int i) {
                            }

                            @Override
                            public void endTransition(LayoutTransition transition, ViewGroup viewGroup, View view, int i) {
                                if (PatchProxy.isSupport(new Object[]{transition, viewGroup, view, new Integer(i)}, this, changeQuickRedirect, false, "a0616942a196d449d8190ded9bad0a12", 4611686018427387904L, new Class[]{LayoutTransition.class, ViewGroup.class, View.class, Integer.TYPE}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{transition, viewGroup, view, new Integer(i)}, this, changeQuickRedirect, false, "a0616942a196d449d8190ded9bad0a12", new Class[]{LayoutTransition.class, ViewGroup.class, View.class, Integer.TYPE}, Void.TYPE);
                                } else if (!layoutTransition.isRunning()) {
                                    MovieDetailHeaderBlock.this.plotText.setLayoutTransition(null);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            this.plotText.setVisibility(GONE);
            findViewById(R.id.plot_divider).setVisibility(GONE);
        }
    }

    /**
     * Loads the poster through a URL built by ImageQualityUtils.buildSizedUrl with the pair 107,
     * 149. The poster also acts as the play button when the movie has videos.
     */
    private void bindPoster() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8b838fe869c19ffa9a88b8503eda28be", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8b838fe869c19ffa9a88b8503eda28be", new Class[0], Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(this.movie.getImg())) {
            this.imageLoader.loadTarget(ImageQualityUtils.buildSizedUrl(this.movie.getImg(), new int[]{107, 149}), new ImageLoadCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "e2ea58a7cd698d3cd1dcd96d16645d47", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "e2ea58a7cd698d3cd1dcd96d16645d47", new Class[]{Bitmap.class}, Void.TYPE);
                        return;
                    }
                    try {
                        MovieDetailHeaderBlock.this.videoImage.setImageBitmap(bitmap);
                        // For every image URL except this one fixed address, the poster is blurred
                        // into the info background. For that address, the background keeps the
                        // colour that onStart set.
                        if (!MovieDetailHeaderBlock.this.movie.getImg().equals("http://cdn.example/movie/__44270567__2692453.png")) {
                            // BitmapBlurHelper with 120 produces the bitmap drawn behind the info
                            // area, with a colour layer painted over it. setBackgroundBitmap
                            // recycles the bitmap it is given, which is the filtered copy here,
                            // not the one just set on videoImage.
                            MovieDetailHeaderBlock.this.setBackgroundBitmap(MovieDetailHeaderBlock.this.movieInfoLayout, new BitmapBlurHelper(bitmap).blur(120), 1275068416);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onStart() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "735969d6895698cbb5379c646ea6b630", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "735969d6895698cbb5379c646ea6b630", new Class[0], Void.TYPE);
                    } else {
                        MovieDetailHeaderBlock.this.setBackgroundBitmap(MovieDetailHeaderBlock.this.movieInfoLayout, null, -10066330);
                    }
                }

                @Override
                public void onLoadFailed(Exception e) {
                    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "d41f47a1a9924d0358e7b786f88192c1", 4611686018427387904L, new Class[]{Exception.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "d41f47a1a9924d0358e7b786f88192c1", new Class[]{Exception.class}, Void.TYPE);
                        return;
                    }
                    MovieDetailHeaderBlock.this.videoImage.setImageResource(R.drawable.bg_default_load_fail_big);
                    MovieDetailHeaderBlock.this.setBackgroundBitmap(MovieDetailHeaderBlock.this.movieInfoLayout, null, -10066330);
                }
            });
        } else {
            // Without an image URL no load is started, so the background of movieInfoLayout is not
            // changed here.
            this.videoImage.setImageResource(R.drawable.bg_temp_no_movie);
        }
        // The poster is clickable and the play icon visible only when the movie has at least one
        // video.
        if (this.movie.getVideoNum() > 0) {
            this.videoImage.setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "ec9d51a37b4353c7063711e9f326bec8", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "ec9d51a37b4353c7063711e9f326bec8", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Logs the click with the movie id, then builds the video route for that id
                    // and starts it.
                    Map<String, Object> params = new HashMap<>();
                    params.put("movieId", MovieDetailHeaderBlock.this.movie.getId());
                    ((IAnalyseClient) ServiceProviderLoader.getProvider(MovieDetailHeaderBlock.this.getContext(), IAnalyseClient.class)).logMge("b_yxvzgniz", params);
                    MediumRouter.MovieVideoParams videoParams = new MediumRouter.MovieVideoParams();
                    videoParams.movieId = MovieDetailHeaderBlock.this.movie.getId();
                    ActivityStarter.startActivity(MovieDetailHeaderBlock.this.getContext(), MovieDetailHeaderBlock.this.router.movieVideo(videoParams));
                }
            });
            this.playIcon.setVisibility(VISIBLE);
            return;
        }
        this.playIcon.setVisibility(GONE);
    }

   /**
    * Hides the view when text is empty or null. A comma-separated list is shown with two spaces
    * between items. When a suffix is given, only the first two items are kept, so "a,b,c" with " /
    * 90" becomes "a  b / 90". A text such as "a," with a suffix keeps its trailing empty item after
    * split, so arrays[1] is empty.
    */
   private void setTextOrHide(TextView view, String text, String suffix) {
        if (PatchProxy.isSupport(new Object[]{view, text, suffix}, this, quickRedirect, false, "6c7d2f1a2e83a7a1db90955d8c260643", 4611686018427387904L, new Class[]{TextView.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, text, suffix}, this, quickRedirect, false, "6c7d2f1a2e83a7a1db90955d8c260643", new Class[]{TextView.class, String.class, String.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            if (text.contains(",")) {
                if (!TextUtils.isEmpty(suffix)) {
                    // A split limit of -1 keeps empty items. Because text contains a comma, the
                    // array always has at least two elements, so arrays[1] exists; for example
                    // ",x" splits to "" and "x".
                    String[] arrays = text.split(",", -1);
                    view.setText((arrays[0] + "," + arrays[1]).replace(",", "  ") + suffix);
                } else {
                    view.setText(text.replace(",", "  "));
                }
            } else {
                view.setText(text + suffix);
            }
            // Visibility is restored here because an earlier call with empty text may have hidden
            // the same view.
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * A null bitmap gives the view a plain colour. Otherwise the colour is drawn over the whole of
     * a copy of the bitmap, and the copy becomes the background. The input bitmap is recycled at
     * the end, so callers must not use it afterwards.
     */
    private void setBackgroundBitmap(View view, Bitmap bitmap, int color) {
        if (PatchProxy.isSupport(new Object[]{view, bitmap, new Integer(color)}, this, quickRedirect, false, "a15a0abe7083615a8978700735ec3871", 4611686018427387904L, new Class[]{View.class, Bitmap.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bitmap, new Integer(color)}, this, quickRedirect, false, "a15a0abe7083615a8978700735ec3871", new Class[]{View.class, Bitmap.class, Integer.TYPE}, Void.TYPE);
        } else if (bitmap == null) {
            view.setBackgroundColor(color);
        } else {
            // The copy is drawn on, so the caller's pixels are never painted over. Recycling the
            // input at the end is possible only because of this.
            Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
            Canvas canvas = new Canvas(mutableBitmap);
            Paint paint = new Paint();
            paint.setColor(color);
            // The rectangle covers the full width and height of the source. Any alpha in the
            // colour lets the image show through the layer.
            canvas.drawRect(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight(), paint);
            canvas.save(31);
            canvas.restore();
            Drawable drawable = new BitmapDrawable(getContext().getResources(), mutableBitmap);
            // setBackground exists only from API 16. Older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                view.setBackgroundDrawable(drawable);
            } else {
                view.setBackground(drawable);
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Each emitted favorite state becomes wishView.setViewed. The caller owns the returned
     * Subscription, because this view keeps no reference to it.
     */
    public Subscription bindFavoriteState(rx.Observable<Boolean> stateObservable) {
        if (PatchProxy.isSupport(new Object[]{stateObservable}, this, quickRedirect, false, "6303898141dc13424fe2fe5c9ebc0fb9", 4611686018427387904L, new Class[]{rx.Observable.class}, Subscription.class)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{stateObservable}, this, quickRedirect, false, "6303898141dc13424fe2fe5c9ebc0fb9", new Class[]{rx.Observable.class}, Subscription.class);
        }
        return stateObservable.observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler()).subscribe(ActionSubscribers.subscribeNext(new Action1<Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void handleFavorite(Boolean favorite) {
                if (PatchProxy.isSupport(new Object[]{favorite}, this, changeQuickRedirect, false, "54763f9bfa401b0d1cd9dd91f26d0868", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{favorite}, this, changeQuickRedirect, false, "54763f9bfa401b0d1cd9dd91f26d0868", new Class[]{Boolean.class}, Void.TYPE);
                } else if (MovieDetailHeaderBlock.this.wishView != null) {
                    // Unboxing a null Boolean here would throw a NullPointerException.
                    MovieDetailHeaderBlock.this.wishView.setViewed(favorite.booleanValue());
                }
            }

            @Override
            public void call(Boolean favorite) {
                handleFavorite(favorite);
            }
        }));
    }

    /**
     * Passes each comment to wishView.setComment once a wish block exists. Earlier comments are
     * ignored.
     */
    public Subscription bindComment(rx.Observable<? extends MovieComment> commentObservable) {
        if (PatchProxy.isSupport(new Object[]{commentObservable}, this, quickRedirect, false, "2b86c45affe18db6cd3e84462c84b434", 4611686018427387904L, new Class[]{rx.Observable.class}, Subscription.class)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{commentObservable}, this, quickRedirect, false, "2b86c45affe18db6cd3e84462c84b434", new Class[]{rx.Observable.class}, Subscription.class);
        }
        return commentObservable.observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler()).subscribe(ActionSubscribers.subscribeNext(new Action1<MovieComment>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void handleComment(MovieComment comment) {
                if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, "9d4ac5e4d18ef058d2f2d12ee0a5b1de", 4611686018427387904L, new Class[]{MovieComment.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, "9d4ac5e4d18ef058d2f2d12ee0a5b1de", new Class[]{MovieComment.class}, Void.TYPE);
                } else if (MovieDetailHeaderBlock.this.wishView != null) {
                    MovieDetailHeaderBlock.this.wishView.setComment(comment);
                }
            }

            @Override
            public void call(MovieComment movieComment) {
                handleComment(movieComment);
            }
        }));
    }

    /**
     * Only non-null MovieFake items are accepted. Any other item is ignored and the previous movie
     * stays bound. Each accepted item stores the movie and rebuilds the whole header.
     */
    public Subscription bindMovie(rx.Observable<Movie> movieObservable) {
        if (PatchProxy.isSupport(new Object[]{movieObservable}, this, quickRedirect, false, "77e8c76df3104f06054e1e532c417b21", 4611686018427387904L, new Class[]{rx.Observable.class}, Subscription.class)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{movieObservable}, this, quickRedirect, false, "77e8c76df3104f06054e1e532c417b21", new Class[]{rx.Observable.class}, Subscription.class);
        }
        return movieObservable.observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler()).subscribe(ActionSubscribers.subscribeNext(new Action1<Movie>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void handleMovie(Movie movie) {
                if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "32cf8784396d1a554ceb727b3cd80a8d", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "32cf8784396d1a554ceb727b3cd80a8d", new Class[]{Movie.class}, Void.TYPE);
                } else if (movie != null && (movie instanceof MovieFake)) {
                    MovieDetailHeaderBlock.this.movie = (MovieFake) movie;
                    MovieDetailHeaderBlock.this.bindAll();
                }
            }

            @Override
            public void call(Movie movie) {
                handleMovie(movie);
            }
        }));
    }

    /**
     * The same boolean goes to both blocks as their wished state. Either block is skipped while it
     * is still null.
     */
    public Subscription bindStateFlags(rx.Observable<Boolean> statesObservable) {
        if (PatchProxy.isSupport(new Object[]{statesObservable}, this, quickRedirect, false, "4f254c37d9a3f31ea29202b1641330b7", 4611686018427387904L, new Class[]{rx.Observable.class}, Subscription.class)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{statesObservable}, this, quickRedirect, false, "4f254c37d9a3f31ea29202b1641330b7", new Class[]{rx.Observable.class}, Subscription.class);
        }
        return statesObservable.observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler()).subscribe(ActionSubscribers.subscribeNext(new Action1<Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void handleFlags(Boolean flags) {
                if (PatchProxy.isSupport(new Object[]{flags}, this, changeQuickRedirect, false, "8f082da8ea851e46077c90099ffad051", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{flags}, this, changeQuickRedirect, false, "8f082da8ea851e46077c90099ffad051", new Class[]{Boolean.class}, Void.TYPE);
                    return;
                }
                if (MovieDetailHeaderBlock.this.wishView != null) {
                    MovieDetailHeaderBlock.this.wishView.setWished(flags.booleanValue());
                }
                if (MovieDetailHeaderBlock.this.statusView != null) {
                    MovieDetailHeaderBlock.this.statusView.setWished(flags.booleanValue());
                }
            }

            @Override
            public void call(Boolean booleans) {
                handleFlags(booleans);
            }
        }));
    }

    /**
     * Each value sets the watching state on the wish block and the binge-watching state on the
     * status block. The status block receives the boxed Boolean.
     */
    public Subscription bindDisplayState(rx.Observable<Boolean> stateObservable) {
        if (PatchProxy.isSupport(new Object[]{stateObservable}, this, quickRedirect, false, "6a06d8247fe3dfeff6461ab3939141ae", 4611686018427387904L, new Class[]{rx.Observable.class}, Subscription.class)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{stateObservable}, this, quickRedirect, false, "6a06d8247fe3dfeff6461ab3939141ae", new Class[]{rx.Observable.class}, Subscription.class);
        }
        return stateObservable.observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler()).subscribe(ActionSubscribers.subscribeNext(new Action1<Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void handleDisplay(Boolean isSelected) {
                if (PatchProxy.isSupport(new Object[]{isSelected}, this, changeQuickRedirect, false, "cf6b25b0046a4004d70d29d616c2795f", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{isSelected}, this, changeQuickRedirect, false, "cf6b25b0046a4004d70d29d616c2795f", new Class[]{Boolean.class}, Void.TYPE);
                    return;
                }
                if (MovieDetailHeaderBlock.this.wishView != null) {
                    MovieDetailHeaderBlock.this.wishView.setWatching(isSelected.booleanValue());
                }
                if (MovieDetailHeaderBlock.this.statusView != null) {
                    MovieDetailHeaderBlock.this.statusView.setBingeWatching(isSelected);
                }
            }

            @Override
            public void call(Boolean aBoolean) {
                handleDisplay(aBoolean);
            }
        }));
    }

    /**
     * Each tips item is forwarded to showTips, which sets it on the eggs view. This stream does
     * not depend on a movie having been bound.
     */
    public Subscription subscribeTips(rx.Observable<MovieTips> tipsObservable) {
        if (PatchProxy.isSupport(new Object[]{tipsObservable}, this, quickRedirect, false, "0cb942b946d9c01e3d0c1956c038c39f", 4611686018427387904L, new Class[]{rx.Observable.class}, Subscription.class)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{tipsObservable}, this, quickRedirect, false, "0cb942b946d9c01e3d0c1956c038c39f", new Class[]{rx.Observable.class}, Subscription.class);
        }
        return tipsObservable.observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler()).subscribe(ActionSubscribers.subscribeNext(new Action1<MovieTips>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void handleTips(MovieTips tips) {
                if (PatchProxy.isSupport(new Object[]{tips}, this, changeQuickRedirect, false, "c47450cc8928b24f246a74f7fae7c636", 4611686018427387904L, new Class[]{MovieTips.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{tips}, this, changeQuickRedirect, false, "c47450cc8928b24f246a74f7fae7c636", new Class[]{MovieTips.class}, Void.TYPE);
                } else {
                    MovieDetailHeaderBlock.this.showTips(tips);
                }
            }

            @Override
            public void call(MovieTips movieTips) {
                handleTips(movieTips);
            }
        }));
    }

    /**
     * Handles the two views that register this block as their listener, telling them apart by id.
     * Each case checks its tag type before using it.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "4375708889deca73bc63bc9898f33bf3", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "4375708889deca73bc63bc9898f33bf3", new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = view.getId();
        if (id == R.id.cnm_more) {
            if (view.getTag() instanceof Movie) {
                showNamePopup((Movie) view.getTag());
            }
        } else if (id == R.id.award_link && view.getTag() instanceof String) {
            // Builds web params from the award URL tag and starts the routed activity from this
            // view's context.
            MediumRouter.WebParams webParams = new MediumRouter.WebParams();
            webParams.url = (String) view.getTag();
            this.router.web(webParams);
            ActivityStarter.startActivity(getContext(), this.router.web(webParams));
        }
    }

    /**
     * The popup opens only when the context implements WindowTouchCallback, which receives the
     * view and the window parameters. Otherwise nothing happens.
     */
    private void showNamePopup(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, quickRedirect, false, "7fe778ea92861e1f457312ef9f2a5515", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, quickRedirect, false, "7fe778ea92861e1f457312ef9f2a5515", new Class[]{Movie.class}, Void.TYPE);
        } else if (movie != null && getContext() != null && (getContext() instanceof WindowTouchCallback)) {
            if (this.nameInfoView == null) {
                // Inflating with attachToRoot false gives layout params from this parent but
                // leaves the view detached, so it can be shown as its own window.
                this.nameInfoView = LayoutInflater.from(getContext()).inflate(R.layout.movie_detail_name_info, this, false);
                ((TextView) this.nameInfoView.findViewById(R.id.movie_cnm)).setText(movie.getNm());
            TextView enm = (TextView) this.nameInfoView.findViewById(R.id.movie_enm);
                if (TextUtils.isEmpty(movie.getEnm())) {
                    enm.setVisibility(GONE);
                } else {
                    enm.setVisibility(VISIBLE);
                    enm.setText(movie.getEnm());
                }
            }
            // The popup uses WRAP_CONTENT size. Type 1000 is FIRST_SUB_WINDOW and flag 8 is
            // FLAG_NOT_FOCUSABLE. Gravity 53 is TOP (48) combined with RIGHT (5), and format 1 is
            // PixelFormat.RGBA_8888.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = -2;
            params.height = -2;
            params.type = 1000;
            params.flags = 8;
            params.packageName = getContext().getPackageName();
            params.gravity = 53;
            params.format = 1;
            int[] location = new int[2];
            // Reads the on-screen position of the more indicator, which is used to place the popup
            // just under it.
            this.cnmMore.getLocationOnScreen(location);
            // A sub-window needs the token of the window that hosts cnmMore.
            params.token = this.cnmMore.getWindowToken();
            params.x = DensityUtils.dp2px(10.0f);
            // The popup sits 4 dp below the indicator and 10 dp in from the right edge. For
            // example, with a top of 300 px, a height of 40 px and density 3, y = 300 + 40 + 12 =
            // 352.
            params.y = location[1] + this.cnmMore.getHeight() + DensityUtils.dp2px(4.0f);
            ((WindowTouchCallback) getContext()).onTouchWindow(this.nameInfoView, params, true);
        }
    }
}
