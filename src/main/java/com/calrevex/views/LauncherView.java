/*
 * Runs a launch-screen sequence inside a FrameLayout: once attached it plays a frame animation,
 * and after 1300 ms it fades the logo and either ends at once (no ad model) or starts a ripple
 * animation. When the ripple starts, showPoster shows a cached video ad or a Glide-loaded image ad
 * from the DrareVelAdModel, sets the countdown length and logs the impression; when the ripple
 * ends, the JumpView countdown starts and a delayed fallback end is posted. Progress goes to the
 * host through Callback, and mStop records that the sequence has finished or been interrupted.
 * Most methods first ask PatchProxy whether changeQuickRedirect redirects them; if it does, the
 * call is dispatched there and the body is skipped. The timed steps that attachment starts read
 * the model, jump-view flag and callback, so set these before attaching.
 */
package com.calrevex.views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvovia.ClickUrlReporter;
import com.calrevex.R;
import com.calrevex.base.ad.AdImageTarget;
import com.calrevex.base.ad.AdUrlLoader;
import com.calrevex.base.ad.AdVideoCache;
import com.calrevex.base.ad.FullVideoView;
import com.calrevex.base.AnimatorEndListener;
import com.calrevex.base.statistic.StatisticsHelper;
import com.calbefen.model.DrareVelAdModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the constructors taking an AttributeSet inflate launcher_view; the child view fields stay
 * null until onFinishInflate looks them up by id.
 */
