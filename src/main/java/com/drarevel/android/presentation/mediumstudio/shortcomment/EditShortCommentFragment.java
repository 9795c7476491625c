/*
 * Lets the signed-in user write or edit a short comment on one movie and give it a score by
 * dragging across five stars, where each star is worth two points. onCreate reads the movie id and
 * origin from the arguments and seeds a draft MovieComment from the login session. onViewCreated
 * binds the views and subscribes to the view model's streams, and a loaded existing comment
 * overwrites the draft. The touch and text listeners write score and content straight into that
 * one shared draft, which the submit menu item hands to the view model. A positive returned id, or
 * a result with its expanded flag set, opens the share screen, sets result 2 and finishes the host
 * activity.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieFlags;
import com.drarevel.android.data.mediumstudio.shortcomment.EditCommentTips;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.CommentLookupRequest;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.presentation.mediumstudio.dataimpl.ShortCommentRepositoryFactory;
import com.drarevel.android.presentation.mediumstudio.utils.ScoreTextUtils;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.CollectionUtils;
import com.drarevel.utils.DensityUtils;
import com.drarevel.utils.InputPopHelper;
import com.drarevel.utils.SnackbarUtils;

import java.util.ArrayList;

import rx.functions.Action1;

public class EditShortCommentFragment extends BaseGuideFragment<CommentLookupRequest, MovieComment> implements TextWatcher, View.OnTouchListener {
    /**
     * Static and public, so the value is shared by every instance and by any other class that
     * reads it; onCreate overwrites it each time a fragment is created.
     */
    public static int minLength = 6;
    private EditText commentInput;
    private TextView wordsCounter;
    private long movieId;
    private LinearLayout starContainer;
    /**
     * Filled in setupViews with exactly five stars in left-to-right order; the touch code relies
     * on this order, so star i is worth points 2i+1 and 2i+2.
     */
    private ArrayList<ScoreStarView> starViews;
    private TextView scoreText;//分数
    private RelativeLayout scoreContent;
    private TextView scoreUnit;//分数单位
    private TextView scoreDetail;//分数描述
    /**
     * Index of the star currently lifted by highlightStars; -1 means none, so the next touch
     * always animates.
     */
    private int lastStarIndex = -1;
    private MovieComment comment;
    private ShortCommentViewModel presenter;//数据获取和数据处理
    private ILoginSession loginSession;
    private IEnvironment environment;
    /**
     * Snapshot of the loaded comment, compared against the draft by hasScoreChanged and
     * hasContentChanged; it stays 0 and "" when no earlier comment exists.
     */
    private int originalScore = 0;
    private String originalContent = "";
    private int from;
    private String scoreTips;//评分标签


    /**
     * Arguments are read back under the same keys in onCreate; "from" is passed on unchanged to
     * submitComment and to the share screen.
     */
    public static EditShortCommentFragment newInstance(long movieId, int from) {
        Bundle bundle = new Bundle();
        bundle.putLong("movieId", movieId);
        bundle.putInt("from", from);
        EditShortCommentFragment fragment = new EditShortCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        movieId = getArguments().getLong("movieId");
        from = getArguments().getInt("from", 0);
        loginSession = ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        environment = ServiceProviderLoader.getProvider(getContext(), IEnvironment.class);

        // A channel id of 6 raises the minimum comment length to 15; every other channel uses 6.
        if (environment.getChannelId() == 6) {
            minLength = 15;
        } else {
            minLength = 6;
        }
        initComment();
        setHasOptionsMenu(true);
    }

    /**
     * Builds an empty draft with score 0 and content "" so the star and hint code always has
     * non-null values before any server data arrives.
     */
    private void initComment() {
        comment = new MovieComment();
        comment.avatarUrl = loginSession.getAvatarUrl();
        comment.userId = loginSession.getUserId();
        comment.nick = loginSession.getNickName();
        comment.movieId = movieId;
        comment.content = "";
        comment.score = 0;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // A loaded comment goes through fillComment, which ignores null results and results with
        // id 0, so a new draft stays empty.
        presenter.observeData().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new Action1<MovieComment>() {
            @Override
            public void call(MovieComment t) {
                onComment(t);
            }

            public void onComment(MovieComment comment) {
                fillComment(comment);
            }
        }));

        presenter.getMessageObservable().subscribe(ActionSubscribers.subscribeNext(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence t) {
                onMessage(t);
            }

            public void onMessage(CharSequence message) {
                SnackbarUtils.showMessage(getContext(), message);
            }
        }));

        // A returned id means the submit went through: listeners get the draft by broadcast before
        // applySubmitResult closes the screen.
        presenter.getIdObservable().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new Action1<Long>() {
            @Override
            public void call(Long t) {
                onId(t);
            }

            public void onId(Long id) {
                sendComment(comment);
                applySubmitResult(true, id);
            }
        }));

        // Only a result whose expanded flag is set leads on, through applySubmitResult(false, 0);
        // any error shows the submit-failure message.
        presenter.getCommentObservable().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNextAndError(new Action1<MovieFlags>() {
            @Override
            public void call(MovieFlags t) {
                onDetail(t);
            }

            public void onDetail(MovieFlags movieFlags) {
                if (movieFlags.isExpanded) {
                    applySubmitResult(false, 0);
                }
            }
        }, new Action1<Object>() {
            @Override
            public void call(Object o) {
                SnackbarUtils.showMessage(getContext(), R.string.movie_detail_commentary_submit_failure_first);
            }
        }));

        // The server tip is kept in scoreTips so that later refreshes show it while no score has
        // been chosen.
        presenter.loadEditTips(loginSession.getToken(), movieId).compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new Action1<EditCommentTips>() {
            @Override
            public void call(EditCommentTips t) {
                onTips(t);
            }

            public void onTips(EditCommentTips editCommentTips) {
                scoreTips = editCommentTips.desc;
                refreshScoreDisplay(scoreTips);
            }
        }));
    }

    /**
     * Two callers: the id stream passes (true, id) and the flags stream passes (false, 0).
     */
    private void applySubmitResult(boolean success, long id) {
        // The screen closes when success is false, or when the id is positive. For example, (true,
        // 42) and (false, 0) both open the share screen, while (true, 0) only shows the failure
        // message.
        if (!success || id > 0) {
            this.comment.id = id;
            SnackbarUtils.showMessage(getContext(), R.string.movie_detail_commentary_submit_success_first);
            Intent intent = new Intent(getContext(), MYShareShortCommentActivity.class);
            Bundle bundle = new Bundle();
            ShareMovieCommentFragment.putArguments(bundle, movieId, id, comment.userId, from);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().setResult(2);
            getActivity().finish();
        } else {
            SnackbarUtils.showMessage(getContext(), R.string.movie_detail_commentary_submit_failure_first);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.short_comment_fragment_edit_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The draft is submitted as it stands; its content is already trimmed by onTextChanged and
        // its score is 0 to 10 from the stars.
        if (item.getItemId() == R.id.submit) {
            presenter.submitComment(comment, from);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public ViewFactory createStateHelper() {
        return new ViewFactory() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup parent) {
                return inflater.inflate(R.layout.short_comment_fragment_edit, parent, false);
            }
        };
    }

    @Override
    public ViewModelApi createViewModel() {
        // presenter is assigned only here, and onViewCreated and onOptionsItemSelected dereference
        // it, so this has to run before either of them.
        presenter = new ShortCommentViewModel(getContext(), ShortCommentRepositoryFactory.create(getContext()), MovieDetailRepositoryFactory.create(getContext()));
        return presenter;
    }

    @Override
    public UseCaseRequest<CommentLookupRequest> createRequest() {
        // Looks up the current user's own comment on this movie, so an earlier comment can be
        // edited in place.
        CommentLookupRequest commentLookupRequest = new CommentLookupRequest();
        commentLookupRequest.movieId = movieId;
        commentLookupRequest.userId = loginSession.getUserId();
        return new UseCaseRequest<>(commentLookupRequest);
    }

    private void bindViews(View view) {
        commentInput = (EditText) view.findViewById(R.id.comment);
        wordsCounter = (TextView) view.findViewById(R.id.words_counter);
        starContainer = (LinearLayout) view.findViewById(R.id.score_view_content_star_touch);
        scoreText = (TextView) view.findViewById(R.id.score_text);
        scoreContent = (RelativeLayout) view.findViewById(R.id.rl_score_content);
        scoreUnit = (TextView) view.findViewById(R.id.score_text_unit);
        scoreDetail = (TextView) view.findViewById(R.id.score_text_detail);
        commentInput.addTextChangedListener(this);
        scoreText.setTypeface(Typeface.MONOSPACE);//字体宽度一致
        setupViews(view);
    }

    /**
     * The score digits are monospaced, and the padding below trims the font's built-in space above
     * the ascent and below the baseline, so the number lines up with its unit label.
     */
    public void setupViews(final View view) {
        //修正评分数字的对齐问题，根据字体来适配
        Paint.FontMetrics fontMetrics = DensityUtils.getFontMetrics(scoreText.getTextSize());
        float top = fontMetrics.ascent - fontMetrics.top;//文字顶部到ascentline的距离
        float bottom = fontMetrics.bottom - (float) scoreText.getBaseline(); //baseLine到文字底部的距离

        int top1 = DensityUtils.dp2px(1.0f);//ascent直接的距离为1
        int toppx = (int) (15 * DensityUtils.getDensity());//预估顶部距离

        // Top padding is an estimated 15dp minus the top-to-ascent gap; bottom padding removes the
        // baseline-to-bottom gap and then adds back 1dp.
        scoreText.setPadding(0, -DensityUtils.dp2px(top) + toppx, 0, -(int) bottom + top1);
        starContainer.setOnTouchListener(this);
        starViews = new ArrayList<>();
        starViews.add((ScoreStarView) view.findViewById(R.id.score_view_content_star_1));
        starViews.add((ScoreStarView) view.findViewById(R.id.score_view_content_star_2));
        starViews.add((ScoreStarView) view.findViewById(R.id.score_view_content_star_3));
        starViews.add((ScoreStarView) view.findViewById(R.id.score_view_content_star_4));
        starViews.add((ScoreStarView) view.findViewById(R.id.score_view_content_star_5));
        commentInput.addTextChangedListener(EditShortCommentFragment.this);
        refreshScoreDisplay(scoreTips);
        refreshStars();
        // The score block starts invisible so that the one-shot layout listener below can fade it
        // in over 550 ms.
        hideScoreContent();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scoreContent.animate().setDuration(550).alpha(1);
                // The listener removes itself after the first layout pass, so the fade runs only
                // once.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private void hideScoreContent() {
        lastStarIndex = -1;
        scoreContent.setAlpha(0f);
    }

    /**
     * With a score, it shows the number, its unit and the range text for that score. Without one,
     * it hides the unit and shows the server tip, or a default title when the tip is empty.
     */
    private void refreshScoreDisplay(String scoreTips) {
        if (comment.score > 0) {
            scoreUnit.setVisibility(View.VISIBLE);
            scoreText.setText(comment.score + "");
            scoreDetail.setText(ScoreTextUtils.getRateRangeText(getActivity(), comment.score));
        } else {
            scoreUnit.setVisibility(View.GONE);
            scoreText.setText("");
            if (TextUtils.isEmpty(scoreTips)) {
                scoreDetail.setText(R.string.movie_detail_score_activity_title_score);
            } else {
                scoreDetail.setText(scoreTips);
            }
        }
    }

    /**
     * Draws the saved score on the stars using status 0 for covered stars, 1 for a half star and 2
     * for the rest, without the lift animation.
     */
    private void refreshStars() {
        if (CollectionUtils.isEmpty(starViews)) {
            return;
        }
        // Worked example: score 7 gives 3.5 stars, so stars 0 to 2 get status 0, star 3 gets
        // status 1 because 7 is odd, and star 4 gets status 2. Score 0 gives status 2 everywhere.
        float commentStars = ((float) comment.score) / 2;//评分：总分5颗星，2分1颗星
        int roundStars = (int) commentStars;
        int tempStars = roundStars - 1;
        //判断星星中间是否有半颗星
        int halfStarsPosition = (commentStars * 2) % 2 != 0 ? roundStars : -1;
        for (int i = 0; i < starViews.size(); i++) {
            if (starViews.get(i) != null) {
                if (i <= tempStars) {
                    starViews.get(i).setStatus(0);
                } else {
                    if (i == halfStarsPosition) {
                        starViews.get(i).setStatus(1);
                    } else {
                        starViews.get(i).setStatus(2);
                    }
                }
            }
        }
    }

    /**
     * Overwrites the draft field by field instead of replacing the object, because the listeners
     * and submit keep the same reference.
     */
    private void fillComment(MovieComment movieComment) {
        if (movieComment == null || movieComment.id == 0) return;
        comment.id = movieComment.id;
        comment.avatarUrl = movieComment.avatarUrl;
        comment.userId = movieComment.userId;
        comment.nick = movieComment.nick;
        comment.movieId = movieComment.movieId;
        comment.content = movieComment.content;
        comment.score = movieComment.score;
        // setText fires onTextChanged, which re-trims comment.content and updates the counter.
        commentInput.setText(comment.content);
        commentInput.setSelection(comment.content.length());
        wordsCounter.setText(buildCountHint(getContext(), minLength, 300, comment.content.length()));
        // These values become the baseline for the change checks, so an unedited loaded comment
        // reports no change.
        originalScore = comment.score;
        originalContent = comment.content;
        refreshStars();
        refreshScoreDisplay(scoreTips);
        // Focuses the field and raises the keyboard so the user can keep editing the loaded text.
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        InputPopHelper.with(getContext()).showSoftInput(commentInput);
    }

    /**
     * Sends the same comment twice, under two different actions and extra keys, so that receivers
     * of either action get it.
     */
    private void sendComment(MovieComment comment) {
        Intent shortCommentIntent = new Intent();
        shortCommentIntent.setAction("com.drarevel.android.presentation.mediumstudio.myshortcommentupdated");
        shortCommentIntent.putExtra("short_comment", comment);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(shortCommentIntent);
        Intent intent = new Intent();
        intent.setAction("com.drarevel.android.presentation.mediumstudio.mycommentupdated");
        intent.putExtra("my_comment", comment);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Example with minLength 6 and maxLength 300: length 4 gives the short prompt with 2, length
     * 260 gives the long prompt with 40, and length 200 gives "" because more than 50 characters
     * are still left.
     */
    private static String buildCountHint(Context context, int minLength, int maxLength, int contentLength) {
        String leftHits = "";
        int promptRes = -1;
        int leftLength;
        if (contentLength < minLength) {
            leftLength = minLength - contentLength;
            promptRes = R.string.editor_text_prompt_short;
        } else {
            leftLength = maxLength - contentLength;
            if (leftLength <= 50) {
                promptRes = R.string.editor_text_prompt_big;
            }
        }
        if (promptRes != -1 && context != null) {
            // Empty content always gives "", so the counter is hidden while the field is blank.
            leftHits = contentLength == 0 ? "" : context.getString(promptRes, leftLength);
        }
        return leftHits;
    }

    /**
     * Maps the finger's x position inside the star row to half-star steps, writes the score into
     * the draft and lifts the star under the finger.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Events outside the row's bounds, and any up or cancel event inside it, drop every star
        // back to rest without changing the score.
        boolean inside = x >= 0 && x <= v.getWidth() && y >= 0 && y <= v.getHeight();
        int currentIndex = -1;
        if (inside) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                    resetStars();
                    break;
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    float commentScore = 0;
                    // Stars are scanned from the left, and the scan stops at the first star whose
                    // left half holds the finger (adding 0.5) or that lies to the right of the
                    // finger.
                    for (int i = 0; i < starViews.size(); i++) {
                        ScoreStarView star = starViews.get(i);
                        if (star != null) {
                            int touchInStar = getStarHitArea(x, star, v);
                            if (touchInStar == 2 || touchInStar == 3) {
                                commentScore += 1;
                                star.setStatus(0);
                                star.invalidate();
                            }
                            if (touchInStar == 1) {
                                commentScore += 0.5;
                                star.setStatus(1);
                                star.invalidate();
                            }
                            if (touchInStar == 1 || touchInStar == 0) {
                                break;
                            }
                        }
                    }
                    // A touch left of the first star, or exactly on a boundary, still counts as
                    // half a star, so the lowest score a touch can set is 1.
                    if (commentScore == 0) {
                        starViews.get(0).setStatus(1);
                        starViews.get(0).invalidate();
                        commentScore += 0.5f;
                    }
                    // Example: finger in the left half of the third star gives 2.5, so the index
                    // is (int)2.5 - 1 = 1, and because 2.5 is not whole it moves to 2, the half
                    // star itself. With 3.0 the index is 2.
                    currentIndex = (int) commentScore - 1;
                    int roundStars = -1;
                    if ((commentScore * 2) % 2 != 0) {
                        roundStars = currentIndex + 1;
                    }
                    if (roundStars != -1) {
                        currentIndex = roundStars;
                    }
                    // Doubling turns half-star steps into the 1 to 10 score, so 2.5 stars becomes
                    // 5.
                    comment.score = (int) (2 * commentScore);
                    this.refreshScoreDisplay(scoreTips);
                    break;
            }
        } else {
            resetStars();
        }
        // Highlighting runs only when the finger reaches a different star, which avoids restarting
        // the animation on every move event.
        if (currentIndex != -1 && currentIndex != lastStarIndex) {
            highlightStars(currentIndex);
            lastStarIndex = currentIndex;
        }
        // Always consumes the event so that the later move and up events keep coming to this
        // listener.
        return true;
    }

    /**
     * Returns 0 when x is left of the star, 1 for its left half, 2 for its right half and 3 past
     * its right edge; x exactly on the left edge, the midpoint or the right edge returns 0.
     */
    private int getStarHitArea(int x, View star, View parent) {
        if (star != null) {
            int left = star.getLeft() - parent.getLeft();
            int starWidth = star.getWidth();
            if (x < left) {
                return 0;
            } else if (x > left && x < left + starWidth / 2) {
                return 1;
            } else if (x > left + starWidth / 2 && x < left + starWidth) {
                return 2;
            } else if (x > left + starWidth) {
                return 3;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Animates every star back to its layout top at normal scale; star statuses, and therefore the
     * chosen score, are left as they are.
     */
    private void resetStars() {
        for (View star : starViews) {
            if (star != null) {
                animateStar(star, star.getTop(), false);
            }
        }
    }

    /**
     * Animates the absolute y property, so passing the view's own top returns it to its layout
     * position.
     */
    private void animateStar(View star, int y, boolean isAbove) {
        ViewPropertyAnimator animator = star.animate();
        animator.setDuration(250).setInterpolator(new AccelerateDecelerateInterpolator());
        animator.y(y);
        if (isAbove) {
            animator.scaleX(1.2f);
            animator.scaleY(1.2f);
        } else {
            animator.scaleX(1f);
            animator.scaleY(1f);
        }
        animator.start();
    }

    /**
     * Lifts the star at index by half its height and scales it to 1.2. Stars before it get status
     * 0, stars after it get status 2, and the lifted star keeps the full or half status set in
     * onTouch.
     */
    private void highlightStars(int index) {
        for (int i = 0; i < starViews.size(); i++) {
            ScoreStarView star = starViews.get(i);
            // A null star stops the loop, so the stars after it are neither restyled nor reset.
            if (star == null) return;
            int top = star.getTop() - (int) (star.getHeight() * 0.5f);
            if (i == index) {
                animateStar(star, top, true);
            } else {
                if (i > index) {
                    star.setStatus(2);
                    star.invalidate();
                } else {
                    star.setStatus(0);
                    star.invalidate();
                }
                animateStar(star, star.getTop(), false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stores the trimmed text, so spaces at either end do not count toward the length limits
        // or the change check.
        comment.content = s.toString().trim();
        String hint = buildCountHint(getActivity(), minLength, 300, comment.content.length());
        if (TextUtils.isEmpty(hint)) {
            wordsCounter.setVisibility(View.GONE);
        } else {
            wordsCounter.setVisibility(View.VISIBLE);
            wordsCounter.setText(hint);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Compares the draft with the snapshot taken in fillComment; with no loaded comment, any score
     * from 1 to 10 counts as a change.
     */
    public boolean hasScoreChanged() {
        return comment.score != originalScore;
    }

    public boolean hasContentChanged() {
        return !TextUtils.equals(comment.content, originalContent);
    }

}
