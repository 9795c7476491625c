/*
 * Shows a full-screen pager of pictures that grows out of a thumbnail's on-screen rectangle and
 * shrinks back into the current picture's rectangle on exit. onCreate takes the opening bitmap and
 * the picture list from the OriginBitmapHelper singleton and the start index from the intent. It
 * then posts either BigIn (zoom from the thumbnail) or alphaShow (fade and scale in). Both build
 * an ImgPreviewVPAdapter over the picture URLs with this activity as its presenter, which calls
 * back here for saving, the save dialog and animOut. The animOn flag, shared by all four
 * transition methods, makes a second zoom request a no-op while one runs; each transition lasts
 * 300 ms and a delayed Runnable completes it. Apart from the methods returning constants, each
 * method first asks PatchProxy whether changeQuickRedirect supports it and, if so, dispatches
 * there instead of running its own body.
 */
package com.calbefen.view.preview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calbefen.R;
import com.calbefen.base.BaseActivity;
import com.calbefen.util.CallbackHandler;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.ToastUtil;
import com.calbefen.view.SavePicDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ShowImagePreviewActivity extends BaseActivity implements ImgPreviewVPAdapter.IPreviewPresenter {
    /**
     * Static and shared by every instance; each PatchProxy check below passes it, and when
     * isSupport returns true the method body is skipped in favour of accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate only when originIndex is inside the list, which is also the only case that
     * posts BigIn, so BigIn can read its rectangle as the zoom start.
     */
    private ViewPicture originPicture;
    /**
     * 全局视图root
     */
    private View root;
    /**
     * 大图浏览组件
     */
    protected MyViewPager mImgBig;
    /**
     * 大图浏览器的蒙层
     */
    private View mMask;

    /**
     * 进入时的图片及图片列表
     */
    protected Bitmap originBitmap;
    /**
     * Replaced in onCreate by the helper's list, which may be null; alphaShow substitutes a
     * one-entry placeholder list in that case.
     */
    protected ArrayList<ViewPicture> pictureList = new ArrayList<>();

    /**
     * 大图浏览功能里的imageView，用来放大的图片
     */
    private ImageView mWalaImgBig;

    protected int ANIM_DELAY = 300;
    /**
     * True while a zoom or fade transition is running; BigIn and BigOut return at once while it is
     * set, so it must be cleared on every path that ends a transition.
     */
    private boolean animOn = false;

    /**
     * Null until BigIn gets past its ratio and bitmap check or alphaShow runs; getCurrentUrl and
     * savePic check for null before using it.
     */
    protected ImgPreviewVPAdapter bigImgAdapter;
    /**
     * Read from the INTENT_INDEX_ORIGIN extra, defaulting to 0; it picks both the start page and
     * the thumbnail BigIn zooms from.
     */
    protected int originIndex = 0;
    //保存图片的黑框
    private SavePicDialog saveDialog;
    /**
     * Intent extra key under which the caller passes the index of the picture that was tapped.
     */
    public static final String INTENT_INDEX_ORIGIN = "intent_index_origin";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ff16a964dd2137551f18d9a9e25f2168", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ff16a964dd2137551f18d9a9e25f2168", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);

        // The helper must already hold the bitmap and list before this activity starts; nothing
        // here fills it, and BigOut resets it on exit.
        originBitmap = OriginBitmapHelper.getInstance().getOriginBitmap();
        pictureList = OriginBitmapHelper.getInstance().getOriginList();
        originIndex = getIntent().getIntExtra(INTENT_INDEX_ORIGIN, 0);

        // Views must be bound before either posted transition touches mMask, mImgBig or the
        // overlay ImageView.
        findView();
        // A null list or an index at or past the list size skips the zoom and falls back to the
        // fade-in, since there is no thumbnail rectangle to start from.
        if (pictureList != null && originIndex < pictureList.size()) {
            originPicture = pictureList.get(originIndex);
            ToastUtil.log("=====url====originPicture=" + originPicture);
            new CallbackHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "784b6ed742b010234066f31f2488ba9a", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "784b6ed742b010234066f31f2488ba9a", new Class[0], Void.TYPE);
                    } else {
                        BigIn();
                    }
                }
            });

        } else {
            new CallbackHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6cb8fed004c132ccbaf080809530f24", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6cb8fed004c132ccbaf080809530f24", new Class[0], Void.TYPE);
                    } else {
                        alphaShow();
                    }
                }
            });
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_image_preview;
    }

    @Override
    public boolean enableActionBarOverlay() {
        return true;
    }

    @Override
    public boolean enableSwipe() {
        return false;
    }

    @Override
    public boolean disableActionBarDivider() {
        return true;
    }

    /**
     * Registered on the dialog each time it is shown; saves the pager's current picture through
     * the adapter, then dismisses the dialog if one exists.
     */
    private SavePicDialog.SaveClick mSaveOnClickListener = new SavePicDialog.SaveClick() {
        @Override
        public void onSavePicClick() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67e33417ef724eb270c4d68472f2292c", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67e33417ef724eb270c4d68472f2292c", new Class[0], Void.TYPE);
                return;
            }
            savePic();
            if (saveDialog != null)
                saveDialog.cancel();
        }
    };

    /**
     * root is what the fade methods scale and fade, mMask is the backdrop, mImgBig is the pager,
     * and mWalaImgBig is an overlay used only while a zoom runs.
     */
    private void findView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4eb1b5881fad506e29010d4025087fd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4eb1b5881fad506e29010d4025087fd", new Class[0], Void.TYPE);
            return;
        }
        root = findViewById(R.id.preview_root);
        mMask = findViewById(R.id.big_iamge_mask);
        mImgBig = (MyViewPager) findViewById(R.id.big_image_viewpager);
        mWalaImgBig = (ImageView) findViewById(R.id.big_image_img);
    }

    public void BigIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "37648e7e9d632530a1f25fa7e21c2f7e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "37648e7e9d632530a1f25fa7e21c2f7e", new Class[0], Void.TYPE);
            return;
        }
        // Ignores repeated calls while any transition holds animOn.
        if (animOn)
            return;
        animOn = true;

        /**新建图片浏览组件数据类型 */
        List<String> bmoimgs = new ArrayList<>();
        // Height over width of the tapped picture; a zero width yields 0 instead of dividing by
        // zero, which the check below treats as unusable.
        float ratio;
        if (pictureList.get(originIndex).getWidth() != 0) {
            ratio = (float) pictureList.get(originIndex).getHeight() / pictureList.get(originIndex).getWidth();
        } else {
            ratio = 0;
        }

        // 比例无效或没有原图时直接淡入显示
        if (ratio < 0.001f || originBitmap == null) {
            // alphaShow clears the animOn set just above, so the fallback does not leave later
            // exits blocked.
            alphaShow();
            return;
        }
        // The adapter pages over URLs only, in list order, so page i matches pictureList entry i.
        for (int i = 0; i < pictureList.size(); i++) {
            bmoimgs.add(pictureList.get(i).getPictureUrl());
        }
        bigImgAdapter = new ImgPreviewVPAdapter(getSupportFragmentManager(), this, mImgBig, bmoimgs, originBitmap);
        bigImgAdapter.setiPreviewPresenter(this);
        bigImgAdapter.setOriginItem(originIndex);
        mImgBig.setAdapter(bigImgAdapter);
        mImgBig.setCurrentItem(originIndex, false);// 设置初始显示item
        // The overlay carries the zoom using the already-loaded bitmap; the pager is only made
        // visible by the delayed Runnable below.
        mWalaImgBig.setVisibility(View.VISIBLE);
        mWalaImgBig.setImageBitmap(originBitmap);

        // Start rectangle is where the thumbnail sat on screen, recorded in the ViewPicture.
        final int fromWidth = originPicture.viewWidth;
        final int fromHeight = originPicture.viewHeight;

        final int fromX = originPicture.viewLeft;
        final int fromY = originPicture.viewTop;

        int screenWidth = ScreenUtil.getScreenWidth(mthis);
        int screenHeight = ScreenUtil.getScreenHeight(mthis);

        final int toWidth;
        final int toHeight;

        final int toX;
        final int toY;
        // Fits the picture to the screen width unless that is too tall. Example on 1080x1920 with
        // an 800x600 picture: ratio 0.75, height 810, so 1080x810 at (0, 555); with 500x2000:
        // ratio 4, height 4320 is capped to 1920, width 480, at (300, 0). The else branch is
        // reached only when ratio equals 0.001f exactly, since smaller ratios returned above.
        if (ratio > 0.001f)
        {
            int height = (int) (screenWidth * ratio);
            toHeight = height > screenHeight ? screenHeight : height;
            // Width is derived back from the capped height so the aspect ratio holds; integer
            // truncation can lose a pixel.
            toWidth = (int) (toHeight / ratio);
        } else {
            toHeight = screenHeight;
            toWidth = screenWidth;
        }
        toX = (screenWidth - toWidth) / 2;
        toY = (screenHeight - toHeight) / 2;

        // A 0 to 1 progress value drives the update listener, which interpolates the overlay's
        // size and position linearly.
        final ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(300L);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "ba653d673d2e1a7beeeec95863bc6ad5", 4611686018427387904L, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "ba653d673d2e1a7beeeec95863bc6ad5", new Class[]{ValueAnimator.class}, Void.TYPE);
                    return;
                }
                float value = (float) animation.getAnimatedValue();

                // Linear interpolation, e.g. fromWidth 200, toWidth 1080, value 0.5 gives 640.
                int tempWidth = (int) (fromWidth + (toWidth - fromWidth) * value);
                int tempHeight = (int) (fromHeight + (toHeight - fromHeight) * value);
                int tempX = (int) (fromX + (toX - fromX) * value);
                int tempY = (int) (fromY + (toY - fromY) * value);
                // The cast requires the overlay's parent to be a RelativeLayout, otherwise it
                // throws ClassCastException on the first frame.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWalaImgBig.getLayoutParams();
                layoutParams.width = tempWidth;
                layoutParams.height = tempHeight;
                mWalaImgBig.setLayoutParams(layoutParams);
                mWalaImgBig.setX(tempX);
                mWalaImgBig.setY(tempY);

            }
        });
        anim.start();

        // After the same 300 ms the overlay is swapped for the pager; a still-running animator is
        // cancelled first so a late frame cannot move the now hidden overlay, and animOn is
        // released.
        new CallbackHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a5a5d3c32dc7c63246d9cd6d5c32d09e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a5a5d3c32dc7c63246d9cd6d5c32d09e", new Class[0], Void.TYPE);
                    return;
                }
                if (anim.isRunning()) {
                    anim.cancel();
                }
                mImgBig.setVisibility(View.VISIBLE);
                mWalaImgBig.setVisibility(View.GONE);
                animOn = false;
            }
        }, 300L);

        // The mask fades in alongside the zoom over the same duration.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300L);
        mMask.setVisibility(View.VISIBLE);
        mMask.startAnimation(animation);
    }

    public void BigOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0596175066863c1319836a1a17d1de73", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0596175066863c1319836a1a17d1de73", new Class[0], Void.TYPE);
            return;
        }
        // Ignored while any transition holds animOn, including repeated back presses during the
        // exit.
        if (animOn)
            return;

        animOn = true;

        // With no pictures there is no rectangle to shrink into, so it fades out and finishes
        // instead.
        if (pictureList == null || pictureList.isEmpty()) {
            animOn = false;
            alphaHide();
            return;
        }

        // Uses the page now shown, which may differ from originIndex after swiping, so the target
        // is that picture's own thumbnail rectangle.
        int index = mImgBig.getCurrentItem();
        ViewPicture picture = pictureList.get(index);
        float ratio;
        if (picture.getWidth() != 0) {
            ratio = (float) picture.getHeight() / picture.getWidth();
        } else {
            ratio = 0;
        }

        // Same unusable-ratio rule as BigIn; animOn is released before alphaHide sets its own
        // timer.
        if (ratio < 0.001f) {
            animOn = false;
            alphaHide();
            return;
        }

        int toWidth = picture.viewWidth;
        int toHeight = picture.viewHeight;

        int toX = picture.viewLeft;
        int toY = picture.viewTop;

        int screenHeight = ScreenUtil.getScreenHeight(this);
        int screenWidth = ScreenUtil.getScreenWidth(this);

        int fitWidth;
        int fitHeight;
        // Same fitting as BigIn; the result only serves as the fallback start size passed to
        // getCurrentImageRect.
        if (ratio > 0.001f) {
            int height = (int) (screenWidth * ratio);
            fitHeight = height > screenHeight ? screenHeight : height;
            fitWidth = (int) (fitHeight / ratio);
        } else {
            fitHeight = screenHeight;
            fitWidth = screenWidth;
        }

        // Prefers the displayed image's rectangle from the page fragment, falling back to the
        // fitted size; the start is then centred on screen.
        Rect rect = getCurrentImageRect(fitWidth, fitHeight);
        final int fromWidth = rect.width();
        final int fromHeight = rect.height();
        final int fromX = (screenWidth - fromWidth) / 2;
        final int fromY = (screenHeight - fromHeight) / 2;

        // Snapshots the pager into a bitmap the size of the start rectangle: translating by the
        // pager's scroll offset and the rectangle's corner puts the visible page's image region at
        // the bitmap origin.
        Bitmap bitmap = Bitmap.createBitmap(fromWidth, fromHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-mImgBig.getScrollX() - fromX, -mImgBig.getScrollY() - fromY);
        mImgBig.draw(canvas);

        // The overlay showing the snapshot takes the pager's place before the pager is hidden, so
        // the swap shows no gap.
        mWalaImgBig.setVisibility(View.VISIBLE);
        mWalaImgBig.setImageBitmap(bitmap);
        mImgBig.setVisibility(View.GONE);

        final ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(300L);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "7862028d8a7b2e498e74623a5c8cc779", 4611686018427387904L, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "7862028d8a7b2e498e74623a5c8cc779", new Class[]{ValueAnimator.class}, Void.TYPE);
                    return;
                }
                float value = (float) animation.getAnimatedValue();

                int tempWidth = (int) (fromWidth + (toWidth - fromWidth) * value);
                int tempHeight = (int) (fromHeight + (toHeight - fromHeight) * value);
                int tempX = (int) (fromX + (toX - fromX) * value);
                int tempY = (int) (fromY + (toY - fromY) * value);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWalaImgBig.getLayoutParams();
                layoutParams.width = tempWidth;
                layoutParams.height = tempHeight;
                mWalaImgBig.setLayoutParams(layoutParams);

                mWalaImgBig.setX(tempX);
                mWalaImgBig.setY(tempY);
            }
        });
        anim.start();

        // After 300 ms every preview view is hidden and the activity finishes; animOn is cleared
        // first.
        new CallbackHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e62b5bc77e871d440d2d241f3d331a8", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e62b5bc77e871d440d2d241f3d331a8", new Class[0], Void.TYPE);
                    return;
                }
                if (anim.isRunning()) {
                    anim.cancel();
                }
                animOn = false;
                mWalaImgBig.setVisibility(View.GONE);
                mImgBig.setVisibility(View.GONE);
                mMask.setVisibility(View.GONE);
                finish();
            }
        }, 300L);

        // The shared helper is reset as the exit starts; this activity does not read it again
        // after onCreate.
        OriginBitmapHelper.getInstance().reset();
        // Mask fades out in step with the shrink.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300L);
        mMask.startAnimation(animation);
    }

    /**
     * Fades root to transparent while shrinking it to 80%, three animators in parallel for 300 ms,
     * then finishes; unlike BigOut it does not reset OriginBitmapHelper.
     */
    public void alphaHide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "855eb54fedc48c194d5c0616bc5181d1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "855eb54fedc48c194d5c0616bc5181d1", new Class[0], Void.TYPE);
            return;
        }
        ObjectAnimator.ofFloat(root, "alpha", 1f, 0f)
                .setDuration(300L)
                .start();
        ObjectAnimator.ofFloat(root, "scaleX", 1f, 0.8f)
                .setDuration(300L)
                .start();
        ObjectAnimator.ofFloat(root, "scaleY", 1f, 0.8f)
                .setDuration(300L)
                .start();

        new CallbackHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81bb09e669931ed656e0d79cee4a86a1", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81bb09e669931ed656e0d79cee4a86a1", new Class[0], Void.TYPE);
                    return;
                }
                // Releases animOn only at the end, so exit requests during the fade are ignored.
                animOn = false;
                finish();
            }
        }, 300L);
    }

    /**
     * Fallback entry with no zoom: builds the pager directly and grows root from 80% and
     * transparent to full size over 300 ms.
     */
    public void alphaShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e3c2988020f99634d103df57ec6881a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e3c2988020f99634d103df57ec6881a", new Class[0], Void.TYPE);
            return;
        }
        // Cleared first because BigIn may have set it before falling back here.
        animOn = false;

        // A null list becomes one placeholder entry so the adapter still has a page to show.
        if (pictureList == null) {
            pictureList = new ArrayList<ViewPicture>();
            ViewPicture viewPicture = new ViewPicture();
            viewPicture.setPictureUrl("default_url");
            pictureList.add(viewPicture);
        }

        List<String> bmoimgs = new ArrayList<>();
        for (int i = 0; i < pictureList.size(); i++) {
            bmoimgs.add(pictureList.get(i).getPictureUrl());
        }
        bigImgAdapter = new ImgPreviewVPAdapter(getSupportFragmentManager(), this, mImgBig, bmoimgs, originBitmap);
        bigImgAdapter.setiPreviewPresenter(this);
        bigImgAdapter.setOriginItem(originIndex);
        mImgBig.setAdapter(bigImgAdapter);
        mImgBig.setCurrentItem(originIndex, false);

        // The overlay is not used here; the pager and mask are shown directly under the animated
        // root.
        mWalaImgBig.setVisibility(View.GONE);
        mImgBig.setVisibility(View.VISIBLE);
        mMask.setVisibility(View.VISIBLE);

        ObjectAnimator.ofFloat(root, "alpha", 0f, 1f)
                .setDuration(300L)
                .start();
        ObjectAnimator.ofFloat(root, "scaleX", 0.8f, 1f)
                .setDuration(300L)
                .start();
        ObjectAnimator.ofFloat(root, "scaleY", 0.8f, 1f)
                .setDuration(300L)
                .start();
    }

    /**
     * @return 当前显示图片的url，没有适配器时为null
     */
    public String getCurrentUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35c4ef9c5ad9c4cbfcbbced82a012f71", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35c4ef9c5ad9c4cbfcbbced82a012f71", new Class[0], String.class);
        }
        if (bigImgAdapter != null) {
            return bigImgAdapter.getCurrentUrl();
        } else {
            return null;
        }
    }

    /**
     * Drops the activity's reference to the opening bitmap after the base cleanup.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f696ba1e04860443d1cf7c6d3570a26", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f696ba1e04860443d1cf7c6d3570a26", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        originBitmap = null;
    }

    /**
     * Presenter callback; saving a given URL is left to ImgPreviewHelper with this activity as
     * context.
     */
    @Override
    public void savePic(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "cdeec670d9ff271556a155a146bef155", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "cdeec670d9ff271556a155a146bef155", new Class[]{String.class}, Void.TYPE);
        } else {
            ImgPreviewHelper.savePic(mthis, url);
        }
    }

    /**
     * The dialog is created once and reused; the click callback is set again on every show.
     */
    @Override
    public void showSavePicDialog() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d17558b747c83547a95e60426a1a9704", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d17558b747c83547a95e60426a1a9704", new Class[0], Void.TYPE);
            return;
        }
        if (saveDialog == null) {
            saveDialog = new SavePicDialog(mthis, R.style.CustomDialog);
        }
        saveDialog.setCallback(mSaveOnClickListener);
        saveDialog.show();
    }

    /**
     * Saves whatever the adapter considers current; does nothing when no adapter was built.
     */
    public void savePic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b432afc8ab7fc8b45a6de12ea04ed783", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b432afc8ab7fc8b45a6de12ea04ed783", new Class[0], Void.TYPE);
        } else if (bigImgAdapter != null) {
            bigImgAdapter.savePicture();
        }
    }

    /**
     * Presenter callback that leaves through the same animated exit as the back key.
     */
    @Override
    public void animOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ddc0d6d8ccdf6ef00b812a995b5f5e32", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ddc0d6d8ccdf6ef00b812a995b5f5e32", new Class[0], Void.TYPE);
        } else {
            BigOut();
        }
    }

    @Override
    public boolean canLongClick() {
        return true;
    }

    /**
     * Replaces the default back handling with BigOut, which finishes the activity itself after its
     * animation.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "91057c1fdebacc038756fd1a746613c0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "91057c1fdebacc038756fd1a746613c0", new Class[0], Void.TYPE);
        } else {
            BigOut();
        }
    }

    /**
     * Despite the parameter names, BigOut passes the fitted image size; that size is the fallback
     * rectangle.
     */
    private Rect getCurrentImageRect(int screenWidth, int screenHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(screenWidth), new Integer(screenHeight)}, this, changeQuickRedirect, false, "83a85dfef54c754a05a60cdae59f580c", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Rect.class)) {
            return (Rect) PatchProxy.accessDispatch(new Object[]{new Integer(screenWidth), new Integer(screenHeight)}, this, changeQuickRedirect, false, "83a85dfef54c754a05a60cdae59f580c", new Class[]{Integer.TYPE, Integer.TYPE}, Rect.class);
        }
        Rect defaultRect = new Rect(0, 0, screenWidth, screenHeight);

        // Asks the adapter for the object at the current page; anything that is not a
        // ViewPagerFragment yields the fallback.
        Object fragment = bigImgAdapter.instantiateItem(mImgBig, mImgBig.getCurrentItem());
        if (fragment == null || !(fragment instanceof ViewPagerFragment))
            return defaultRect;

        ViewPagerFragment viewPagerFragment = (ViewPagerFragment) fragment;
        Rect rect = viewPagerFragment.getCurrentImageRect();
        // The fragment's rectangle is used only when both sides are positive and strictly smaller
        // than the fallback; e.g. with a 1080x810 fallback, a 1080-wide rectangle is rejected and
        // the fallback returned.
        if (rect == null || rect.width() <= 0 || rect.width() >= defaultRect.width() ||
                rect.height() <= 0 || rect.height() >= defaultRect.height()) {
            return defaultRect;
        }
        return rect;
    }
}
