/*
 * Builds and drives the movie header block shown above a cinema list. The static factory picks one
 * of three subclasses from the movie's release state and score, then binds the movie. The subclass
 * finishes the block through initLayout, which runs during construction, and updateForMovie, which
 * runs during binding. Construction inflates the shared layout and sets up the wish presenter.
 * bindMovie fills text, poster, badges, wish and score state, and installs click listeners. Static
 * on... methods take the view as an argument so outside code can drive private state. Each method
 * first checks PatchProxy; when it reports support, the call is dispatched through
 * changeQuickRedirect and the body is skipped.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.StringUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public abstract class MovieInfoView extends FrameLayout implements MovieWishPresenter.WishChangeListener {
    /**
     * Static, so one redirect target serves every instance and the static methods alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView arrowIcon;
    private TextView categoryText;
    private TextView commingTimeText;
    private TextView dateAreaText;
    private TextView englishNameText;
    /**
     * Public so PosterLayoutListener can cancel and replace pending blur work. On detach it is
     * unsubscribed for good, while shareSubscriptions is only cleared.
     */
    public rx.subscriptions.CompositeSubscription imageSubscriptions;
    private MovieImageLoader.ImageLoadCallback imageLoadCallback;
    private ImageView imax3dIcon;
    private View.OnClickListener infoClickListener;
    private LinearLayout infoLayout;
    /**
     * Run whenever an action needs a signed-in user; while it is null, those requests to sign in
     * are dropped.
     */
    public rx.functions.Action0 loginAction;
    private ILoginSession loginSession;
    /**
     * Set by bindMovie and read by the detail, trailer and share actions; it stays 0 until a
     * non-null movie is bound.
     */
    private long movieId;
    private TextView movieNameText;
    private ImageView posterImage;
    private View ratingLayout;
    private LinearLayout releasedUgcLayout;
    private LinearLayout releasedWishLayout;
    private CheckedTextView scoreCheck;
    private LinearLayout scoreLayout;
    private TextView scoreText;
    public rx.subscriptions.CompositeSubscription shareSubscriptions;
    private TextView shareTipText;
    private ImageView trailerIcon;
    private RelativeLayout trailerLayout;
    private CheckedTextView wishCheck;
    private MovieWishPresenter wishPresenter;
    private TextView wishText;

    /**
     * Called from the constructor chain after the shared layout is inflated, so it runs before any
     * subclass field initializers or constructor body.
     */
    public abstract void initLayout();

    /**
     * Called at the end of bindMovie, after the shared fields, wish and score state are set, so a
     * subclass can adjust on top of them.
     */
    public abstract void updateForMovie(Movie movie);

    public MovieInfoView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7c1b1b715bb0e750c7d7739dd2ca96b4", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7c1b1b715bb0e750c7d7739dd2ca96b4", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // These fields are assigned before initPresenter, so they already exist when initLayout
        // runs inside it.
        this.shareSubscriptions = new rx.subscriptions.CompositeSubscription();
        this.imageSubscriptions = new rx.subscriptions.CompositeSubscription();
        this.imageLoadCallback = new PosterImageCallback(this);
        this.infoClickListener = ActionClickListener.create(this);
        initPresenter();
    }

    /**
     * Chooses the subclass from the movie. A globally released movie gets ReleaseFeatureView. An
     * unreleased one with score 8.5 gets PreShowFeatureView, and so does any positive score such
     * as 0.1. An unreleased one with score 0 gets WishFeatureView.
     */
    public static MovieInfoView create(Context context, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{context, movie}, null, changeQuickRedirect, true, "e6f7a58827a91ef6ce53e437d2d0e1f0", 4611686018427387904L, new Class[]{Context.class, Movie.class}, MovieInfoView.class)) {
            return (MovieInfoView) PatchProxy.accessDispatch(new Object[]{context, movie}, null, changeQuickRedirect, true, "e6f7a58827a91ef6ce53e437d2d0e1f0", new Class[]{Context.class, Movie.class}, MovieInfoView.class);
        } else if (movie == null) {
            return new ReleaseFeatureView(context);
        } else {
            MovieInfoView infoView = movie.isGlobalReleased() ? new ReleaseFeatureView(context) : movie.getScore() > 0.0d ? new PreShowFeatureView(context) : new WishFeatureView(context);
            infoView.bindMovie(movie);
            return infoView;
        }
    }

    private void initPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13e73dc9bc9f75aa5c5fb7e9b2dec414", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13e73dc9bc9f75aa5c5fb7e9b2dec414", new Class[0], Void.TYPE);
            return;
        }
        // The login session is looked up once here and reused by score and wish clicks;
        // updateShareVisibility does its own lookup.
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        initViews();
        // Created after the views exist; registering this as listener routes the presenter's wish
        // changes to onChanged.
        this.wishPresenter = new MovieWishPresenter(getContext());
        this.wishPresenter.setListener(this);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3752b97a7e7e5e16b598cb5c24c6a9e9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3752b97a7e7e5e16b598cb5c24c6a9e9", new Class[0], Void.TYPE);
            return;
        }
        // Inflating with this frame as root attaches the layout to it and returns the frame
        // itself, so every lookup below searches this view's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_info_header_block, this);
        this.posterImage = (ImageView) view.findViewById(R.id.image);
        this.infoLayout = (LinearLayout) view.findViewById(R.id.movie_information_layout_right);
        this.trailerLayout = (RelativeLayout) view.findViewById(R.id.trailer_layout);
        this.movieNameText = (TextView) view.findViewById(R.id.movie_name);
        this.categoryText = (TextView) view.findViewById(R.id.category);
        this.dateAreaText = (TextView) view.findViewById(R.id.date_area);
        this.commingTimeText = (TextView) view.findViewById(R.id.comming_time);
        this.imax3dIcon = (ImageView) view.findViewById(R.id.imax3d_icon);
        this.arrowIcon = (ImageView) view.findViewById(R.id.arrow);
        this.releasedUgcLayout = (LinearLayout) view.findViewById(R.id.movie_released);
        this.releasedWishLayout = (LinearLayout) view.findViewById(R.id.released_wish_layout);
        this.wishText = (TextView) view.findViewById(R.id.released_wish_text);
        this.wishCheck = (CheckedTextView) view.findViewById(R.id.released_wish);
        this.scoreLayout = (LinearLayout) view.findViewById(R.id.score_layout);
        this.scoreText = (TextView) view.findViewById(R.id.score_text);
        this.scoreCheck = (CheckedTextView) view.findViewById(R.id.score);
        this.trailerIcon = (ImageView) view.findViewById(R.id.trailer_icon);
        this.englishNameText = (TextView) view.findViewById(R.id.english_name);
        this.ratingLayout = view.findViewById(R.id.ll_rating_layout);
        this.shareTipText = (TextView) view.findViewById(R.id.tv_share_tip);
        // Flat backdrop color that stays until a blurred poster replaces it through
        // PosterLayoutListener.
        setBackgroundResource(R.color.movie_color_8c000000);
        // Runs last, so the subclass finds every field above already resolved.
        initLayout();
    }

    private void setScoreState(boolean scored, String text) {
        if (PatchProxy.isSupport(new Object[]{new Byte(scored ? (byte) 1 : (byte) 0), text}, this, changeQuickRedirect, false, "b96f0f4f746572a22d1a39dea40f8929", 4611686018427387904L, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(scored ? (byte) 1 : (byte) 0), text}, this, changeQuickRedirect, false, "b96f0f4f746572a22d1a39dea40f8929", new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
            return;
        }
        this.scoreCheck.setChecked(scored);
        this.scoreText.setText(text);
    }

    private void openMovieDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4d6299d0babca8ab97ab4d9a9dba2f6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4d6299d0babca8ab97ab4d9a9dba2f6", new Class[0], Void.TYPE);
            return;
        }
        // Uses the stored movieId, so it opens whichever movie was bound last, with an empty
        // second argument.
        getContext().startActivity(MovieRouter.movieDetailIntent(this.movieId, ""));
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("module_name", "detail");
        MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_DETAIL"), valLab);
    }

    private void trackPreviewClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87560d69570763642fc50997cc1353a1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87560d69570763642fc50997cc1353a1", new Class[0], Void.TYPE);
        } else if (this.arrowIcon != null && this.arrowIcon.getVisibility() == 0) {
            Map<String, Object> valLab = new HashMap<>();
            valLab.put("module_name", "preview");
            MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_PREVIEW"), valLab);
        }
    }

    public void bindMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "5c06428590b3ea9f47acc19a16b359cf", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "5c06428590b3ea9f47acc19a16b359cf", new Class[]{Movie.class}, Void.TYPE);
        } else if (movie == null) {
            setVisibility(8);
            Toast.makeText(getContext(), CopyWriterManager.getInstance().getString(R.string.movie_loading_fail_try_afterwhile), 0).show();
        } else {
            // Visibility is reset here in case an earlier null bind hid the block.
            setVisibility(0);
            this.movieId = movie.getId();
            // Both branches replace the trailer area's listener, so a rebind never keeps the one
            // set for a previous movie.
            if (movie.hasVideo()) {
                setTrailerIconVisibility(0);
                this.trailerLayout.setOnClickListener(MovieClickListener.create(this, movie));
            } else {
                setTrailerIconVisibility(8);
                this.trailerLayout.setOnClickListener(TertiaryClickListener.create(this));
            }
            // Without an image URL no load starts, so the poster and the backdrop keep whatever
            // they showed before.
            if (!TextUtils.isEmpty(movie.getImg())) {
                MovieImageLoaderHolder.getLoader().loadBitmap(getContext(), movie.getImg(), "/440.267/", this.imageLoadCallback);
            }
            setTextSafely(this.movieNameText, movie.getName());
            setTextSafely(this.categoryText, getCategoryText(movie));
            setTextSafely(this.englishNameText, movie.getEnglishName());
            setTextSafely(this.dateAreaText, movie.getCountyDurText(getResources()));
            // Release text counts as empty when it is null, empty or the literal word null in any
            // case. In that case the line is hidden and setTextSafely is not called.
            if (isEmptyText(movie.getReleaseText())) {
                this.commingTimeText.setVisibility(8);
            } else {
                this.commingTimeText.setVisibility(0);
                setTextSafely(this.commingTimeText, movie.getReleaseText());
            }
            // Badge, wish and score state are set before updateForMovie so the subclass acts last.
            setIMax3DImage(movie);
            setMovieWishInfo(movie);
            setMovieScoreInfo(movie);
            updateForMovie(movie);
            // The arrow and the info area share one listener, created once in the constructor.
            this.arrowIcon.setOnClickListener(this.infoClickListener);
            this.infoLayout.setOnClickListener(this.infoClickListener);
        }
    }

    /**
     * Static accessor that lets PosterImageCallback reach the private poster view.
     */
    public static ImageView getPosterView(MovieInfoView view) {
        return view.posterImage;
    }

    /**
     * Static entry point taking the view explicitly; it only forwards to playTrailer, which checks
     * the movie again.
     */
    public static void onTrailerClicked(MovieInfoView view, Movie movie, View v) {
        Object[] objArr = {view, movie, v};
        Class<?>[] clsArr = {MovieInfoView.class, Movie.class, View.class};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a5ff490bc0c263a3f66f3c92315deba3", 4611686018427387904L, clsArr, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, movie, v}, null, changeQuickRedirect, true, "a5ff490bc0c263a3f66f3c92315deba3", clsArr, Void.TYPE);
            return;
        }
        view.playTrailer(movie);
    }

    /**
     * Poster clicks and info clicks (below) both end in openMovieDetail.
     */
    public static void onPosterClicked(MovieInfoView view, View v) {
        Object[] objArr = {view, v};
        Class<?>[] clsArr = {MovieInfoView.class, View.class};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9a8c299ca6839cd061d0560603e2fc69", 4611686018427387904L, clsArr, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, v}, null, changeQuickRedirect, true, "9a8c299ca6839cd061d0560603e2fc69", clsArr, Void.TYPE);
            return;
        }
        view.openMovieDetail();
    }

    public static void onInfoClicked(MovieInfoView view, View v) {
        Object[] objArr = {view, v};
        Class<?>[] clsArr = {MovieInfoView.class, View.class};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d3d288fad0c93714f0da53cdeb39f825", 4611686018427387904L, clsArr, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, v}, null, changeQuickRedirect, true, "d3d288fad0c93714f0da53cdeb39f825", clsArr, Void.TYPE);
            return;
        }
        view.openMovieDetail();
    }

    private void playTrailer(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "237f98c04f258bba2a4a3b383c4c50ec", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "237f98c04f258bba2a4a3b383c4c50ec", new Class[]{Movie.class}, Void.TYPE);
        } else if (movie != null && movie.hasVideo()) {
            // The second argument is fixed at 0L. Starting the trailer is followed by the preview
            // event, which is logged only while the arrow is shown.
            Intent intent = MovieRouter.trailerIntent(this.movieId, 0L);
            getContext().startActivity(intent);
            trackPreviewClick();
        }
    }

    private boolean isEmptyText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "3d756f876dd91d4aa604102229de1d65", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "3d756f876dd91d4aa604102229de1d65", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // For example null, "" and "NULL" all count as empty, while " " does not, since
        // TextUtils.isEmpty checks length only.
        return TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text);
    }

    private void setMovieScoreInfo(Movie movie) {
        // act_type is 0 for an unscored movie and 1 once scored. The value is captured into the
        // click listener at bind time, so it stays fixed until the next bind.
        int act_type = 0;
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "aefb16eeafea167aa6c5b118c02caf62", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "aefb16eeafea167aa6c5b118c02caf62", new Class[]{Movie.class}, Void.TYPE);
        } else if (movie != null) {
            if (movie.isScored()) {
                setScoreState(true, movie.getScoreStr(getContext()));
                act_type = 1;
            } else {
                setScoreState(false, CopyWriterManager.getInstance().getString(R.string.movie_score_btn));
            }
            this.scoreLayout.setOnClickListener(PositionedMovieClickListener.create(this, movie, act_type));
        }
    }

    /**
     * Requires a signed-in user; otherwise it asks for login and returns without opening the
     * review screen or logging anything. The review intent uses the id of the captured movie, and
     * the event carries the act_type chosen at bind time.
     */
    public static void onScoreClicked(MovieInfoView view, Movie movie, int actType, View v) {
        Object[] objArr = {view, movie, new Integer(actType), v};
        Class<?>[] clsArr = {MovieInfoView.class, Movie.class, Integer.TYPE, View.class};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d754b09555196b3c1c63e7f66378e6f6", 4611686018427387904L, clsArr, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, movie, new Integer(actType), v}, null, changeQuickRedirect, true, "d754b09555196b3c1c63e7f66378e6f6", clsArr, Void.TYPE);
            return;
        }
        if (!view.loginSession.isLogin()) {
            view.onLoginRequired();
            return;
        }
        view.getContext().startActivity(MovieRouter.movieReviewIntent(movie.getId()));
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("module_name", "score");
        valLab.put("act_type", Integer.valueOf(actType));
        MovieStatistics.sendView(MovieStatistics.getText(view.getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_SCORE"), valLab);
    }

    /**
     * Shows the wish state from the movie and rebinds the wish area's listener to that movie; a
     * null movie leaves everything as it was.
     */
    public void setMovieWishInfo(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "1c3ea756d9b4aa73623fdd6da1729070", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "1c3ea756d9b4aa73623fdd6da1729070", new Class[]{Movie.class}, Void.TYPE);
        } else if (movie != null) {
            if (movie.isMovieWished()) {
                this.wishCheck.setChecked(true);
                this.wishText.setText(CopyWriterManager.getInstance().getString(R.string.movie_wished));
            } else {
                this.wishCheck.setChecked(false);
                this.wishText.setText(CopyWriterManager.getInstance().getString(R.string.movie_wish_people));
            }
            this.releasedWishLayout.setOnClickListener(MovieViewClickListener.create(this, movie));
        }
    }

    /**
     * Toggles using this view's own check box and label, so the two always change together.
     */
    public static void onWishClicked(MovieInfoView view, Movie movie, View v) {
        Object[] objArr = {view, movie, v};
        Class<?>[] clsArr = {MovieInfoView.class, Movie.class, View.class};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2aafd300eee3adc0455d57073164f924", 4611686018427387904L, clsArr, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, movie, v}, null, changeQuickRedirect, true, "2aafd300eee3adc0455d57073164f924", clsArr, Void.TYPE);
            return;
        }
        view.toggleWish(view.wishCheck, view.wishText, movie);
    }

    /**
     * Updates the UI before any request returns. A checked box is unchecked and a request with 0
     * is sent, with no login check. An unchecked box with a signed-in user is checked and a
     * request with 1 is sent. Without a signed-in user, the box stays unchecked, a cancel event is
     * logged and login is requested; no request is sent.
     */
    private void toggleWish(CheckedTextView checkedTextView, TextView wishBtn, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{checkedTextView, wishBtn, movie}, this, changeQuickRedirect, false, "3f137e84c3ebb43a49cfd4a2fc8eea40", 4611686018427387904L, new Class[]{CheckedTextView.class, TextView.class, Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{checkedTextView, wishBtn, movie}, this, changeQuickRedirect, false, "3f137e84c3ebb43a49cfd4a2fc8eea40", new Class[]{CheckedTextView.class, TextView.class, Movie.class}, Void.TYPE);
        } else if (checkedTextView.isChecked()) {
            checkedTextView.setChecked(false);
            wishBtn.setText(CopyWriterManager.getInstance().getString(R.string.movie_wish_people));
            Map<String, Object> valLab = new HashMap<>();
            valLab.put("act_type", "0");
            MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_CANCALE_WISH"), valLab);
            this.wishPresenter.updateWish(movie.getId(), 0, FlagCallbackFirst.create(this));
        } else if (this.loginSession.isLogin()) {
            wishBtn.setText(CopyWriterManager.getInstance().getString(R.string.movie_wished));
            Map<String, Object> valLab2 = new HashMap<>();
            valLab2.put("act_type", "1");
            MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_WISH"), valLab2);
            checkedTextView.setChecked(true);
            this.wishPresenter.updateWish(movie.getId(), 1, FlagCallbackSecond.create(this));
        } else {
            checkedTextView.setChecked(false);
            Map<String, Object> valLab3 = new HashMap<>();
            valLab3.put("act_type", "0");
            MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_CANCALE_WISH"), valLab3);
            onLoginRequired();
        }
    }

    /**
     * Does nothing until setLoginAction has supplied an action.
     */
    private void onLoginRequired() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2220df6ab865c4dfb1777ece518d787f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2220df6ab865c4dfb1777ece518d787f", new Class[0], Void.TYPE);
        } else if (this.loginAction != null) {
            this.loginAction.call();
        }
    }

    public void setLoginAction(rx.functions.Action0 loginAction) {
        this.loginAction = loginAction;
    }

    /**
     * Showing starts a fetch of the record count for the user id from a fresh login session
     * lookup, run through RxSchedulers' transformer. Its subscription joins shareSubscriptions, so
     * detaching cancels it, and each call with true starts another fetch. Hiding only sets the
     * layout to GONE and leaves a pending fetch running.
     */
    private void updateShareVisibility(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b582271f694c76a99f7b2d6a342642f9", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b582271f694c76a99f7b2d6a342642f9", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (visible) {
            ILoginSession loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
            this.shareSubscriptions.add(MovieShareService.getInstance().fetchRecordCount(loginSession.getUserId()).compose(RxSchedulers.<MovieRecordCount>observableTransformer()).subscribe(MovieRecordCountAction.create(this), ErrorAction.create(this)));
            this.ratingLayout.setVisibility(0);
            this.ratingLayout.setOnClickListener(SecondaryClickListener.create(this));
        } else {
            this.ratingLayout.setVisibility(8);
        }
    }

    /**
     * Fills the tip from the string resource, with a fixed first format argument and the fetched
     * markedCount as the second; a count of 12 is placed as that second argument.
     */
    public static void showShareCount(MovieInfoView view, MovieRecordCount movieCount) {
        Object[] objArr = {view, movieCount};
        Class<?>[] clsArr = {MovieInfoView.class, MovieRecordCount.class};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4eb19b822a0f6fcc4dc0b7e63729d926", 4611686018427387904L, clsArr, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, movieCount}, null, changeQuickRedirect, true, "4eb19b822a0f6fcc4dc0b7e63729d926", clsArr, Void.TYPE);
            return;
        }
        view.shareTipText.setText(view.getContext().getString(R.string.movie_comment_share_count, "我", Integer.valueOf(movieCount.markedCount)));
    }

    /**
     * On any fetch error the tip falls back to a plain text without a count; the throwable is not
     * inspected.
     */
    public static void showShareError(MovieInfoView view, Throwable throwable) {
        Object[] objArr = {view, throwable};
        Class<?>[] clsArr = {MovieInfoView.class, Throwable.class};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4615fdfa3be1d02ae6292d52f4b06c3c", 4611686018427387904L, clsArr, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, throwable}, null, changeQuickRedirect, true, "4615fdfa3be1d02ae6292d52f4b06c3c", clsArr, Void.TYPE);
            return;
        }
        view.shareTipText.setText(view.getContext().getString(R.string.movie_share_wish_text));
    }

    /**
     * Logs the click with the bound movieId before opening the share screen for that same id.
     */
    public static void onShareClicked(MovieInfoView view, View v) {
        Object[] objArr = {view, v};
        Class<?>[] clsArr = {MovieInfoView.class, View.class};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "918960a77aa934554226c1424e6b0a70", 4611686018427387904L, clsArr, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, v}, null, changeQuickRedirect, true, "918960a77aa934554226c1424e6b0a70", clsArr, Void.TYPE);
            return;
        }
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("movie_id", Long.valueOf(view.movieId));
        MovieStatistics.sendClick("b_xkdk4dn5", valLab);
        view.getContext().startActivity(MovieRouter.wishShareIntent(view.movieId));
    }

    private String getCategoryText(Movie movie) {
        // Returns the category, or "" when StringUtils treats it as empty or a null string, so the
        // text setter never receives null from here.
        return !PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "d3b7aaf180b3e648cd9d0220a8991e03", 4611686018427387904L, new Class[]{Movie.class}, String.class) ? !StringUtils.isEmptyOrNullString(movie.getCategory()) ? movie.getCategory() : "" : (String) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "d3b7aaf180b3e648cd9d0220a8991e03", new Class[]{Movie.class}, String.class);
    }

    /**
     * Only called from bindMovie with a non-null movie, and a null or empty version leaves the
     * badge as it was. "3D" is matched case-sensitively, while IMAX is matched after upper-casing.
     * So "IMAX 3D" gives the IMAX icon, "3D" the 3D icon and "imax" the IMAX 2D icon, while "2D"
     * or "3d" hide the badge.
     */
    private void setIMax3DImage(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "e42d53bf8fd99a9c60f1bf907778d1e7", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "e42d53bf8fd99a9c60f1bf907778d1e7", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        String version = movie.getVersion();
        if (!TextUtils.isEmpty(version)) {
            if (version.contains("3D") && version.toUpperCase().contains("IMAX")) {
                this.imax3dIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_ic_movie_list_lable_type_imax));
            } else if (version.contains("3D")) {
                this.imax3dIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_ic_movie_list_lable_type_3d));
            } else if (version.toUpperCase().contains("IMAX")) {
                this.imax3dIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_ic_movie_list_lable_type_imax_2d));
            } else {
                this.imax3dIcon.setVisibility(8);
            }
        }
    }

    private void setTextSafely(TextView textView, String content) {
        if (!PatchProxy.isSupport(new Object[]{textView, content}, this, changeQuickRedirect, false, "4da966ea283e06adfcd2a4a78ee44996", 4611686018427387904L, new Class[]{TextView.class, String.class}, Void.TYPE)) {
            // Delegates to ViewUtils.setTextOrGone, so empty content can leave the field hidden.
            ViewUtils.setTextOrGone(textView, content);
        } else {
            PatchProxy.accessDispatch(new Object[]{textView, content}, this, changeQuickRedirect, false, "4da966ea283e06adfcd2a4a78ee44996", new Class[]{TextView.class, String.class}, Void.TYPE);
        }
    }

    private void setTrailerIconVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "57ce0cd7de93c530a4e2e333dc4895d5", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "57ce0cd7de93c530a4e2e333dc4895d5", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.trailerIcon.setVisibility(visibility);
        }
    }

    @Override // com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieWishPresenter.WishChangeListener
    public void onChanged(long movieId, int isWished) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Integer(isWished)}, this, changeQuickRedirect, false, "ce36f2dd03011e8b11effa6e34bf2733", 4611686018427387904L, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Integer(isWished)}, this, changeQuickRedirect, false, "ce36f2dd03011e8b11effa6e34bf2733", new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Every wish change hides the share entry first. The presenter calls this only when a
        // request fails, with the type it asked for, so the check state and label are reverted:
        // they follow isWished == 0.
        updateShareVisibility(false);
        // For example isWished 1 unchecks the box and restores the invite label, while isWished 0
        // checks it and shows the wished label.
        boolean isLiked = isWished == 0;
        this.wishCheck.setChecked(isLiked);
        if (isLiked) {
            this.wishText.setText(CopyWriterManager.getInstance().getString(R.string.movie_wished));
        } else {
            this.wishText.setText(CopyWriterManager.getInstance().getString(R.string.movie_wish_people));
        }
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc353bcfc1a89abf83e5d7fcbfb81d8b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc353bcfc1a89abf83e5d7fcbfb81d8b", new Class[0], Void.TYPE);
        } else {
            super.onAttachedToWindow();
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eadf56abf5045cf2e70c582e56b36108", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eadf56abf5045cf2e70c582e56b36108", new Class[0], Void.TYPE);
            return;
        }
        // Teardown runs in order: presenter work first, then share fetches via clear, which keeps
        // that composite usable if the view attaches again. Image work goes next via unsubscribe;
        // after it, any blur added to imageSubscriptions is unsubscribed as soon as it is added.
        // super runs last.
        if (this.wishPresenter != null) {
            this.wishPresenter.unsubscribe();
        }
        this.shareSubscriptions.clear();
        this.imageSubscriptions.unsubscribe();
        super.onDetachedFromWindow();
    }

    public LinearLayout getReleasedUgcLayout() {
        return this.releasedUgcLayout;
    }

    public ImageView getMovieTrailerIcon() {
        return this.trailerIcon;
    }

    public RelativeLayout getTrailerLayout() {
        return this.trailerLayout;
    }

    /**
     * This and the next static setter both forward to updateShareVisibility unchanged.
     */
    public static void setShareVisibleFromLogin(MovieInfoView view, boolean visible) {
        view.updateShareVisibility(visible);
    }

    public static void setShareVisibleForced(MovieInfoView view, boolean visible) {
        view.updateShareVisibility(visible);
    }
}