public class LauncherView extends FrameLayout {
    /**
     * Handle passed to each PatchProxy check; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG;
    public NotRecycledImageView mFrameImage;
    public JumpView mJumpView;
    public RippleView mRippleView;
    public ImageView mAdLogo;
    public View posterView;
    public ImageView mLogoView;
    public Callback mCallback;
    /**
     * Set when the sequence ends or is interrupted: by the no-ad path, by the countdown's end, by
     * a click on the ad, or at ripple end when there is no jump view. isStop also consults the
     * ripple view's own state.
     */
    public boolean mStop;
    /**
     * Defaults to true. When false, ripple end skips the permission hook and the countdown and
     * marks the view stopped at once, leaving the delayed runnable to report the end.
     */
    public boolean mHasJumpView;
    public FullVideoView posterVideo;
    private DrareVelAdModel myAdModel;
    /**
     * Milliseconds from ripple end until the fallback runnable reports onAnimationEnd. It is 5000
     * by default and showPoster replaces it with 2000 plus the ad delay; a delay of 3 seconds
     * gives 5000.
     */
    public int iFirstLauncherDelay;
    /**
     * Both runnables are kept so onDetachedFromWindow can cancel them if they are still pending.
     */
    public Runnable mRippleRunnable;
    public Runnable mFirstLauncherRunnable;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "edf1354e7d5301af3d9394f0f4c7c4ea", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "edf1354e7d5301af3d9394f0f4c7c4ea", new Class[0], Void.TYPE);
        } else {
            // TAG is only used to log a frame animation that fails to start.
            TAG = LauncherView.class.getSimpleName();
        }
    }

    public LauncherView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f5dc0f9904a56f097f3f67ab70f3a32a", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f5dc0f9904a56f097f3f67ab70f3a32a", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Unlike the AttributeSet constructors, this one sets the defaults but does not
            // inflate launcher_view.
            this.mHasJumpView = true;
            this.iFirstLauncherDelay = 5000;
        }
    }

    public LauncherView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "68fa53283c76d444cc78a4cd9151a1a8", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "68fa53283c76d444cc78a4cd9151a1a8", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.mHasJumpView = true;
        this.iFirstLauncherDelay = 5000;
        // Adds the launcher_view children to this FrameLayout; onFinishInflate later binds them by
        // id.
        inflate(getContext(), R.layout.launcher_view, this);
    }

    public LauncherView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        // This check runs after the three-argument constructor has already set the defaults and
        // inflated the layout.
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "2d6d7f61051552b64d8b249251dfed09", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "2d6d7f61051552b64d8b249251dfed09", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * Returns the image view that receives image ads.
     */
    public ImageView getTarget() {
        return this.mAdLogo;
    }

    /**
     * Binds the children and wires the ripple and jump-view listeners that drive the second half
     * of the sequence. The casts assume launcher_view declares these ids with these view types.
     */
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6e62bdb4a1624d3567be66c3726042e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6e62bdb4a1624d3567be66c3726042e", new Class[0], Void.TYPE);
            return;
        }
        super.onFinishInflate();
        this.mFrameImage = (NotRecycledImageView) findViewById(R.id.progress);
        this.mRippleView = (RippleView) findViewById(R.id.ripple_view);
        this.posterView = findViewById(R.id.poster_view);
        this.mJumpView = (JumpView) findViewById(R.id.jump_view);
        this.mAdLogo = (ImageView) findViewById(R.id.ad_logo);
        this.mLogoView = (ImageView) findViewById(R.id.logo_view);
        this.posterVideo = (FullVideoView) findViewById(R.id.poster_video);
        this.mRippleView.setAnimatorListener(new AnimatorEndListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            // The ad is shown when the ripple starts, so in the video path showPoster has set
            // iFirstLauncherDelay and the countdown duration before onAnimationEnd below reads
            // them.
            public void onAnimationStart(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "8aa5504c41e78a4c440eb16e0f085ca7", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "8aa5504c41e78a4c440eb16e0f085ca7", new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                LauncherView.this.showPoster();
                super.onAnimationStart(animator);
            }

            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "519dfef408e12a38b37f834b88a3e7f4", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "519dfef408e12a38b37f834b88a3e7f4", new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                // The host gets onCheckPermission, and the countdown starts, only when a jump view
                // is enabled. The countdown's own end also reports onAnimationEnd, through the
                // JumpView callback below.
                if (LauncherView.this.mHasJumpView) {
                    if (LauncherView.this.mCallback != null) {
                        LauncherView.this.mCallback.onCheckPermission();
                    }
                    LauncherView.this.mJumpView.start();
                }
                // Fallback end: it fires iFirstLauncherDelay ms after ripple end even if the
                // countdown has already finished, so the host can receive onAnimationEnd from both
                // paths.
                Runnable firstLauncherRunnable = new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "defb59d9e1ffcb1bebd810d348430809", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "defb59d9e1ffcb1bebd810d348430809", new Class[0], Void.TYPE);
                        } else if (LauncherView.this.mCallback != null) {
                            LauncherView.this.mCallback.onAnimationEnd(LauncherView.this);
                        }
                    }
                };
                LauncherView.this.mFirstLauncherRunnable = firstLauncherRunnable;
                LauncherView.this.postDelayed(firstLauncherRunnable, (long) LauncherView.this.iFirstLauncherDelay);
                // Without a jump view the sequence counts as stopped right away; with one, mStop
                // waits for the countdown to end or for a click on the ad.
                LauncherView.this.mStop = !LauncherView.this.mHasJumpView;
            }
        });
        this.mJumpView.setCallback(new JumpView.Callback() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onAnimatorEnd() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fdb8f81009300089dadd4c5b737adc8", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fdb8f81009300089dadd4c5b737adc8", new Class[0], Void.TYPE);
                    return;
                }
                // The countdown has run out, so the sequence is marked stopped before the host is
                // told.
                LauncherView.this.mStop = true;
                if (LauncherView.this.mCallback != null) {
                    LauncherView.this.mCallback.onAnimationEnd(LauncherView.this);
                }
            }

            // A skip click is only forwarded to the host; mStop is left unchanged here.
            public void onJumpClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b28d0df7886a65ff6538668a892102b4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b28d0df7886a65ff6538668a892102b4", new Class[0], Void.TYPE);
                } else if (LauncherView.this.mCallback != null) {
                    LauncherView.this.mCallback.onJumpClick();
                }
            }
        });
    }

    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7dfdce6e1a4e242e87cbef536b8a57a7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7dfdce6e1a4e242e87cbef536b8a57a7", new Class[0], Void.TYPE);
            return;
        }
        // Two steps are scheduled: the frame animation starts on the next animation frame, and the
        // ripple step runs 1300 ms later.
        super.onAttachedToWindow();
        // Start the frame animation on the next animation frame
        ViewCompat.postOnAnimation(this, () -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a8a893b2658d38f087aab3c4c1c5340", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a8a893b2658d38f087aab3c4c1c5340", new Class[0], Void.TYPE);
                return;
            }
            // If the drawable is not an AnimationDrawable, the cast throws; the exception is
            // logged and onAnimationStart is still reported.
            try {
                ((AnimationDrawable) this.mFrameImage.getDrawable()).start();
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
            }
            if (this.mCallback != null) {
                this.mCallback.onAnimationStart(this);
            }
        });
        Runnable rippleRunnable = () -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2982bb04900f915adf1d89cffb0ceae2", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2982bb04900f915adf1d89cffb0ceae2", new Class[0], Void.TYPE);
            } else {
                startRippleAnimation();
            }
        };
        // Stored before posting so that a detach inside the 1300 ms window can remove it.
        this.mRippleRunnable = rippleRunnable;
        postDelayed(rippleRunnable, 1300);
    }

    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3649b80ce640b67cb23be708465f00b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3649b80ce640b67cb23be708465f00b", new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        // mFirstLauncherRunnable is only assigned once the ripple ends, so before that point only
        // the ripple runnable can be pending.
        removeCallbacks(this.mRippleRunnable);
        removeCallbacks(this.mFirstLauncherRunnable);
    }

    public void setHasJumpView(boolean hasJumpView) {
        this.mHasJumpView = hasJumpView;
    }

    public void setDrareVelAdModel(DrareVelAdModel drareVelAdModel) {
        this.myAdModel = drareVelAdModel;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public boolean isStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0a0f5919763e71c7e3b9bdf85a01aed", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0a0f5919763e71c7e3b9bdf85a01aed", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The sequence counts as stopped if this view has marked it so or if the ripple view
        // reports itself stopped.
        return this.mStop || this.mRippleView.isStop();
    }

    /**
     * Runs 1300 ms after attach. The logo fades over 500 ms and the frame image over 60 ms in both
     * cases. With no ad model there is nothing to show, so the sequence ends here with no ripple,
     * poster or countdown.
     */
    private void startRippleAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "674a5375bef00f0a48f1031e1b96cd5b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "674a5375bef00f0a48f1031e1b96cd5b", new Class[0], Void.TYPE);
            return;
        }
        this.mLogoView.animate().alpha(0.0f).setDuration(500).start();
        this.mFrameImage.animate().alpha(0.0f).setDuration(60).start();
        if (this.myAdModel != null) {
            this.mRippleView.start();
            return;
        }
        this.mStop = true;
        if (this.mCallback != null) {
            this.mCallback.onAnimationEnd(this);
        }
    }

    /**
     * Releases the frame animation's bitmaps. Call it only once the launcher is no longer shown,
     * because recycled bitmaps cannot be drawn again.
     */
    public void onDestory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff56589afe054fbd79a50713ac3b8444", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff56589afe054fbd79a50713ac3b8444", new Class[0], Void.TYPE);
        } else {
            tryRecycleAnimationDrawable((AnimationDrawable) this.mFrameImage.getDrawable());
        }
    }

    /**
     * Detaches the image from mFrameImage first, then stops the animation. Each frame backed by a
     * bitmap that is not already recycled has that bitmap recycled, and callbacks are cleared so
     * the frames hold no reference back to the view. Any exception is swallowed, so a failure
     * part-way through leaves the remaining frames unreleased.
     */
    private void tryRecycleAnimationDrawable(AnimationDrawable animationDrawable) {
        if (PatchProxy.isSupport(new Object[]{animationDrawable}, this, changeQuickRedirect, false, "ed3d4ec06bf55462a442dcdde64d0fc3", 4611686018427387904L, new Class[]{AnimationDrawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animationDrawable}, this, changeQuickRedirect, false, "ed3d4ec06bf55462a442dcdde64d0fc3", new Class[]{AnimationDrawable.class}, Void.TYPE);
            return;
        }
        try {
            this.mFrameImage.setImageBitmap(null);
            this.mFrameImage.setDraw(false);
            if (animationDrawable != null) {
                animationDrawable.stop();
                for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                    Drawable frame = animationDrawable.getFrame(i);
                    if (frame instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) frame).getBitmap();
                        if (!(bitmap == null || bitmap.isRecycled())) {
                            bitmap.recycle();
                        }
                    }
                    frame.setCallback(null);
                }
                animationDrawable.setCallback(null);
            }
            // Requests a collection so the memory of the recycled frames can be reclaimed.
            System.gc();
        } catch (Exception ignored) {
        }
    }

    /**
     * Called when the ripple starts. Picks the video or image path from content.type and sets up
     * visibility, click handling, impression logging and timing. Every path that cannot show an ad
     * reports onAnimationEnd straight away.
     */
    private void showPoster() {
        String url;
        int type;
        long adId;
        long materialId = 0;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "556cbbe86f41bc5a13b7d82fbf5d55ff", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "556cbbe86f41bc5a13b7d82fbf5d55ff", new Class[0], Void.TYPE);
            return;
        }
        // Read once into a final local so the Glide callbacks below see the model as it was when
        // the load began.
        final DrareVelAdModel adModel = this.myAdModel;
        int delayTime = 5;
        if (adModel == null || adModel.content == null) {
            url = null;
            type = 0;
            adId = 0;
        } else {
            url = adModel.content.url;
            type = adModel.content.type;
            adId = adModel.adId;
            materialId = adModel.materialId;
            delayTime = adModel.delayTime;
        }
        // A missing model or content leaves url null, which lands here just like an empty url, and
        // the sequence ends at once.
        if (TextUtils.isEmpty(url)) {
            if (this.mCallback != null) {
                this.mCallback.onAnimationEnd(this);
            }
        } else if (type == 1) {
            // Video ads are only shown when the file is already cached locally
            if (!TextUtils.isEmpty(AdVideoCache.getCachedFilePath(url)) && AdVideoCache.isCached(getContext(), url)) {
                // A delay of 0 means no countdown: the video is not played and the sequence ends.
                if (delayTime == 0) {
                    if (this.mCallback != null) {
                        this.mCallback.onAnimationEnd(this);
                    }
                } else {
                    // A delayTime of 3 gives a 3000 ms countdown and a 5000 ms fallback. These
                    // values are set at ripple start, before ripple end reads them.
                    this.mJumpView.setmDuration(delayTime * 1000);
                    this.iFirstLauncherDelay = 2000 + (delayTime * 1000);
                    // Visibility 0 is VISIBLE and 8 is GONE: the video replaces the image view.
                    this.posterVideo.setVisibility(0);
                    this.mAdLogo.setVisibility(8);
                    this.posterVideo.setVideoPath(AdVideoCache.getCachedFilePath(url));
                    this.posterVideo.start();
                    // The video finishing ends the sequence, whether or not the countdown has run
                    // out.
                    this.posterVideo.setOnCompletionListener(player -> {
                        if (PatchProxy.isSupport(new Object[]{player}, this, changeQuickRedirect, false, "6a1eb9d8c140fe12ba7c7360d21ccb58", 4611686018427387904L, new Class[]{MediaPlayer.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{player}, this, changeQuickRedirect, false, "6a1eb9d8c140fe12ba7c7360d21ccb58", new Class[]{MediaPlayer.class}, Void.TYPE);
                        } else if (this.mCallback != null) {
                            this.mCallback.onAnimationEnd(this);
                        }
                    });
                    // The impression is logged only after the video has started, together with the
                    // view-url report and the show counter.
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("positionId", Integer.toString(1070));
                    hashMap.put("ad_id", Long.toString(adId));
                    hashMap.put("materialId", Long.toString(materialId));
                    StatisticsHelper.sendView("c_hw1gt8n5", "b_cy70t5em", hashMap);
                    if (!(adModel == null || adModel.monitor == null || TextUtils.isEmpty(adModel.monitor.viewUrl))) {
                        ClickUrlReporter.report(adModel.monitor.viewUrl);
                    }
                    AdVideoCache.incrementShowTimes(adId);
                    // The poster view is shown over the video to take clicks; a click marks the
                    // sequence stopped and passes the current model to the host.
                    this.posterView.setVisibility(0);
                    this.posterView.setOnClickListener(new OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        public void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "beda6178c3a901137da74c979349e271", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "beda6178c3a901137da74c979349e271", new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            LauncherView.this.mStop = true;
                            if (LauncherView.this.mCallback != null) {
                                LauncherView.this.mCallback.onViewDetailClick(LauncherView.this.myAdModel);
                            }
                        }
                    });
                }
            } else if (this.mCallback != null) {
                // A video ad whose file is not cached locally is skipped, not streamed, and the
                // sequence ends.
                this.mCallback.onAnimationEnd(this);
            }
        } else {
            // Copies into final locals so the Glide callbacks can capture them.
            final int delay = delayTime;
            final long shownAdId = adId;
            final long shownMaterialId = materialId;
            // AdUrlLoader fetches the url, and DiskCacheStrategy.SOURCE keeps the original data in
            // the disk cache. Of the two callbacks given to AdImageTarget, the first applies the
            // delay and logs the impression, and the second only ends the sequence.
            Glide.with(getContext()).using(new AdUrlLoader()).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new AdImageTarget(this.mAdLogo, () -> {
                if (PatchProxy.isSupport(new Object[]{new Integer(delay), new Long(shownAdId), new Long(shownMaterialId), adModel}, this, changeQuickRedirect, false, "5cb238a93c1a8d4467a07e2e667136fa", 4611686018427387904L, new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE, DrareVelAdModel.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(delay), new Long(shownAdId), new Long(shownMaterialId), adModel}, this, changeQuickRedirect, false, "5cb238a93c1a8d4467a07e2e667136fa", new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE, DrareVelAdModel.class}, Void.TYPE);
                    return;
                }
                // Unlike the video path, a zero delay here still logs the impression below after
                // reporting the end.
                if (delay == 0) {
                    if (this.mCallback != null) {
                        this.mCallback.onAnimationEnd(this);
                    }
                } else {
                    // Ripple end reads iFirstLauncherDelay when it posts the fallback, so these
                    // values take effect only if this callback runs before that point; otherwise
                    // the earlier values are used.
                    this.mJumpView.setmDuration(delay * 1000);
                    this.iFirstLauncherDelay = 2000 + (delay * 1000);
                }
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("positionId", Integer.toString(1070));
                hashMap.put("ad_id", Long.toString(shownAdId));
                hashMap.put("materialId", Long.toString(shownMaterialId));
                StatisticsHelper.sendView("c_hw1gt8n5", "b_cy70t5em", hashMap);
                // adModel is non-null here, because a null model leaves url empty and showPoster
                // would have ended earlier.
                if (!(adModel.monitor == null || TextUtils.isEmpty(adModel.monitor.viewUrl))) {
                    ClickUrlReporter.report(adModel.monitor.viewUrl);
                }
                AdVideoCache.incrementShowTimes(shownAdId);
            }, () -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5cda7be990203d7990747633feb9d94c", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5cda7be990203d7990747633feb9d94c", new Class[0], Void.TYPE);
                } else if (this.mCallback != null) {
                    this.mCallback.onAnimationEnd(this);
                }
            }));
            // The image view is shown and the video and overlay are hidden before the load
            // completes, so clicks reach mAdLogo.
            this.mAdLogo.setVisibility(0);
            this.posterVideo.setVisibility(8);
            this.posterView.setVisibility(8);
            this.mAdLogo.setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "915893a0232ca8b54863a50d00f9e928", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "915893a0232ca8b54863a50d00f9e928", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    LauncherView.this.mStop = true;
                    if (LauncherView.this.mCallback != null) {
                        LauncherView.this.mCallback.onViewDetailClick(LauncherView.this.myAdModel);
                    }
                }
            });
        }
    }

    /**
     * Host hooks for the sequence. onAnimationEnd has several sources (no ad, an empty or uncached
     * url, a zero delay, video completion, the countdown's end, the image callback and the delayed
     * fallback), so it can arrive more than once in a run.
     */
    public interface Callback {
        void onAnimationEnd(LauncherView launcherView);

        void onAnimationStart(LauncherView launcherView);

        /**
         * Called at ripple end just before the countdown starts, and only when a jump view is
         * enabled.
         */
        void onCheckPermission();

        void onJumpClick();

        /**
         * Called on a click on the image or on the video overlay, after mStop has been set; it
         * receives myAdModel as it stands at click time.
         */
        void onViewDetailClick(DrareVelAdModel drareVelAdModel);
    }
}
