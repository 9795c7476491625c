/*
 * Shows an approve toggle for one short comment, an icon plus a count, inflated from the layout
 * that getLayoutId picks. A click from a logged-in user goes to toggleApprove, which flips the
 * state at once through applyApprove. It then records the new state with SyncManager in
 * uploadApprove and sends a CommentVoteRequest through ShortCommentStateUseCase, undoing the local
 * change if the answer is false or an error. The approved flag lives in the view's selected state,
 * and upCount mirrors the shown count. setMovieCommentId must set a nonzero id before clicks
 * change anything; applyState, also reachable as an Rx Action1, loads a snapshot.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentApproveSyncData;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.ShortCommentStateUseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.CommentVoteRequest;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.ShortCommentRepositoryFactory;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCommentApproveBlock extends RelativeLayout implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long movieId;
    /**
     * Rx Action1 entry point: the value must be an ApproveState or the cast throws
     * ClassCastException; it replaces both flag and count through applyState.
     */
    @Override
    public void call(Object state) {
        this.applyState((ApproveState) state);
    }

    /**
     * Called after each logged-in click with isApproved() read after the toggle, so it gets the
     * new state; when commentId is 0 the toggle is skipped and it gets the unchanged state.
     */
    public interface ApproveListener {
        void onApproveChanged(boolean approve);
    }

    /**
     * Snapshot applied by applyState: count becomes both upCount and the shown text, and approved
     * sets the icon level, colour and selected state.
     */
    public static class ApproveState {
        public int count;
        public boolean approved;

        public ApproveState(int count, boolean approved) {
            this.count = count;
            this.approved = approved;
        }
    }


    private ImageView approveIcon;
    private TextView approveCountView;
    private ImageView addIcon;
    private View approveLayout;
    /**
     * Running count behind approveCountView; applyState overwrites it and applyApprove moves it by
     * one per change.
     */
    private int upCount;

    public ShortCommentStateUseCase approveInteractor;
    public ApproveListener approveListener;

    /**
     * One request object reused for every vote: setMovieCommentId writes commentId and
     * toggleApprove writes up on this same instance before each execute.
     */
    public CommentVoteRequest approveModel;

    /**
     * Built once in the constructor from approveModel and passed to every
     * approveInteractor.execute call.
     */
    public UseCaseRequest<CommentVoteRequest> approveRequest;

    /**
     * Called from initViews while the constructor runs, so an override runs before a subclass's
     * own fields are set and should return a constant layout id.
     */
    public int getLayoutId() {
        return R.layout.block_approve;
    }

    private ILoginSession loginSession;
    private MediumRouter router;

    /**
     * Forwards to the two-argument constructor with no attributes; only the three-argument
     * constructor does the set-up.
     */
    public MovieCommentApproveBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2c90b44939fc39a2f5051c060299a876", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2c90b44939fc39a2f5051c060299a876", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Forwards with a defStyleAttr of -1.
     */
    public MovieCommentApproveBlock(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2589b4dbb6532375d07ed59a24278210", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2589b4dbb6532375d07ed59a24278210", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * When PatchProxy.isSupport reports a redirect, the call goes through accessDispatch and the
     * return skips set-up. Otherwise approveModel is created before initViews and approveRequest
     * after it, so both exist before any click can reach toggleApprove.
     */
    public MovieCommentApproveBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "4a82e91ff51d49caed60ae6523ea490d", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "4a82e91ff51d49caed60ae6523ea490d", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        approveModel = new CommentVoteRequest();
        initViews();
        approveRequest = new UseCaseRequest<>(approveModel);
    }

    /**
     * The value goes to approveModel.commentId, which toggleApprove and uploadApprove read; while
     * it is 0, clicks change nothing.
     */
    public void setMovieCommentId(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "f29ca99acf86665744aa04de341f5b97", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "f29ca99acf86665744aa04de341f5b97", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.approveModel.commentId = movieId;
        }
    }

    /**
     * Used only for the sync record built in uploadApprove; the vote request carries just
     * commentId and up.
     */
    public void setMovieId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "7e5bfa76ccf4f6fafa44fe31c69057bf", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "7e5bfa76ccf4f6fafa44fe31c69057bf", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            movieId = id;
        }
    }

    /**
     * Looks up the login session and router providers and builds the use case with the default
     * schedulers and a repository for this context. It then inflates getLayoutId() into this view
     * and finds the child views.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbb35f34b2c81c50633bbc084fc979e3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbb35f34b2c81c50633bbc084fc979e3", new Class[0], Void.TYPE);
            return;
        }
        loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        router = (MediumRouter) ServiceProviderLoader.getProvider(getContext(), MediumRouter.class);
        approveInteractor = new ShortCommentStateUseCase(DefaultSchedulerProvider.INSTANCE, ShortCommentRepositoryFactory.create(getContext()));
        setGravity(Gravity.CENTER);
        View.inflate(getContext(), getLayoutId(), this);
        approveIcon = (ImageView) findViewById(R.id.iv_up);
        approveCountView = (TextView) findViewById(R.id.tv_upcount);
        addIcon = (ImageView) findViewById(R.id.iv_add);
        approveLayout = findViewById(R.id.layout_approve);
        // Starts unapproved: isApproved() reads the selected state, so this holds until applyState
        // or a click changes it.
        setSelected(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user toggles and then notifies approveListener if one is set;
                // otherwise the login flow opens and a snackbar asks to log in first, with no
                // state change.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "fbc85cc0c7dbc6747f89673516bd900f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "fbc85cc0c7dbc6747f89673516bd900f", new Class[]{View.class}, Void.TYPE);
                } else if (loginSession.isLogin()) {
                    toggleApprove();
                    if (approveListener != null) {
                        approveListener.onApproveChanged(isApproved());
                    }
                } else {
                    loginSession.login(getContext(), null);
                    SnackbarUtils.showMessage(getContext(), R.string.tip_login_before_approve);
                }
            }
        });
    }

    /**
     * Plays R.anim.approve_anim for the given icon. If the icon is within 100 px of its parent's
     * top on screen, it climbs to an ancestor RelativeLayout or FrameLayout that has at least 100
     * px above the icon and animates a fresh copy there. On reaching an AdapterView, a
     * RecyclerView or the top of the tree, it animates the icon itself in place.
     */
    public void playFlyAnimation(ImageView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7432b976bfd79bd6566a9fcdc10d1069", 4611686018427387904L, new Class[]{ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7432b976bfd79bd6566a9fcdc10d1069", new Class[]{ImageView.class}, Void.TYPE);
            return;
        }
        // Hidden first; only the in-place path at the end shows it again, while the copy path
        // leaves it gone.
        view.setVisibility(GONE);
        int[] selfLoc = new int[2];
        int[] parentLoc = new int[2];
        ViewGroup parent = (ViewGroup) view.getParent();
        view.getLocationOnScreen(selfLoc);
        if (parent != null) {
            parent.getLocationOnScreen(parentLoc);
            // Example: an icon top at y=150 and a parent top at y=80 give 180 > 150, so it climbs;
            // a FrameLayout grandparent at y=0 gives 100 > 150 false, so the loop stops there.
            // Ancestors of other types are passed over without reading their location, so the test
            // keeps the last location read.
            while (parentLoc[1] + 100 > selfLoc[1]) {
                if (parent == null) {
                    break;
                }
                parent = parent.getParent() instanceof ViewGroup ? (ViewGroup) parent.getParent() : null;
                if (parent instanceof RelativeLayout || parent instanceof FrameLayout) {
                    parent.getLocationOnScreen(parentLoc);
                } else if (parent instanceof AdapterView) {
                    parent = null;
                    break;
                } else if (parent instanceof RecyclerView) {
                    parent = null;
                    break;
                }
            }
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.approve_anim);
        // A non-null parent other than the direct parent can leave the loop only right after a
        // RelativeLayout or FrameLayout location was read, so one of the two branches below sets
        // layoutParams.
        if (parent != null && parent != view.getParent()) {
            MarginLayoutParams layoutParams = null;
            if (parent instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margins place the copy over the icon: an icon at screen (300, 150) and an
                // ancestor at (0, 0) with paddingTop 10 give leftMargin 300 and topMargin 140.
                params.leftMargin = selfLoc[0] - parentLoc[0];
                params.topMargin =
                        selfLoc[1] - parentLoc[1] - parent.getPaddingTop();
                layoutParams = params;
            } else if (parent instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = selfLoc[0] - parentLoc[0];
                params.topMargin =
                        selfLoc[1] - parentLoc[1] - parent.getPaddingTop();
                layoutParams = params;
            }
            final ImageView likeView =
                    (ImageView) LayoutInflater.from(view.getContext()).inflate(R.layout.layout_like_imageview, null);
            likeView.setId(R.id.tv_post_like_anim_new);
            parent.addView(likeView, layoutParams);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "3cf7aeb10a59a04033db642d80ac31e9", 4611686018427387904L, new Class[]{Animation.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "3cf7aeb10a59a04033db642d80ac31e9", new Class[]{Animation.class}, Void.TYPE);
                    } else {
                        // Removal and upload are posted, so they run after the animation callback
                        // returns; by then toggleApprove has already called applyApprove(true), so
                        // uploadApprove records true.
                        likeView.post(new Runnable() {

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aeff00c976e1a677eb1c8173e733cc69", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aeff00c976e1a677eb1c8173e733cc69", new Class[0], Void.TYPE);
                                } else {
                                    // 动画结束后移除动画视图, 并同步点赞状态
                                    if (likeView.getParent() != null)
                                        ((ViewGroup) likeView.getParent()).removeView(likeView);
                                    uploadApprove();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view = likeView;// 替换成我们自己的view执行动画
        }
        view.setVisibility(VISIBLE);
        // Keeps the end frame after the animation finishes; on the in-place path the icon stays
        // visible, which toggleApprove checks to upload at once.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Saves movieId, commentId and the current selected state, so the selected state must be
     * updated before this runs; toggleApprove calls it only after applyApprove for that reason.
     */
    private void uploadApprove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ba9e84eb8da3b92705435b60fd0e4b1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ba9e84eb8da3b92705435b60fd0e4b1", new Class[0], Void.TYPE);
            return;
        }
        ShortCommentApproveSyncData data = new ShortCommentApproveSyncData(movieId, approveModel.commentId, isApproved());
        SyncManager.getInstance(getContext()).save(data);
    }

    /**
     * Sets the visuals, then moves upCount by one. Example: with 5 shown, applyApprove(true) shows
     * 6; a failed request then calls applyApprove(false), which shows 5 again.
     */
    public void applyApprove(boolean state) {
        if (PatchProxy.isSupport(new Object[]{new Byte(state ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ed64d83ba470ba429e1f9bad9faed666", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(state ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ed64d83ba470ba429e1f9bad9faed666", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        setApproveStage(state);
        if (state) {
            upCount++;
        } else {
            upCount--;
        }
        setUpcount(upCount);
    }

    /**
     * Replaces both the visual state and upCount from the snapshot, with no relative adjustment.
     */
    public void applyState(ApproveState approveState) {
        if (PatchProxy.isSupport(new Object[]{approveState}, this, changeQuickRedirect, false, "61926c7b21dfe93848d60e74968123ef", 4611686018427387904L, new Class[]{ApproveState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{approveState}, this, changeQuickRedirect, false, "61926c7b21dfe93848d60e74968123ef", new Class[]{ApproveState.class}, Void.TYPE);
            return;
        }
        setApproveStage(approveState.approved);
        upCount = approveState.count;
        setUpcount(approveState.count);
    }

    /**
     * Image level 1 or 0 picks the drawable level, setSelected stores the flag that isApproved
     * reads, and the count text switches between two colour resources.
     */
    private void setApproveStage(boolean approved) {
        if (PatchProxy.isSupport(new Object[]{new Byte(approved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d4f0816fb9b159c27929c2dcd2603ec7", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(approved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d4f0816fb9b159c27929c2dcd2603ec7", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (approved) {
            approveIcon.setImageLevel(1);
            setSelected(true);
            approveCountView.setTextColor(getResources().getColor(R.color.hex_f03d37));
        } else {
            approveIcon.setImageLevel(0);
            setSelected(false);
            approveCountView.setTextColor(getResources().getColor(R.color.hex_999999));
        }
    }

    /**
     * The selected state is the only stored approved flag; no separate boolean is kept.
     */
    public boolean isApproved() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fbe177b957fddebc4e2a287a73e2d936", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fbe177b957fddebc4e2a287a73e2d936", new Class[0], Boolean.TYPE)).booleanValue() : isSelected();
    }

    /**
     * A count of zero or below shows the R.string.approve label instead of a number; a count of 3
     * shows "3".
     */
    private void setUpcount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "a80ededc522612860ea80b9053fdeedc", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "a80ededc522612860ea80b9053fdeedc", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            approveCountView.setText(count > 0 ? String.valueOf(count) : getContext().getString(R.string.approve));
        }
    }

    /**
     * Does nothing while commentId is 0. Otherwise it applies the change locally first and then
     * runs the vote request.
     */
    private void toggleApprove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c5388ab0c5243d2efbe85aaabb2a557", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c5388ab0c5243d2efbe85aaabb2a557", new Class[0], Void.TYPE);
        } else if (approveModel.commentId == 0) {
            return;
        } else {
            // A disabled view performs no clicks, so a second click cannot start another vote
            // while this request is pending.
            setEnabled(false);
            // Read before applyApprove changes the selected state, so up is the target value: true
            // when the comment was not approved.
            approveModel.up = !isApproved();
            // Un-approve saves at once. Approve saves when the fly animation's copy finishes,
            // because playFlyAnimation calls uploadApprove then; if the icon animated in place
            // (left visible), it saves at once.
            if (!approveModel.up) {
                applyApprove(false);
                uploadApprove();
            } else {
                // playFlyAnimation runs before applyApprove(true); when a copy is used, its upload
                // happens later from a posted runnable.
                playFlyAnimation(addIcon);
                applyApprove(true);
                if (addIcon.getVisibility() == VISIBLE) {
                    uploadApprove();
                }
            }
            // The same approveRequest is executed each time; onCompleted and onError both enable
            // the view again.
            approveInteractor.execute(approveRequest).subscribe(new rx.Observer<Boolean>() {

                @Override
                public void onNext(Boolean success) {
                    if (PatchProxy.isSupport(new Object[]{success}, this, changeQuickRedirect, false, "846bceea23373a2cb11e8c13f271f58f", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{success}, this, changeQuickRedirect, false, "846bceea23373a2cb11e8c13f271f58f", new Class[]{Boolean.class}, Void.TYPE);
                    } else if (!success) {
                        // A false answer undoes the local change: when up was true it calls
                        // applyApprove(false), and when up was false it calls applyApprove(true).
                        applyApprove(!approveModel.up ? true : false);
                    }
                }

                @Override
                public void onCompleted() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "28f7f71505ece237185b55e2a93daa47", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "28f7f71505ece237185b55e2a93daa47", new Class[0], Void.TYPE);
                    } else {
                        // Enabling the view here and in onError lets the next click through only
                        // after the request has finished.
                        setEnabled(true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "e9a68897f47789ee5315be6da9aa17ed", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "e9a68897f47789ee5315be6da9aa17ed", new Class[]{Throwable.class}, Void.TYPE);
                    } else {
                        // A failed request reverts the optimistic change, as a failure answer does.
                        applyApprove(!approveModel.up ? true : false);
                        setEnabled(true);
                    }
                }
            });
        }
    }

}
