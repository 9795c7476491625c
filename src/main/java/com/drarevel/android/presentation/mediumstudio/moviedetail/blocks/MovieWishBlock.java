/*
 * Shows the wish, watching and score controls on a movie detail page, and turns taps on them into
 * requests and screen launches. setMovie stores a MovieFake, copies its wish and watching flags
 * into fields and calls render. render rebuilds the children from one of three layouts, chosen by
 * the viewed state and the movie style. setViewed and setComment change the stored movie and
 * render again. onClick needs a logged-in session, then routes by view id to toggleWish,
 * toggleWatch or a comment screen, and after a successful toggle showTips points the share arrow
 * at the tapped button.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.common.view.author.AuthorImageView;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieDetailUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieStateUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieFake;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.presentation.mediumstudio.shortcomment.MYShareMovieWishActivity;
import com.drarevel.android.presentation.mediumstudio.shortcomment.MYShareShortCommentActivity;
import com.drarevel.android.presentation.mediumstudio.shortcomment.MovieWishShareFragment;
import com.drarevel.android.presentation.mediumstudio.shortcomment.ShareMovieCommentFragment;
import com.drarevel.android.presentation.mediumstudio.utils.ScoreTextUtils;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.ImageAnimUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * The view fields hold whatever the last render found. A field stays null, or keeps its old view,
 * until a layout containing that view is inflated, which is why setWished and setWatching check
 * their views before touching them.
 */
public class MovieWishBlock extends RelativeLayout implements View.OnClickListener {
    private View leftLayout;
    private LinearLayout middleLayout;
    private ILoginSession loginSession;
    private MediumRouter router;

    private MovieFake movie;

    /**
     * Mirror the movie's wish and watching flags: setMovie sets them from the server values and
     * the setters update them, but only while the matching views exist.
     */
    private boolean wished;
    private boolean watching;

    private TextView middleButton;
    private TextView leftButton;
    private ImageView wishImg;
    private ImageView watchingImg;

    /**
     * One-shot flag. toggleWish sets it on success, and the next setWished call uses it to animate
     * the icon change once, then clears it.
     */
    private boolean animateWish = false;
    private ArrowShareTipsView arrowShareTips;

    private TextView tipsText;
    private TextView myScore;
    private View scoreText;
    private RatingBar ratingBar;
    private View shareButton;
    private View editButton;


