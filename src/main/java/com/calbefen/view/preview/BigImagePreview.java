/*
 * A full-screen overlay that grows a tapped thumbnail into a paged image viewer and later shrinks
 * it back toward a thumbnail. The two BigIn overloads animate the pager itself with a scale plus
 * translate AnimationSet. BigWalaImgIn instead resizes a separate ImageView frame by frame with a
 * ValueAnimator, then swaps in the pager after ANIM_DELAY. BigImgOut chooses BigWalaOut or BigOut
 * from bigFromWala and gets the target rectangle from OnPrepareOut. The animOn flag is shared by
 * all of these: it blocks overlapping starts and swallows touches. Init or initRoot must run
 * before any entry, because mRoot and baseActivity are used there.
 */
package com.calbefen.view.preview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.base.SimpleAnimationListener;
import com.calbefen.model.movie.Picture;
import com.calbefen.util.AnimationFactory;
import com.calbefen.util.CallbackHandler;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.view.SavePicDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the adapter's presenter, so the pager's pages can ask this view to save, show the
 * save dialog or close.
 */
public class BigImagePreview extends RelativeLayout implements View.OnClickListener, ImgPreviewVPAdapter.IPreviewPresenter {
    /**
     * Duration in milliseconds for the enter and exit animations. It is also the delay of the
     * handler posts that end the ValueAnimator-based transitions.
     */
    private int ANIM_DELAY = 300;
    private Animation sclAmIn;
    private Animation tranAmIn;
    private Animation sclAmOut;
    private Animation tranAmOut;
    private Animation alphaIn;
    private Animation alphaOut;

    /**
     * Size of the full-width target box. mBigW is the screen width, and mBigH is that width times
     * the source's height-to-width ratio; both are recomputed on each BigIn and BigOut call.
     */
    private int mBigW;
    private int mBigH;

    private View mMask;
    private MyViewPager mImgBig;
    private ImageView mWalaImgBig;
    private TextView photoCount;
    private ImageButton previewCancel;
    private ImageButton photoBtn;
    private TextView selectFinish;
    private View mRoot;
    private OnPrepareOut prepareOut;
    private View mHeader;
    private View bottomBtnLayout;
    private ImageView saveBtn;
    private ImageView shareBtn;
    private ImgPreviewVPAdapter bigImgAdapter;
    public static final String DEFAULT_LOAD_URL = "deafult_load_url";
    private List<Picture> photoList;
    private BadgeView badgeView;
    private ArrayList<Picture> selectedList;
    private Activity baseActivity;
    private List<Picture> piclist;
    /**
     * Thumbnail rectangle that the exit animation shrinks toward, filled by
     * OnPrepareOut.onPrepareSmallView in BigImgOut; BigOut and BigWalaOut do nothing while it is
     * null.
     */
    private AnimToViewRect toRect;
    /**
     * True from the start of an enter or exit until its end callback runs. While set, new enter or
     * exit calls are ignored and touch events are consumed by this layout.
     */
    private boolean animOn = false;
    /**
     * Set when an enter starts and cleared when an exit begins. BigWalaImgIn refuses to start
     * while it is still true.
     */
    private boolean isShowBigImg = false;
    /**
     * Set only by BigWalaImgIn, so that BigImgOut later runs the matching frame-by-frame exit;
     * BigImgOut resets it before calling BigWalaOut.
     */
    private boolean bigFromWala = false;
    private boolean isFromWalaSend;

    public boolean isShowBigImg() {
        return isShowBigImg;
    }

    private int WalaFromType = 0;

    private Bitmap shareBitmap;//预览中的Bitmap,有时为空

    private SavePicDialog saveDialog;

    /**
     * Set by isCanLongClick and reset by BigImgOut; canLongClick() below does not read it.
     */
    private boolean canLongClick = false;
    private IAnimOutListener mAnimOutListener;

