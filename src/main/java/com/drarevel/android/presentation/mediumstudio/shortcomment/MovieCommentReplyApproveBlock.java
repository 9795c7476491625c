/*
 * Shows an approve toggle with a count for one comment and sends the approve or withdraw request.
 * A click checks the login session; doApprove then flips the view's selected state and count at
 * once, plays a floating animation when approving, and runs ShortCommentFlagUseCase with the
 * CommentFlagRequest. A false result or an error flips the state back. The view's selected flag is
 * the approved state and upCount mirrors the displayed number; applyState, also reachable through
 * call as an Action1, overwrites both from outside. setReplyId must set a non-zero comment id
 * before a click sends anything.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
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

import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.ShortCommentFlagUseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.ShortCommentRepositoryFactory;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class MovieCommentReplyApproveBlock extends RelativeLayout implements Action1 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Snapshot of state supplied from outside to applyState. count replaces upCount outright
     * rather than being added to it.
     */
    public static class ApproveState {
        public int count;
        public boolean approved;

        public ApproveState(int count, boolean approved) {
            this.count = count;
            this.approved = approved;
        }
    }

    private ILoginSession loginSession;
    private MediumRouter router;


    /**
     * Built in the constructor from replyModel. doApprove writes the flag into replyModel and then
     * executes this holder.
     */
    public UseCaseRequest<ShortCommentRepository.CommentFlagRequest> requestHolder;
    public ShortCommentRepository.CommentFlagRequest replyModel;
    public ShortCommentFlagUseCase interactor;
    /**
     * Notified after every logged-in click. It receives isApproved() read after doApprove has
     * applied its immediate toggle, so it reports the new state before the server answers. If the
     * comment id is still 0, the state is unchanged and that is what it reports.
     */
    public interface ApproveListener {

        void onApproveChanged(boolean isApproved);
    }

    /**
     * Action1 entry point, so the block can serve directly as an Rx callback. The argument is cast
     * to ApproveState, so any other type throws ClassCastException.
     */
    public void call(Object o) {
        applyState((ApproveState) o);
    }

    private TextView upCountView;
    private ImageView upIcon;
    private ImageView addIcon;
    private View approveLayout;
    /**
     * Count kept beside the text view so toggles can add or subtract one without parsing the
     * label. For example, 5 approved then withdrawn shows 4.
     */
    private int upCount;
    public ApproveListener listener;

    /**
     * Both shorter constructors chain to the three-argument one, passing -1 as defStyle, so all
     * setup happens there. Their own PatchProxy check runs only after that setup has finished.
     */
    public MovieCommentReplyApproveBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "2836d1dded191f3de78fa9ba24f8d96a", 6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "2836d1dded191f3de78fa9ba24f8d96a", new Class[]{Context.class}, void.class);
        }
    }

    public MovieCommentReplyApproveBlock(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "c5a8480383dc94df6c81e5920f0ce125", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "c5a8480383dc94df6c81e5920f0ce125", new Class[]{Context.class, AttributeSet.class}, void.class);
        }
    }

    public MovieCommentReplyApproveBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "d11fc8817d539ec09887db5061156d60", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "d11fc8817d539ec09887db5061156d60", new Class[]{Context.class, AttributeSet.class, int.class}, void.class);
            return;
        }
        // replyModel must exist before requestHolder is built from it. initViews runs between the
        // two and touches neither.
        this.replyModel = new ShortCommentRepository.CommentFlagRequest();
        initViews();
        this.requestHolder = new UseCaseRequest(this.replyModel);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2a974456b2604d3c789a2ef5c549d229", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2a974456b2604d3c789a2ef5c549d229", new Class[0], void.class);
            return;
        }
        // Login and router services come from the runtime service loader. The use case gets the
        // default scheduler provider and a repository created for this context.
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        this.router = (MediumRouter) ServiceProviderLoader.getProvider(getContext(), MediumRouter.class);
        this.interactor = new ShortCommentFlagUseCase(DefaultSchedulerProvider.INSTANCE, ShortCommentRepositoryFactory.create(getContext()));
        setGravity(17);
        // The layout is inflated into this view itself, so the ids looked up below belong to its
        // own children.
        inflate(getContext(), R.layout.block_approve_no_border, this);
        this.upIcon = (ImageView) findViewById(R.id.iv_up);
        this.upCountView = (TextView) findViewById(R.id.tv_upcount);
        this.addIcon = (ImageView) findViewById(R.id.iv_add);
        this.approveLayout = findViewById(R.id.layout_approve);
        // Starts as not approved until applyState or a click changes it.
        setSelected(false);
        // Clicks while logged out start the login flow and show a hint instead of sending
        // anything.
        setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "7b872dc41bf749ea65b52333f167e667", 4611686018427387904L, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "7b872dc41bf749ea65b52333f167e667", new Class[]{View.class}, void.class);
                } else if (MovieCommentReplyApproveBlock.this.loginSession.isLogin()) {
                    MovieCommentReplyApproveBlock.this.doApprove();
                    if (MovieCommentReplyApproveBlock.this.listener != null) {
                        MovieCommentReplyApproveBlock.this.listener.onApproveChanged(MovieCommentReplyApproveBlock.this.isApproved());
                    }
                } else {
                    MovieCommentReplyApproveBlock.this.loginSession.login(MovieCommentReplyApproveBlock.this.getContext(), null);
                    SnackbarUtils.showMessage(MovieCommentReplyApproveBlock.this.getContext(), R.string.tip_login_before_approve);
                }
            }
        });
    }

    public void setMovieId(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, patchRedirect, false, "2d9ff592ff2349973b19d0336988b058", 4611686018427387904L, new Class[]{Long.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, patchRedirect, false, "2d9ff592ff2349973b19d0336988b058", new Class[]{Long.TYPE}, void.class);
        } else {
            this.movieId = movieId;
        }
    }

    private long movieId;

    public void setReplyId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, patchRedirect, false, "0c33b3e6001c95c9a6a6bfc8351209d7", 4611686018427387904L, new Class[]{Long.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, patchRedirect, false, "0c33b3e6001c95c9a6a6bfc8351209d7", new Class[]{Long.TYPE}, void.class);
        } else {
            // The id goes straight into the request model. doApprove does nothing while it is
            // still 0.
            this.replyModel.commentId = id;
        }
    }

    public void playApproveAnimation(ImageView pressImageView) {
        if (PatchProxy.isSupport(new Object[]{pressImageView}, this, patchRedirect, false, "ab26c8a3ed2cf72dac632ca1f24cf5e0", 4611686018427387904L, new Class[]{ImageView.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{pressImageView}, this, patchRedirect, false, "ab26c8a3ed2cf72dac632ca1f24cf5e0", new Class[]{ImageView.class}, void.class);
            return;
        }
        // The pressed icon is hidden first (8 is View.GONE). It reappears only when the animation
        // runs on the icon itself; otherwise a separate overlay view carries the animation.
        pressImageView.setVisibility(8);
        // Both screen positions are needed to place an overlay on the icon's spot inside a farther
        // ancestor.
        int[] fromLocation = new int[2];
        int[] toLocation = new int[2];
        ViewGroup parent = (ViewGroup) pressImageView.getParent();
        pressImageView.getLocationOnScreen(fromLocation);
        if (parent != null) {
            parent.getLocationOnScreen(toLocation);
            // Climb to an ancestor at least 100px above the icon that can host the floating view; give up inside lists
            while (toLocation[1] + 100 > fromLocation[1]) {
                // Ends the climb once it has gone past the root, that is, the previous parent was
                // not a ViewGroup.
                if (parent == null) {
                    break;
                }
                // Example: icon top at y=500 and direct parent at y=480 give 580 > 500, so the
                // loop climbs. A FrameLayout ancestor at y=300 gives 400 > 500, which is false, so
                // that ancestor is kept. Other ViewGroup types leave toLocation unchanged, so the
                // condition stays true and the climb continues past them.
                parent = parent.getParent() instanceof ViewGroup ? (ViewGroup) parent.getParent() : null;
                if ((parent instanceof RelativeLayout) || (parent instanceof FrameLayout)) {
                    parent.getLocationOnScreen(toLocation);
                } else if (parent instanceof AdapterView) {
                    parent = null;
                    break;
                } else if (parent instanceof RecyclerView) {
                    parent = null;
                    break;
                }
            }
        }
        // Loaded before the choice so the same animation runs on whichever view ends up animated.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.approve_anim);
        ImageView animView = pressImageView;

        // An overlay is used only when the climb found a different ancestor. That ancestor is a
        // RelativeLayout or FrameLayout here: only those update toLocation, and the loop can end
        // with a non-null parent only after such an update. So one of the two branches below sets
        // layoutParams.
        if (!(parent == null || parent == pressImageView.getParent())) {
            ViewGroup.MarginLayoutParams layoutParams = null;
            if (parent instanceof RelativeLayout) {
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The margins convert screen coordinates into the ancestor's coordinates. Example:
                // icon at (120, 500) and ancestor at (0, 300) with 10px top padding give
                // leftMargin 120 and topMargin 190.
                lp.leftMargin = fromLocation[0] - toLocation[0];
                lp.topMargin = (fromLocation[1] - toLocation[1]) - parent.getPaddingTop();
                layoutParams = lp;
            } else if (parent instanceof FrameLayout) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = fromLocation[0] - toLocation[0];
                lp.topMargin = (fromLocation[1] - toLocation[1]) - parent.getPaddingTop();
                layoutParams = lp;

            }
            // Inflated with no parent so that addView can attach it with the computed margins.
            final ImageView likeImageView = (ImageView) LayoutInflater.from(pressImageView.getContext()).inflate(R.layout.layout_like_imageview, null);
            likeImageView.setId(R.id.tv_post_like_anim_new);
            parent.addView(likeImageView, layoutParams);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public ChangeQuickRedirect patchRedirect;

                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, patchRedirect, false, "c2f7985d43e2d4db005432f9534dc1fb", 4611686018427387904L, new Class[]{Animation.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, patchRedirect, false, "c2f7985d43e2d4db005432f9534dc1fb", new Class[]{Animation.class}, void.class);
                    } else {
                        // Removal is posted rather than done inside the callback. It checks the
                        // parent again in case the overlay was already detached.
                        likeImageView.post(new Runnable() {
                            public ChangeQuickRedirect patchRedirect;

                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "df8c3039ad45a8eb6daef21c2a70c2c1", 4611686018427387904L, new Class[0], void.class)) {
                                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "df8c3039ad45a8eb6daef21c2a70c2c1", new Class[0], void.class);
                                } else if (likeImageView.getParent() != null) {
                                    ((ViewGroup) likeImageView.getParent()).removeView(likeImageView);
                                }
                            }
                        });
                    }
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            // From here the overlay is animated, while the pressed icon stays hidden.
            animView = likeImageView;
        }

        animView.setVisibility(0);
        // Fill-after keeps the last frame, so the view holds its end position instead of snapping
        // back.
        animation.setFillAfter(true);
        animView.startAnimation(animation);
    }

    /**
     * Applies a local flip: it sets the visual state and moves the count by one in the given
     * direction. The count is not clamped; at 0 or below, setUpcount shows the approve label
     * instead of a number.
     */
    public void toggleApprove(boolean toApprove) {
        if (PatchProxy.isSupport(new Object[]{new Byte(toApprove ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "71b3e25262c720cb699835e5da720e5a", 4611686018427387904L, new Class[]{Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(toApprove ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "71b3e25262c720cb699835e5da720e5a", new Class[]{Boolean.TYPE}, void.class);
            return;
        }
        setApproveStage(toApprove);
        if (toApprove) {
            this.upCount++;
        } else {
            this.upCount--;
        }
        setUpcount(this.upCount);
    }

    /**
     * Replaces both the approved state and the count with values from outside. Unlike
     * toggleApprove, it does not step the count.
     */
    public void applyState(ApproveState state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, patchRedirect, false, "95c5338edb4836702529bb1a6e7def92", 4611686018427387904L, new Class[]{ApproveState.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, patchRedirect, false, "95c5338edb4836702529bb1a6e7def92", new Class[]{ApproveState.class}, void.class);
            return;
        }
        setApproveStage(state.approved);
        this.upCount = state.count;
        setUpcount(this.upCount);
    }

    /**
     * Image level 1 marks approved and 0 marks not approved. The selected flag set here is what
     * isApproved reads back.
     */
    private void setApproveStage(boolean isApproved) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isApproved ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "43d8bacf82628a8938a9d0aa70fd8b8e", 4611686018427387904L, new Class[]{Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isApproved ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "43d8bacf82628a8938a9d0aa70fd8b8e", new Class[]{Boolean.TYPE}, void.class);
        } else if (isApproved) {
            this.upIcon.setImageLevel(1);
            setSelected(true);
        } else {
            this.upIcon.setImageLevel(0);
            setSelected(false);
        }
    }

    /**
     * The view's selected flag is the only place the approved state is kept.
     */
    public boolean isApproved() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "34bbeafc08083db489d108b7feddb21a", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "34bbeafc08083db489d108b7feddb21a", new Class[0], Boolean.TYPE)).booleanValue() : isSelected();
    }

    private void setUpcount(int upCount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(upCount)}, this, patchRedirect, false, "17fedad10ecdad36f231a14293f25522", 4611686018427387904L, new Class[]{Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(upCount)}, this, patchRedirect, false, "17fedad10ecdad36f231a14293f25522", new Class[]{Integer.TYPE}, void.class);
        } else {
            // Positive counts show the number; anything else shows the approve string, so 0 reads
            // as the label rather than "0".
            this.upCountView.setText(upCount > 0 ? String.valueOf(upCount) : getContext().getString(R.string.approve));
        }
    }

    private void doApprove() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9253ca70ab989e8e96e4dc51d44c32dc", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9253ca70ab989e8e96e4dc51d44c32dc", new Class[0], void.class);
        } else if (this.replyModel.commentId != 0) {
            // Disabled while a request is in flight, so a second click cannot send another flag
            // before the first settles. onCompleted or onError enables it again.
            setEnabled(false);
            // flag is the target state, the opposite of what is shown now. It stays set so that
            // the callbacks can undo exactly this change.
            this.replyModel.flag = !isApproved();
            if (!this.replyModel.flag) {
                toggleApprove(false);
            } else {
                // Only approving plays the floating animation; withdrawing just steps the count
                // down.
                playApproveAnimation(this.addIcon);
                toggleApprove(true);
            }
            // Example: count 5, not approved. A click sets flag to true and shows 6, selected. A
            // false result calls toggleApprove(false), returning to 5 unselected; an error does
            // the same and also re-enables the block.
            this.interactor.execute((UseCaseRequest<ShortCommentRepository.CommentFlagRequest>) this.requestHolder).subscribe(new rx.Observer<Boolean>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onNext(Boolean result) {
                    handleResult(result);
                }

                @Override
                public void onCompleted() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c8f8536f9b82565c399aea7547ec1a32", 4611686018427387904L, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c8f8536f9b82565c399aea7547ec1a32", new Class[0], void.class);
                    } else {
                        MovieCommentReplyApproveBlock.this.setEnabled(true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "9e8479dc1e3fb658aa1cb913e1f8a00d", 4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "9e8479dc1e3fb658aa1cb913e1f8a00d", new Class[]{Throwable.class}, void.class);
                    } else {
                        MovieCommentReplyApproveBlock.this.toggleApprove(!MovieCommentReplyApproveBlock.this.replyModel.flag);
                        MovieCommentReplyApproveBlock.this.setEnabled(true);
                    }
                }

                // A true result keeps the immediate state; false reverses it using the opposite of
                // flag.
                public void handleResult(Boolean result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "3e46346751120625718beeeaa879cf0e", 4611686018427387904L, new Class[]{Boolean.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "3e46346751120625718beeeaa879cf0e", new Class[]{Boolean.class}, void.class);
                    } else if (!result) {
                        MovieCommentReplyApproveBlock.this.toggleApprove(!MovieCommentReplyApproveBlock.this.replyModel.flag);
                    }
                }
            });
        }
    }
}