    public MovieWishBlock(Context context) {
        this(context, null);
        // If a replacement implementation is registered in changeQuickRedirect, the call is
        // forwarded to it. In this constructor the check runs only after the chained constructor
        // has already finished.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "263c675a7694997081f2a0daace87327", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "263c675a7694997081f2a0daace87327", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieWishBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8af2889d2b354d994a9d45ab99fdbcf6", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8af2889d2b354d994a9d45ab99fdbcf6", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieWishBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When the check matches here, the forwarded call replaces the rest of the body, so the
        // service lookups below are skipped. Every guarded method in this class follows the same
        // check-then-return pattern.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "edffcb24465fd6a19a4e6a3cd0b2da61", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "edffcb24465fd6a19a4e6a3cd0b2da61", new Class[]{Context.class, AttributeSet.class, int.class}, Void.TYPE);
            return;
        }
        // The login session serves the login check in onClick, the avatar URL and the user id for
        // the share screen. The router builds the intent for the comment editor.
        loginSession = (ILoginSession) ServiceProviderLoader.getProvider(context, ILoginSession.class);
        router = (MediumRouter) ServiceProviderLoader.getProvider(context, MediumRouter.class);
    }

    private void render() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9c074d3c131cd350ff98d9f098ca1b4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9c074d3c131cd350ff98d9f098ca1b4", new Class[0], Void.TYPE);
            return;
        }
        // Clears the old children first so repeated render calls replace the layout instead of
        // stacking copies. With a null movie the block is simply left empty.
        removeAllViews();

        if (movie == null) {
            return;
        }
        // Viewed state 0 shows the button row and 1 shows the score panel. Any other value leaves
        // the block empty after the clear above.
        if (movie.getViewedSt() == 0) {
            // Style 0 has no watching button; styles 1 and 2 add the middle button; any other
            // style inflates nothing and leaves the block empty.
            if (movie.getMovieStyle() == 0) {
                inflate(getContext(), R.layout.wish_score_independent, this);
                leftButton = (TextView) findViewById(R.id.btn_left);
                TextView mRightButton = (TextView) findViewById(R.id.btn_right);
                wishImg = (ImageView) findViewById(R.id.wish_img);
                ImageView mRateImg = (ImageView) findViewById(R.id.rate_img);
                leftLayout = (LinearLayout) findViewById(R.id.fl_left);
                LinearLayout mRightLayout = (LinearLayout) findViewById(R.id.fl_right);
                leftLayout.setOnClickListener(this);
                mRightLayout.setOnClickListener(this);
                // Re-applies the stored flag to the newly found views. An earlier setWished call
                // made before these views existed returned without drawing anything.
                setWished(wished);
            } else if (movie.getMovieStyle() == 1 || movie.getMovieStyle() == 2) {
                inflate(getContext(), R.layout.wish_watching_score_independent, this);
                leftButton = (TextView) findViewById(R.id.btn_left);
                middleButton = (TextView) findViewById(R.id.btn_middle);
                TextView mRightButton = (TextView) findViewById(R.id.btn_right);
                wishImg = (ImageView) findViewById(R.id.wish_img);
                watchingImg = (ImageView) findViewById(R.id.watching_img);
                ImageView mRateImg = (ImageView) findViewById(R.id.rate_img);
                leftLayout = (LinearLayout) findViewById(R.id.fl_left);
                middleLayout = (LinearLayout) findViewById(R.id.fl_middle);
                LinearLayout mRightLayout = (LinearLayout) findViewById(R.id.fl_right);
                leftLayout.setOnClickListener(this);
                middleLayout.setOnClickListener(this);
                mRightLayout.setOnClickListener(this);
                setWished(wished);
                // Same re-apply for the watching flag, which only this layout has views for.
                setWatching(watching);
            } else {
                return;
            }
            // Both button layouts must contain this view, because it is looked up after either
            // branch and used by showTips.
            arrowShareTips = (ArrowShareTipsView) findViewById(R.id.arrowShareTipsView);
            arrowShareTips.setTypeFactory(new ArrowShareTipsView.ShareTipsFactory() {
                @Override
                public Intent createShareIntent(Context context) {
                    // The analytics event is logged only when a movie is present. The intent
                    // carries the movie id for the wish share screen.
                    if (movie != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("movieId", movie.getId());
                        ((IAnalyseClient) ServiceProviderLoader.getProvider(MovieWishBlock.this.getContext(), IAnalyseClient.class)).logMge("b_36qlfr2t", map);
                    }

                    Intent intent = new Intent(getContext(), MYShareMovieWishActivity.class);
                    intent.putExtras(MovieWishShareFragment.putMovieId(new Bundle(), movie.getId()));
                    return intent;
                }

                @Override
                public void onShareError(Throwable throwable, TextView textView) {
                    // Falls back to a style-specific share text: style 1 and style 2 each have
                    // their own string, and all other styles or a null movie get the default one.
                    if (movie == null) {
                        textView.setText(getContext().getString(R.string.share_wish_text));
                        return;
                    }
                    if (movie.getMovieStyle() == 1) {
                        textView.setText(getContext().getString(R.string.share_wish_tv_text));
                    } else if (movie.getMovieStyle() == 2) {
                        textView.setText(getContext().getString(R.string.share_wish_variety_text));
                    } else {
                        textView.setText(getContext().getString(R.string.share_wish_text));
                    }
                }
            });
        } else if (movie.getViewedSt() == 1) {
            inflate(getContext(), R.layout.wish_score_combine_has_score, this);
            ViewGroup layoutScore = (ViewGroup) findViewById(R.id.layout_score);
            AuthorImageView authorImageView = (AuthorImageView) layoutScore.findViewById(R.id.avatar);
            // The session avatar URL is converted to a 37 by 37 webp variant before loading.
            authorImageView.setImageUrl(ImageQualityUtils.toSizedWebpUrl(loginSession.getAvatarUrl(), new int[]{37, 37}));
            layoutScore.findViewById(R.id.avatar).setOnClickListener(this);
            layoutScore.setOnClickListener(this);
            tipsText = (TextView) findViewById(R.id.tips_text);
            myScore = (TextView) findViewById(R.id.my_score);
            scoreText = findViewById(R.id.score_text);
            ratingBar = (RatingBar) findViewById(R.id.fiveScoreStarsView);
            shareButton = findViewById(R.id.share_button);
            editButton = findViewById(R.id.edit_score_button);

            // The stored score is halved, so doubling it and truncating gives the displayed value.
            // For example, 4.5 becomes 9 and 3.0 becomes 6, while 0.4 becomes 0 and falls into the
            // unscored branch.
            int score = (int) (movie.getMysc() * 2);
            if (score > 0) {
                tipsText.setText("看过啦，" + ScoreTextUtils.getRateRangeText(getContext(), score) + "！我评 ");
                myScore.setText(String.valueOf(score));
                myScore.setVisibility(VISIBLE);
                scoreText.setVisibility(VISIBLE);
                // The star bar takes half the displayed value back: 9 shows as 4.5 stars.
                ratingBar.setRating(score / 2f);
                shareButton.setVisibility(VISIBLE);
                editButton.setVisibility(GONE);
            } else {
                // With no score, the score text and share button are hidden and the edit button is
                // shown instead.
                tipsText.setText("看过啦,快来打个分吧");
                myScore.setVisibility(GONE);
                scoreText.setVisibility(GONE);
                ratingBar.setRating(0);
                shareButton.setVisibility(GONE);
                editButton.setVisibility(VISIBLE);
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public void setMovie(MovieFake movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "68fe253fb43a62d03f5defbf6bd31c52", 4611686018427387904L, new Class[]{MovieFake.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "68fe253fb43a62d03f5defbf6bd31c52", new Class[]{MovieFake.class}, Void.TYPE);
            return;
        }
        // A null movie is stored but render is not called, so the current children stay on screen.
        this.movie = movie;
        if (movie != null) {
            this.wished = movie.getWishst() == 1;
            this.watching = movie.bingeWatchst == 1;
            render();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d2c1cc5cbf36ffd217525f0091a05208", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d2c1cc5cbf36ffd217525f0091a05208", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Taps made while logged out only start the login flow and are then dropped; the user must
        // tap again after logging in.
        if (!loginSession.isLogin()) {
            loginSession.login(v.getContext(), null);
            return;
        }
        if (movie == null)
            return;

        int id = v.getId();
        if (id == R.id.fl_left) {
            toggleWish();
        } else if (id == R.id.fl_middle) {
            toggleWatch();
        } else if (id == R.id.fl_right) {
            openEditComment();
        } else if (id == R.id.avatar) {
            // 点击头像不做处理
        } else if (id == R.id.layout_score) {
            // The share page opens only when both a short comment id and a score exist; otherwise
            // the tap goes to the editor.
            if (movie.myShortCommentId > 0 && movie.getMysc() > 0) {
                openShortComment();
            } else {
                openEditComment();
            }
        }
    }

    private void toggleWatch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73755c2d13cbebadc31112ab78ffba8b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73755c2d13cbebadc31112ab78ffba8b", new Class[0], Void.TYPE);
            return;
        }
        // The target state is the opposite of the current flag, captured once so every callback
        // agrees on it.
        boolean enabled = !watching;
        MovieDetailRepository.MovieStateRequest request = new MovieDetailRepository.MovieStateRequest();
        request.movieId = movie.getId();
        request.enabled = enabled;
        new MovieDetailUseCase(DefaultSchedulerProvider.INSTANCE, MovieDetailRepositoryFactory.create(getContext()))
                .execute(new UseCaseRequest<>(request))
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The UI flips before the request completes. The middle button is made
                        // unclickable until the request either finishes or fails.
                        setWatching(enabled);
                        middleLayout.setClickable(false);
                    }

                    @Override
                    public void onCompleted() {
                        middleLayout.setClickable(true);
                        // On success the share arrow points at the middle button, using index 1.
                        showTips(enabled, middleLayout, 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the optimistic change is rolled back to the previous state,
                        // and a toast names the failed direction.
                        setWatching(!enabled);
                        middleLayout.setClickable(true);
                        Toast.makeText(getContext(), enabled ? "在追失败" : "取消在追失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Long value) {
                    }
                });
    }


    public void setWatching(boolean watching) {
        if (PatchProxy.isSupport(new Object[]{new Byte(watching ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5c5d4ca536a5bc1d4f082e391f85d830", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(watching ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5c5d4ca536a5bc1d4f082e391f85d830", new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // Without the watching views this method returns before storing the flag, so the watching
        // field keeps its old value.
        if (middleButton == null || watchingImg == null) {
            return;
        }
        this.watching = watching;
        middleButton.setText(watching ? "正在追" : "在追");
        watchingImg.setImageResource(watching ? R.drawable.ic_watching : R.drawable.ic_unwatching);
    }

    private void toggleWish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bda23fb1e40138f60fada0addc12cfd8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bda23fb1e40138f60fada0addc12cfd8", new Class[0], Void.TYPE);
            return;
        }
        // The analytics event is chosen by the direction of the change and logged before the
        // request is sent.
        boolean enabled = !wished;
        Map<String, Object> map = new HashMap<>();
        map.put("movieId", movie.getId());
        ((IAnalyseClient) ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class)).logMge(enabled ? "b_rjonirtp" : "b_jzu4fxef", map);

        MovieDetailRepository.MovieFlagRequest request = new MovieDetailRepository.MovieFlagRequest();
        request.movieId = movie.getId();
        request.enabled = enabled;
        new MovieStateUseCase(DefaultSchedulerProvider.INSTANCE, MovieDetailRepositoryFactory.create(getContext()))
                .execute(new UseCaseRequest<>(request))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The left button is disabled for the length of the request. The wish flag
                        // and label are not changed up front here.
                        leftLayout.setEnabled(false);
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted does not change wished itself. It only arms the animation
                        // for the next setWished call, which must come from elsewhere.
                        animateWish = true;
                        showTips(enabled, leftLayout, 0);
                        if (!enabled) {
                            // The snackbar appears only when the wish is removed. Adding a wish
                            // shows the share arrow instead, through showTips.
                            SnackbarUtils.showMessage(getContext(), "已取消想看");
                        }
                        leftLayout.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing was changed before the request, so an error only re-enables the
                        // button.
                        leftLayout.setEnabled(true);
                    }

                    @Override
                    public void onNext(Boolean value) {

                    }
                });
    }

    public void setWished(boolean wished) {
        if (PatchProxy.isSupport(new Object[]{new Byte(wished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3ccc6b759e77b67c60a9ad8823174b48", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(wished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3ccc6b759e77b67c60a9ad8823174b48", new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // Returns before storing the flag if the wish views are missing, just as setWatching does.
        if (leftButton == null || wishImg == null) {
            return;
        }
        this.wished = wished;
        leftButton.setText(wished ? "已想看" : "想看");

        // The animated switch is used once after a successful toggle; every other call sets the
        // icon directly.
        if (animateWish) {
            animateWish = false;
            Drawable target = getResources().getDrawable(wished ? R.drawable.ic_movie_detail_wish_on : R.drawable.ic_movie_detail_wish_off);
            ImageAnimUtils.animateSwitch(wishImg, target, 800, 1.5f);
        } else {
            wishImg.setImageResource(wished ? R.drawable.ic_movie_detail_wish_on : R.drawable.ic_movie_detail_wish_off);
        }
    }

    public void setViewed(boolean viewed) {
        if (PatchProxy.isSupport(new Object[]{new Byte(viewed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f47685b8f6eb5ac7ad31b80fc589b4eb", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(viewed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f47685b8f6eb5ac7ad31b80fc589b4eb", new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // Maps the boolean to the 0 or 1 viewed state. The block is re-rendered only when that
        // state actually changes.
        int viewedSt = viewed ? 1 : 0;
        if (movie != null && movie.getViewedSt() != viewedSt) {
            movie.setViewedSt(viewedSt);
            render();
        }
    }

    public void setComment(MovieComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, "f8af12609bd9fc05d2ba5d6c219df698", 4611686018427387904L, new Class[]{MovieComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, "f8af12609bd9fc05d2ba5d6c219df698", new Class[]{MovieComment.class}, Void.TYPE);
            return;
        }
        if (movie != null) {
            // 有评分或短评内容时视为已看过
            if (comment != null && (comment.score > 0 || !TextUtils.isEmpty(comment.content))) {
                movie.setViewedSt(1);
            }
            // The comment score is halved into the movie score, and render doubles it back. For
            // example, a score of 8 is stored as 4.0 and shown as 8, and a null comment clears it
            // to 0.
            movie.setMysc(comment != null ? (float) comment.score / 2 : 0);
            // A null comment stores id 0, which makes onClick open the editor rather than the
            // share page.
            movie.myShortCommentId = comment != null ? comment.id : 0;
            render();
        }
    }

    /**
     * Callers pass 0 for the left button and 1 for the middle one as the arrow position. A false
     * value hides the arrow instead.
     */
    private void showTips(final boolean show, View v, int i) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), v, new Integer(i)}, this, changeQuickRedirect, false, "e87e906159b0d20ed1ca9791873043e1", 4611686018427387904L, new Class[]{boolean.class, View.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), v, new Integer(i)}, this, changeQuickRedirect, false, "e87e906159b0d20ed1ca9791873043e1", new Class[]{boolean.class, View.class, int.class}, Void.TYPE);
            return;
        }
        if (show) {
            arrowShareTips.showArrowAt(v, i);
        } else {
            arrowShareTips.hide();
        }
    }

    private void openEditComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a65eb4f449fd87c7781bc28dc94ead1f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a65eb4f449fd87c7781bc28dc94ead1f", new Class[0], Void.TYPE);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("movieId", movie.getId());
        // The status is scored or unScore, depending on whether the movie score is above zero.
        map.put("status", movie.getMysc() > 0.f ? "scored" : "unScore");
        ((IAnalyseClient) ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class)).logMge("b_6q2eop9l", map);
        final MediumRouter.ShortCommentParams request = new MediumRouter.ShortCommentParams();

        // this is movie's id
        request.commentId = movie.getId();
        request.rating = 1;
        ActivityStarter.startActivity(getContext(), router.editMovieShortComment(request));
    }

    private void openShortComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c0fdbdeb55b187ddc0a7e638344fbb6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c0fdbdeb55b187ddc0a7e638344fbb6", new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(getContext(), MYShareShortCommentActivity.class);
        Bundle bundle = new Bundle();
        // The bundle carries the movie id, the short comment id and the logged-in user id for the
        // share fragment.
        ShareMovieCommentFragment.putArguments(bundle, movie.getId(), movie.myShortCommentId, loginSession.getUserId(), 1);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
}