    public BigImagePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        findView();
    }

    /**
     * The delayed runnables that finish BigWalaImgIn and BigWalaOut are posted through this
     * handler, so onDestory can drop them.
     */
    private CallbackHandler handler = new CallbackHandler();

    /**
     * Drops pending posts so the end-of-animation runnables do not touch views after the host is
     * torn down.
     */
    public void onDestory() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void Init(View root, Activity baseActivity) {
        Init(root, baseActivity, null);
    }

    /**
     * The root argument is not used; mRoot becomes the activity's content view, against which
     * every on-screen offset and the root height are measured.
     */
    public void Init(View root, Activity baseActivity, IAnimOutListener listener) {
        this.mRoot = baseActivity.findViewById(android.R.id.content);
        this.baseActivity = baseActivity;
        this.mAnimOutListener = listener;
    }

    /**
     * Uses the given root for measurements and then shows or hides the save, share and cancel
     * buttons together according to isBottomShow.
     */
    public void initRoot(View root, Activity baseActivity, boolean isBottomShow) {
        this.mRoot = root;
        this.baseActivity = baseActivity;
        showNothing(isBottomShow);
    }

    public void initRoot(View root, Activity baseActivity) {
        this.mRoot = root;
        this.baseActivity = baseActivity;
    }

    private void showNothing(boolean isBottomShow) {
        saveBtn.setVisibility(isBottomShow ? VISIBLE : GONE);
        shareBtn.setVisibility(isBottomShow ? VISIBLE : GONE);
        previewCancel.setVisibility(isBottomShow ? VISIBLE : GONE);
    }


    /**
     * Inflates the layout into this RelativeLayout and pushes the header and cancel button down by
     * the status bar height, so they sit below a translucent status bar.
     */
    private void findView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bigimage_preview, this);
        bottomBtnLayout = findViewById(R.id.preview_bottom_funtion);
        saveBtn = (ImageView) findViewById(R.id.preview_save);
        shareBtn = (ImageView) findViewById(R.id.preview_share);
        mMask = findViewById(R.id.big_iamge_mask);
        mImgBig = (MyViewPager) findViewById(R.id.big_image_viewpager);
        mWalaImgBig = (ImageView) findViewById(R.id.big_image_img);
        mHeader = findViewById(R.id.preview_photo_header);
        photoCount = (TextView) findViewById(R.id.preview_photo_count);
        previewCancel = (ImageButton) findViewById(R.id.preview_photo_cancel);
        photoBtn = (ImageButton) findViewById(R.id.preview_photo_btn);
        selectFinish = (TextView) findViewById(R.id.preview_photo_finish);

        ((RelativeLayout.LayoutParams) mHeader.getLayoutParams()).topMargin = getStatusBarHeight();
        ((RelativeLayout.LayoutParams) previewCancel.getLayoutParams()).topMargin = getStatusBarHeight();

        previewCancel.setOnClickListener(this);
        photoBtn.setOnClickListener(this);
        selectFinish.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
    }

    /**
     * Looks up the system dimension resource status_bar_height. It returns 0 below API 19, and
     * also when that resource id is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        Resources res = getResources();
        if (Build.VERSION.SDK_INT >= 19) {
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
            return result;
        } else {
            //TODO:获取4.1-4.3的状态栏高度
            return 0;
        }

    }

    public String getCurrentUrl() {
        return bigImgAdapter != null ? bigImgAdapter.getCurrentUrl() : null;
    }

    /**
     * Falls back to decoding R.drawable.icon_rect when no preview bitmap is held, and decodes it
     * again on each such call.
     */
    public Bitmap getShareBitmap() {
        return shareBitmap == null ? BitmapFactory.decodeResource(getResources(), R.drawable.icon_rect) : shareBitmap;
    }

    /**
     * Exits only when no animation is running and the save dialog is not showing. In both
     * branches, toRect is refreshed for the current page only when an OnPrepareOut is set;
     * otherwise the last value stays.
     */
    public void BigImgOut() {
        if (!animOn) {
            if (!(saveDialog != null && saveDialog.isShowing())) {
                if (mAnimOutListener != null) {
                    mAnimOutListener.animOut();
                }
                if (bigFromWala) {
                    if (prepareOut != null) {
                        toRect = prepareOut.onPrepareSmallView(mImgBig.getCurrentItem());
                    }
                    bigFromWala = false;
                    BigWalaOut();
                } else {
                    if (prepareOut != null) {
                        toRect = prepareOut.onPrepareSmallView(mImgBig.getCurrentItem());
                    }
                    BigOut();
                }
                canLongClick = false;
            }
        }
    }

    public void savePic() {
        if (bigImgAdapter != null) {
            bigImgAdapter.savePicture();
        }
    }

    /**
     * 获取FragmentManager 当前context必须为 FragmentActivity
     *
     * @return FragmentManager
     */
    private FragmentManager getFragmentManager() {
        return ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    /**
     * 从view的位置把bitmap图片扩大到全屏。
     *
     * @param startView       点击时的view，用于动画的初始值
     * @param photoWidth      导入图片的宽度
     * @param photoHeight     导入图片的高度
     * @param defaultBitmap   点击的图片lmageView的导入的Bitmap
     * @param originUrlList   所有的url列表
     * @param defaultPosition 起始显示的图片指示
     */
    public void BigIn(View startView, int photoWidth, int photoHeight, Bitmap defaultBitmap, List<String> originUrlList, int defaultPosition) {
        // Guarded by animOn so that a second tap during the enter animation does not rebuild the
        // adapter.
        if (!animOn) {
            animOn = true;
            // 初始化控件信息
            bottomBtnLayout.setVisibility(VISIBLE);
            Animation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            bottomBtnLayout.startAnimation(alphaAnimation);
            setVisibility(VISIBLE);

            // 初始化VP的页面变量
            bigImgAdapter = new ImgPreviewVPAdapter(getFragmentManager(), getContext(), mImgBig, originUrlList, defaultBitmap);
            // The adapter calls back into this view through IPreviewPresenter, for saving, the
            // save dialog and animOut.
            bigImgAdapter.setiPreviewPresenter(this);
            bigImgAdapter.setOriginItem(defaultPosition);

            mImgBig.setAdapter(bigImgAdapter);
            mImgBig.setCurrentItem(defaultPosition, false);
            // Paging is disabled until the enter animation's end callback turns it back on.
            mImgBig.setCanTouch(false);
            isShowBigImg = true;

            mBigW = ScreenUtil.getScreenWidth(getContext());
            // Example: with a 1080-pixel screen and a 270x360 photo, mBigH is 360/270*1080 = 1440.
            mBigH = (int) (((float) photoHeight / (float) photoWidth) * mBigW);
            // Each start factor is the inverse of the full-size to photo ratio, rounded to three
            // decimals, and the end factor is 1. For 1080x1440 against 270x360, both ratios are
            // 4.000, giving a start scale of 0.25.
            sclAmIn = AnimationFactory.createScaleAnimation(true, ANIM_DELAY, 1 / (Math.round((float) mBigW * 1000f / (float) photoWidth) / 1000f), 1f, 1 / (Math.round((float) mBigH * 1000f / (float) photoHeight) / 1000f), 1f, 0.5f, 0.5f);
            int[] startViewRect = new int[2];
            // X and Y are copied out before the same array is reused for the root's on-screen
            // location, where index 1 becomes the root's top.
            startView.getLocationInWindow(startViewRect);
            int startViewY = startViewRect[1];
            int startViewX = startViewRect[0];
            mRoot.getLocationOnScreen(startViewRect);//获取App Y
            // Vertical space above the full-width image when it is centred in the root.
            int gapH = (mRoot.getHeight() - mBigH) / 2;
            // Algebraically, this equals startViewX + startView width/2 + photoWidth/2 - root
            // width/2. Example: with x 100, view 270, photo 270 and root 1080, it gives -170.
            float movX = +(mRoot.getWidth() / 2 - photoWidth / 2) - (mRoot.getWidth() - startViewX - startView.getWidth() / 2 - photoWidth);
            int movY = -(mBigH / 2 - photoHeight / 2);
            // The Y value is the start view's centre relative to the root's top, minus gapH, minus
            // half of mBigH, plus half of photoHeight, which is an offset measured from the
            // centred position.
            tranAmIn = AnimationFactory.createTranslateAnimation(true, ANIM_DELAY, 0, movX, 0, 0, 0, startViewY + startView.getHeight() / 2 - startViewRect[1] - gapH + movY, 0, 0f);
            AnimationSet anim = new AnimationSet(true);
            anim.addAnimation(sclAmIn);
            anim.addAnimation(tranAmIn);
            // Only the end of this set unlocks the overlay and re-enables paging; the mask fade is
            // not awaited.
            anim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    animOn = false;
                    mImgBig.setCanTouch(true);
                }
            });
            mImgBig.setVisibility(VISIBLE);
            mImgBig.startAnimation(anim);

            // alphaIn is created once and shared by every entry path, with duration ANIM_DELAY.
            if (alphaIn == null) {
                alphaIn = new AlphaAnimation(0f, 1f);
                alphaIn.setDuration(ANIM_DELAY);
            }
            mMask.setVisibility(VISIBLE);
            mMask.startAnimation(alphaIn);

            // Asks the host activity to rebuild its options menu now that the overlay is shown.
            baseActivity.invalidateOptionsMenu();
        }
    }

    /**
     * 将bit对象从fromView放大到全屏中
     *
     * @param fromView      图片来源
     * @param bit           图片
     * @param imgStr        图片URL
     * @param toRectPotinit 起始显示的图片位置
     */
    public void BigIn(View fromView, Bitmap bit, List<String> imgStr, int toRectPotinit) {
        if (!animOn) {
            animOn = true;
            // 初始化控件信息
            bottomBtnLayout.setVisibility(VISIBLE);
            Animation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            bottomBtnLayout.startAnimation(alphaAnimation);
            setVisibility(VISIBLE);

            // In album mode, the counter and select button are set for the starting picture.
            // toRectPotinit must be a valid index into photoList.
            if (photoList != null) {//如果是相册的特殊处理
                photoCount.setText(toRectPotinit + 1 + "/" + photoList.size());
                if (photoList.get(toRectPotinit).isSelected()) {
                    photoBtn.setImageResource(R.drawable.icon_walaselected);
                    photoBtn.setSelected(true);
                } else {
                    photoBtn.setImageResource(R.drawable.icon_walaselect);
                    photoBtn.setSelected(false);
                }
            }

            // 初始化VP的页面变量
            bigImgAdapter = new ImgPreviewVPAdapter(getFragmentManager(), getContext(), mImgBig, imgStr, bit);
            bigImgAdapter.setiPreviewPresenter(this);
            bigImgAdapter.setOriginItem(toRectPotinit);

            mImgBig.setAdapter(bigImgAdapter);
            mImgBig.setCurrentItem(toRectPotinit, false);
            mImgBig.setCanTouch(false);
            isShowBigImg = true;

            mBigW = ScreenUtil.getScreenWidth(getContext());
            // Here the target height comes from fromView's aspect ratio, not from the bitmap's.
            mBigH = (int) (((float) fromView.getHeight() / (float) fromView.getWidth()) * mBigW);
            // The divisions run in integer arithmetic before rounding: 1080*1000/270 = 4000 gives
            // 4.0, so the start scale is 0.25. A fromView width or height of 0 makes this integer
            // division throw.
            sclAmIn = AnimationFactory.createScaleAnimation(true, ANIM_DELAY, 1 / (float) (Math.round(mBigW * 1000 / fromView.getWidth()) / 1000.0), 1f, 1 / (float) (Math.round(mBigH * 1000 / fromView.getHeight()) / 1000.0), 1f, 0.5f, 0.5f);
            int[] startViewRect = new int[2];
            fromView.getLocationInWindow(startViewRect);
            int startViewY = startViewRect[1];
            int startViewX = startViewRect[0];
            // After this call, startViewRect[1] holds the root's on-screen top, while startViewX
            // and startViewY keep fromView's window position.
            mRoot.getLocationOnScreen(startViewRect);//获取App Y
            int gapH = (mRoot.getHeight() - mBigH) / 2;
            // This reduces to startViewX + fromView width/2 - root width/2, the horizontal offset
            // of fromView's centre from the root's centre. Example: x 100, width 270 and root 1080
            // give -305.
            float movX = +(mRoot.getWidth() / 2 - fromView.getWidth() / 2) - (mRoot.getWidth() - startViewX - fromView.getWidth());
            int movY = -(mBigH / 2 - fromView.getHeight() / 2);
            // The Y value reduces to fromView's top relative to the root, plus half its height,
            // minus gapH plus half of mBigH. That is roughly the vertical offset of fromView's
            // centre from the root's centre.
            tranAmIn = AnimationFactory.createTranslateAnimation(true, ANIM_DELAY, 0, movX, 0, 0, 0, startViewY - startViewRect[1] - gapH + movY, 0, 0f);
            AnimationSet anim = new AnimationSet(true);
            anim.addAnimation(sclAmIn);
            anim.addAnimation(tranAmIn);
            anim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    animOn = false;
                    mImgBig.setCanTouch(true);
                }
            });
            mImgBig.setVisibility(VISIBLE);
            mImgBig.startAnimation(anim);

            if (alphaIn == null) {
                alphaIn = new AlphaAnimation(0f, 1f);
                alphaIn.setDuration(ANIM_DELAY);
            }
            mMask.setVisibility(VISIBLE);
            mMask.startAnimation(alphaIn);

            baseActivity.invalidateOptionsMenu();
        }
    }

    /**
     * While an animation runs, every touch is taken from the children, so the pager cannot be
     * swiped mid-transition.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!animOn) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return true;
        }
    }

    /**
     * Consumes touches during an animation so they do not fall through to views behind the
     * overlay.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!animOn) {
            return super.onTouchEvent(event);
        } else {
            return true;
        }
    }

    /**
     * 从view的位置把bitmap图片扩大到全屏。
     *
     * @param clickImageView  被点击的ImageView
     * @param defaultBitmap   点击的图片lmageView的导入的Bitmap
     * @param originPhotoList 图片列表
     * @param defaultPosition 起始显示的图片指示
     */
    public void BigWalaImgIn(View clickImageView, Bitmap defaultBitmap, List<Picture> originPhotoList, int defaultPosition) {
        // Unlike BigIn, this also refuses to start while the preview is already shown.
        if (!animOn && !isShowBigImg) {
            animOn = true;
            // 初始化控件信息
            bottomBtnLayout.setVisibility(INVISIBLE);
            setVisibility(VISIBLE);
            this.piclist = originPhotoList;

            if (photoList != null) {//如果是相册的特殊处理
                photoCount.setText(defaultPosition + 1 + "/" + photoList.size());
                // When opened from the send flow, the select button's state is left as it is,
                // because that button deletes instead of selecting there.
                if (!isFromWalaSend) {
                    if (photoList.get(defaultPosition).isSelected()) {
                        photoBtn.setImageResource(R.drawable.icon_walaselected);
                        photoBtn.setSelected(true);
                    } else {
                        photoBtn.setImageResource(R.drawable.icon_walaselect);
                        photoBtn.setSelected(false);
                    }
                }
            }
            // Builds the URL list in the same order as originPhotoList, so pager positions match
            // picture indices.
            List<String> tempOriginUrlList = new ArrayList<>();
            for (int i = 0; i < originPhotoList.size(); i++) {
                tempOriginUrlList.add(originPhotoList.get(i).getPictureUrl());
            }

            // 初始化VP的页面变量
            bigImgAdapter = new ImgPreviewVPAdapter(getFragmentManager(), getContext(), mImgBig, tempOriginUrlList, defaultBitmap);
            bigImgAdapter.setiPreviewPresenter(this);
            bigImgAdapter.setOriginItem(defaultPosition);

            mImgBig.setAdapter(bigImgAdapter);
            mImgBig.setCurrentItem(defaultPosition, false);
            bigFromWala = true;
            isShowBigImg = true;

            // 点击的url对应的图片的宽高比的计算
            float heightRate;
            // A zero width yields a rate of 0, which falls into the plain fade-in branch below.
            if (originPhotoList.get(defaultPosition).getWidth() != 0) {//避免出现除以0的异常
                heightRate = (float) originPhotoList.get(defaultPosition).getHeight() / (float) originPhotoList.get(defaultPosition).getWidth();
            } else {
                heightRate = 0;
            }

            // Rates below 0.001, including 0 for unknown sizes, skip the geometric animation. The
            // pager and mask just fade in, and animOn clears at once.
            if (heightRate < 0.001f) {//如果高宽比例太小,那么使用淡入淡出
                if (alphaIn == null) {
                    alphaIn = new AlphaAnimation(0f, 1f);
                    alphaIn.setDuration(ANIM_DELAY);
                }

                mImgBig.setVisibility(VISIBLE);
                mImgBig.startAnimation(alphaIn);
                mMask.setVisibility(VISIBLE);
                mMask.startAnimation(alphaIn);
                animOn = false;
                baseActivity.invalidateOptionsMenu();
            } else {
                // With no bitmap supplied, the tapped view's drawing cache is copied. The drawing
                // cache is turned off again after the copy is made.
                if (defaultBitmap == null) {
                    clickImageView.setDrawingCacheEnabled(true);
                    defaultBitmap = Bitmap.createBitmap(clickImageView.getDrawingCache());
                    clickImageView.setDrawingCacheEnabled(false);
                }

                mWalaImgBig.setVisibility(VISIBLE);
                mWalaImgBig.setImageBitmap(defaultBitmap);
                mImgBig.setCanTouch(false);
                // The start box is the tapped view's window position, with Y made relative to the
                // root's on-screen top.
                int[] targetViewLocation = new int[2];
                clickImageView.getLocationInWindow(targetViewLocation);
                int[] rootLocation = {0, 0};
                mRoot.getLocationOnScreen(rootLocation);

                //记录依赖于myRoot的起始位置和宽高
                int iniWidth = clickImageView.getWidth();
                int iniHeight = clickImageView.getHeight();
                int iniX = targetViewLocation[0];
                int iniY = targetViewLocation[1] - rootLocation[1];

                int endX;
                int endY;

                int endWidth = ScreenUtil.getScreenWidth(getContext());
                int endHeight = mRoot.getHeight();

                // The end box fits the screen width and is capped at the root height. Example:
                // 1080x1920 and an 800x600 picture give rate 0.75, so 1080x810 at y 555. A
                // 600x2400 picture gives rate 4, so 480x1920 at x 300.
                if (heightRate > 0.001f) {//高度或缩放(按屏幕的缩放)
                    int newHeight = (int) (endWidth * heightRate);

                    //如果算出来的高比屏幕高，那么就用屏幕的高
                    newHeight = newHeight <= endHeight ? newHeight : endHeight;
                    endHeight = newHeight;
                    //endWidth根据endHeight对应的比率来设置
                    endWidth = (int) (endHeight / heightRate);
                }

                endX = (ScreenUtil.getScreenWidth(getContext()) - endWidth) / 2;
                endY = (mRoot.getHeight() - endHeight) / 2;

                // Drives a fraction from 0 to 1. Each update linearly interpolates the ImageView's
                // width, height, X and Y between the start and end boxes.
                ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

                animator.setDuration(ANIM_DELAY);

                final int finalEndX = endX;
                final int finalEndY = endY;

                final int finalEndWidth = endWidth;
                final int finalEndHeight = endHeight;
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        int tmpWidth = (int) (iniWidth + (finalEndWidth - iniWidth) * value);
                        int tmpHeight = (int) (iniHeight + (finalEndHeight - iniHeight) * value);
                        int tmpX = (int) (iniX + (finalEndX - iniX) * value);
                        int tmpY = (int) (iniY + (finalEndY - iniY) * value);

                        RelativeLayout.LayoutParams targetLayoutParams = (RelativeLayout.LayoutParams) mWalaImgBig.getLayoutParams();
                        targetLayoutParams.width = tmpWidth;
                        targetLayoutParams.height = tmpHeight;
                        mWalaImgBig.setLayoutParams(targetLayoutParams);

                        mWalaImgBig.setX(tmpX);
                        mWalaImgBig.setY(tmpY);
                    }
                });
                animator.start();
                // Runs after ANIM_DELAY whether or not the animator has finished. It cancels it if
                // still running, then hides the frame-animated ImageView, shows the pager and
                // re-enables touch.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (animator.isRunning()) {
                            animator.cancel();
                        }
                        mImgBig.setVisibility(VISIBLE);
                        mWalaImgBig.setVisibility(GONE);

                        animOn = false;
                        mImgBig.setCanTouch(true);
                    }
                }, ANIM_DELAY);

                if (alphaIn == null) {
                    alphaIn = new AlphaAnimation(0f, 1f);
                    alphaIn.setDuration(ANIM_DELAY);
                }
                mMask.setVisibility(VISIBLE);
                mMask.startAnimation(alphaIn);
                baseActivity.invalidateOptionsMenu();
            }
        }
    }

    /**
     * Mirror of BigIn: it scales from 1 down to roughly toRect's size over the full-width ratio,
     * and moves toward toRect's centre.
     */
    private void BigOut() {
        if (!animOn && toRect != null) {
            animOn = true;
            mImgBig.setCanTouch(false);
            isShowBigImg = false;
            mBigW = ScreenUtil.getScreenWidth(getContext());
            // Example: toRect 270x360 on a 1080 screen gives mBigH 1440 and an end scale of 0.25.
            mBigH = (int) (((float) toRect.height / (float) toRect.width) * mBigW);
            sclAmOut = AnimationFactory.createScaleAnimation(true, ANIM_DELAY, 1f, 1 / (Math.round((float) mBigW * 1000f / (float) toRect.width) / 1000f), 1f, 1 / (Math.round((float) mBigH * 1000f / (float) toRect.height) / 1000f), 0.5f, 0.5f);
            int[] viewRect = new int[2];
            mRoot.getLocationOnScreen(viewRect);
            int gapH = (mRoot.getHeight() - mBigH) / 2;
            // The X value reduces to toRect.x + width/2 - root width/2. The Y value is toRect's
            // top relative to the root, plus half its height, minus gapH plus half of mBigH.
            tranAmOut = AnimationFactory.createTranslateAnimation(true, ANIM_DELAY, 0, 0, 0, +(mRoot.getWidth() / 2 - toRect.width / 2) - (mRoot.getWidth() - toRect.x - toRect.width), 0, 0f, 0, -(mBigH / 2f - toRect.height / 2f) + (toRect.y - viewRect[1] - gapH));
            AnimationSet anim = new AnimationSet(true);
            anim.addAnimation(sclAmOut);
            anim.addAnimation(tranAmOut);
            // Everything is hidden and unlocked only at the end, and the host is then told through
            // onEndOut.
            anim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mImgBig.setVisibility(GONE);
                    mMask.setVisibility(GONE);
                    baseActivity.invalidateOptionsMenu();
                    setVisibility(GONE);
                    animOn = false;
                    mImgBig.setCanTouch(true);
                    if (prepareOut != null) {
                        prepareOut.onEndOut();
                    }
                }
            });
            mImgBig.startAnimation(anim);
            // alphaOut is shared with BigWalaOut, and its duration depends on which method creates
            // it first: ANIM_DELAY+100 here, ANIM_DELAY there.
            if (alphaOut == null) {
                alphaOut = new AlphaAnimation(1, 0);
                alphaOut.setDuration(ANIM_DELAY + 100);
            }
            mMask.startAnimation(alphaOut);

            Animation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(300);
            bottomBtnLayout.startAnimation(alphaAnimation);

        }
    }


    /**
     * Reverse of BigWalaImgIn for the current page. It either fades out, or moves a fitted
     * full-screen box down to toRect frame by frame; it falls back to simply hiding when piclist
     * is empty.
     */
    private void BigWalaOut() {
        if (!animOn && toRect != null) {
            animOn = true;
            if (piclist != null && !piclist.isEmpty()) {
                isShowBigImg = false;
                // The current page indexes piclist, so the pager and piclist must still have the
                // same order and length.
                int curPageNum = mImgBig.getCurrentItem();
                float heightRate;
                if (piclist.get(curPageNum).getWidth() != 0) {//避免出现除以0的异常
                    heightRate = (float) piclist.get(curPageNum).getHeight() / (float) piclist.get(curPageNum).getWidth();
                } else {
                    heightRate = 0;
                }
                if (heightRate < 0.001f) {//如果高宽比例太小,那么使用淡入淡出
                    if (alphaOut == null) {
                        alphaOut = new AlphaAnimation(1, 0);
                        alphaOut.setDuration(ANIM_DELAY);
                    }
                    // Fade branch: the views are hidden, animOn is cleared and onEndOut is called
                    // only after ANIM_DELAY, by the posted runnable.
                    mImgBig.startAnimation(alphaOut);
                    mMask.startAnimation(alphaOut);
                    mMask.setVisibility(VISIBLE);
                    baseActivity.invalidateOptionsMenu();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOn = false;
                            mWalaImgBig.setVisibility(GONE);
                            mImgBig.setVisibility(GONE);
                            mMask.setVisibility(GONE);
                            setVisibility(GONE);
                            if (prepareOut != null) {
                                prepareOut.onEndOut();
                            }
                        }
                    }, ANIM_DELAY);
                } else {
                    if (bigImgAdapter.isPagerChanged() && StringUtils.isNotEmpty(getCurrentUrl())) {
                    }
                    // The pager is hidden at once, and the ImageView set by BigWalaImgIn animates
                    // in its place.
                    mImgBig.setCanTouch(false);
                    mWalaImgBig.setVisibility(VISIBLE);
                    mImgBig.setVisibility(GONE);
                    int[] viewRect = new int[2];
                    mRoot.getLocationOnScreen(viewRect);
                    // The end box is toRect, with Y converted to root-relative by subtracting the
                    // root's on-screen top.
                    int endWidth = toRect.width;
                    int endHeight = toRect.height;
                    int endX = toRect.x;
                    int endY = toRect.y - viewRect[1];

                    int iniWidth = ScreenUtil.getScreenWidth(getContext());
                    int iniHeight = mRoot.getHeight();
                    int iniX;
                    int iniY;

                    // Only when ToastUtil.compareFloat returns 0 for this rate is the start box
                    // fitted as in BigWalaImgIn. Otherwise it starts at screen width by root
                    // height.
                    if (ToastUtil.compareFloat(heightRate, 0.0f) == 0) {
                        int newheight = (int) (iniWidth * heightRate);
                        newheight = newheight <= iniHeight ? newheight : iniHeight;

                        iniHeight = newheight;
                        iniWidth = (int) (iniHeight / heightRate);
                    }
                    iniX = (ScreenUtil.getScreenWidth(getContext()) - iniWidth) / 2;
                    iniY = (mRoot.getHeight() - iniHeight) / 2;

                    ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                    animator.setDuration(300);

                    final int finalIniX = iniX;
                    final int finalIniY = iniY;
                    final int finalIniWidth = iniWidth;
                    final int finalIniHeight = iniHeight;
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            int tmpWidth = (int) (finalIniWidth + (endWidth - finalIniWidth) * value);
                            int tmpHeight = (int) (finalIniHeight + (endHeight - finalIniHeight) * value);
                            int tmpX = (int) (finalIniX + (endX - finalIniX) * value);
                            int tmpY = (int) (finalIniY + (endY - finalIniY) * value);
                            RelativeLayout.LayoutParams targetLayoutParams = (RelativeLayout.LayoutParams) mWalaImgBig.getLayoutParams();
                            targetLayoutParams.width = tmpWidth;
                            targetLayoutParams.height = tmpHeight;
                            mWalaImgBig.setLayoutParams(targetLayoutParams);

                            mWalaImgBig.setX(tmpX);
                            mWalaImgBig.setY(tmpY);
                        }
                    });
                    animator.start();
                    // Finishes after ANIM_DELAY even if the animator is still running, so cleanup
                    // and onEndOut always happen on a fixed schedule.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (animator.isRunning()) {
                                animator.cancel();
                            }
                            mWalaImgBig.setVisibility(GONE);
                            mImgBig.setVisibility(GONE);
                            mMask.setVisibility(GONE);
                            setVisibility(GONE);
                            baseActivity.invalidateOptionsMenu();
                            animOn = false;
                            mImgBig.setCanTouch(true);
                            if (prepareOut != null) {
                                prepareOut.onEndOut();
                            }
                        }
                    }, ANIM_DELAY);
                    if (alphaOut == null) {
                        alphaOut = new AlphaAnimation(1, 0);
                        alphaOut.setDuration(ANIM_DELAY);
                    }
                    mMask.startAnimation(alphaOut);
                }
            } else {//piclist为空时直接隐藏
                // Nothing to animate toward, so the overlay is hidden and unlocked at once,
                // without calling onEndOut.
                animOn = false;
                isShowBigImg = false;
                mImgBig.setCanTouch(true);
                mWalaImgBig.setVisibility(GONE);
                setVisibility(GONE);
            }
        }
    }

    @Override
    public void savePic(String path) {
        ImgPreviewHelper.savePic(getContext(), path);
    }

    @Override
    public void showSavePicDialog() {
        // The dialog is created once and reused, and its callback is set again on every show.
        if (saveDialog == null) {
            saveDialog = new SavePicDialog(getContext(), R.style.CustomDialog);
        }
        saveDialog.setCallback(mSaveOnClickListener);
        saveDialog.show();
    }

    @Override
    public void animOut() {
        BigImgOut();
    }

    /**
     * Always answers false to the adapter, whatever value isCanLongClick stored.
     */
    @Override
    public boolean canLongClick() {
        return false;
    }

    /**
     * Saves the current page through the adapter and then closes the dialog.
     */
    private SavePicDialog.SaveClick mSaveOnClickListener = new SavePicDialog.SaveClick() {
        @Override
        public void onSavePicClick() {
            savePic();
            if (null != saveDialog) {
                saveDialog.cancel();
            }
        }
    };

    public interface IAnimOutListener {
        void animOut();
    }

    /**
     * Host callbacks. onPrepareSmallView gives the thumbnail rectangle for a page index at exit.
     * onUpdateMainView follows a removal in send mode. onEndOut follows a finished exit or an
     * emptied list.
     */
    public interface OnPrepareOut {
        AnimToViewRect onPrepareSmallView(int position);

        void onUpdateMainView();

        void onEndOut();
    }

    public void setOutListener(OnPrepareOut prepare) {
        this.prepareOut = prepare;
    }

    /**
     * Rectangle in screen terms. The exit code subtracts the root's on-screen top from y, and uses
     * x and the size as given.
     */
    public static class AnimToViewRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    /**
     * the max selected image count
     */
    private int maxCount = 8;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Overrides the cancel button's visibility independently of initRoot's isBottomShow setting.
     */
    public void setCancelVisible(boolean visible) {
        previewCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preview_photo_cancel:
                BigImgOut();
                break;
            case R.id.preview_photo_btn:
                // In send mode this button removes the current picture from photoList and from the
                // adapter's resources, and the adapter is marked changed.
                if (isFromWalaSend) {
                    if (photoList != null) {
                        bigImgAdapter.setIsChanged(true);
                        // The picture is removed before onUpdateMainView, so the host sees the
                        // shortened list.
                        photoList.remove(mImgBig.getCurrentItem());
                        if (prepareOut != null) {
                            prepareOut.onUpdateMainView();
                        }
                        if (photoList == null || photoList.isEmpty()) {
                            mWalaImgBig.setVisibility(GONE);
                            mImgBig.setVisibility(GONE);
                            mMask.setVisibility(GONE);
                            setVisibility(GONE);
                            isShowBigImg = false;
                            if (prepareOut != null) {
                                prepareOut.onEndOut();
                            }
                        } else {
                            // The adapter's resource list is kept the same length as photoList.
                            // The counter is then recomputed from the pager's current item after
                            // notifyDataSetChanged.
                            bigImgAdapter.getResources().remove(mImgBig.getCurrentItem());
                            bigImgAdapter.notifyDataSetChanged();
                            if (photoList != null) {
                                photoCount.setText(mImgBig.getCurrentItem() + 1 + "/" + photoList.size());
                            }
                        }
                    }
                } else if (photoList != null) {//如果是相册的特殊处理
                    // Album mode toggles selection of the current picture. Deselecting also drops
                    // the entry with the same URL from selectedList.
                    if (photoBtn.isSelected()) {
                        photoBtn.setImageResource(R.drawable.icon_walaselect);
                        photoBtn.setSelected(false);
                        Picture p = photoList.get(mImgBig.getCurrentItem());
                        p.setSelected(false);
                        // break right after remove leaves the loop before the iterator is used
                        // again, so removing while iterating does not throw.
                        for (Picture photo : selectedList) {
                            if (photo.getPictureUrl().equals(p.getPictureUrl())) {
                                selectedList.remove(photo);
                                break;
                            }
                        }
                        badgeView.setBadgeCount(selectedList.size());
                    } else {
                        // Selection is refused once selectedList already holds maxCount entries; a
                        // null selectedList counts as 0.
                        int size = selectedList == null ? 0 : selectedList.size();
                        if (size == maxCount) {
                            ToastUtil.show(baseActivity, "" + maxCount + "");
                        } else {
                            photoBtn.setImageResource(R.drawable.icon_walaselected);
                            photoBtn.setSelected(true);
                            Picture p = photoList.get(mImgBig.getCurrentItem());
                            p.setSelected(true);
                            badgeView.setBadgeCount(selectedList == null ? 0 : selectedList.size());
                        }
                    }
                }
                break;
            case R.id.preview_save:
                savePic();
                break;
            case R.id.preview_share:

                break;
        }
    }

    /**
     * Replaces the adapter's URL list; it requires an earlier BigIn or BigWalaImgIn to have
     * created bigImgAdapter.
     */
    public void updatePicList(List<String> resList) {
        bigImgAdapter.setResources(resList);
    }

    public void isCanLongClick(boolean canLongClick) {
        this.canLongClick = canLongClick;
    }
}
