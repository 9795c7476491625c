/*
 * Shows a bitmap as a screen-wide banner whose visible slice pans slowly sideways and back, with a
 * filled rectangle painted over it. setBitmap passes the image through resizeBitmap, which fixes
 * the slice width, its travel range dx, and whether scrolling is needed. start then runs timeTask
 * on its own thread, which moves the slice's left edge mArchor1 and messages handler. The handler
 * rebuilds mSrcRect and invalidates, so onDraw copies that slice onto the view. stop and onDestroy
 * end the thread through the volatile isStop flag. Most methods first let
 * PatchProxy.accessDispatch take the call when PatchProxy.isSupport allows it.
 */
package com.calrevex.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.calrevex.R;
import com.calrevex.util.ScreenUtils;
import com.calbefen.util.BitmapBlur;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

public class MarqueeImageExView extends View {
    /**
     * Used by the outer class's PatchProxy checks; the anonymous Handler and Runnable below
     * declare their own instance fields of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final float MOVE_STEP = 0.4F;
    private static String TAG;
    /**
     * The image being shown; it is replaced only when resizeBitmap accepts a new one, so a
     * rejected bitmap leaves the previous image in place.
     */
    private Bitmap mBitmaps;
    /**
     * width and height are fixed in the constructor from the screen width, not from layout, and
     * serve as the drawing destination size.
     */
    private int width;
    private int height;
    /**
     * The width the bitmap is treated as spanning once scaled; the visible slice is bitmapWidth *
     * width / itemWidth pixels wide. It stays 0 until resizeBitmap runs.
     */
    private int itemWidth;
    private boolean init;
    /**
     * Set once by onDestroy and never cleared; after that, onDraw draws nothing.
     */
    private AtomicBoolean isDestroyed;
    private Paint mPaint;
    private Paint bitmapPaint;
    /**
     * Left edge of the visible slice, in bitmap pixels; written by the scroll thread and read when
     * handler rebuilds mSrcRect.
     */
    private float mArchor1;
    /**
     * True while mArchor1 is decreasing toward 0, false while it rises toward 2 * dx.
     */
    private boolean isFromLeftToRight;
    /**
     * Half of the bitmap pixels that the slice does not cover, so the range 0 to 2 * dx spans the
     * whole bitmap; 0 means no scrolling.
     */
    private int dx;
    private Rect mOrgRect;
    private Rect mSrcRect;
    /**
     * volatile so that the loop in timeTask sees a stop request made from another thread.
     */
    private volatile boolean isStop;
    private Thread scrollThread;
    private Context context;
    private Handler handler;
    private Runnable timeTask;
    /**
     * Only ever set to true, by resizeBitmap when dx > 0; once set, every later start call starts
     * or keeps the thread.
     */
    private boolean isScroll;

    static {
        if (PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, "e57bbe5623ea428c6fdea6d14183dede", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, "e57bbe5623ea428c6fdea6d14183dede", new Class[0], Void.TYPE);
        } else {
            TAG = MarqueeImageExView.class.getSimpleName();
        }
    }

    public MarqueeImageExView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "a8f13e6696587cd8c905f223722b601c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "a8f13e6696587cd8c905f223722b601c", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.width = 0;
            this.height = 0;
            this.itemWidth = 0;
            this.init = false;
            this.isDestroyed = new AtomicBoolean(false);
            this.mPaint = new Paint();
            this.bitmapPaint = new Paint();
            this.isFromLeftToRight = true;
            this.dx = 0;
            // Created with no Looper argument, so it belongs to the constructing thread; the
            // scroll thread only posts empty messages, and the slice update and invalidate happen
            // here.
            this.handler = new Handler() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void dispatchMessage(Message msg) {
                    if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "3cbedae2724058ac0bc907bf5b736055", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "3cbedae2724058ac0bc907bf5b736055", new Class[]{Message.class}, Void.TYPE);
                    } else {
                        super.dispatchMessage(msg);
                        // itemWidth is 0 until resizeBitmap has run, and this check keeps it from
                        // being used as a divisor before then.
                        if (MarqueeImageExView.this.mBitmaps != null && !MarqueeImageExView.this.mBitmaps.isRecycled() && MarqueeImageExView.this.itemWidth >= 1) {
                            // With width 1080, a 1000-pixel-wide bitmap, itemWidth 1533 and
                            // mArchor1 147, the slice spans bitmap x 147 to (int)(147 + 704.5) =
                            // 851.
                            MarqueeImageExView.this.mSrcRect = new Rect((int)MarqueeImageExView.this.mArchor1, 0, (int)(MarqueeImageExView.this.mArchor1 + (float)MarqueeImageExView.this.width * (float)MarqueeImageExView.this.mBitmaps.getWidth() / (float)MarqueeImageExView.this.itemWidth), MarqueeImageExView.this.mBitmaps.getHeight());
                            MarqueeImageExView.this.invalidate();
                        }

                    }
                }
            };
            // Moves the source window back and forth between 0 and 2 * dx
            this.timeTask = new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "194d7dd6d6d816f44045f11a5a0981ad", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "194d7dd6d6d816f44045f11a5a0981ad", new Class[0], Void.TYPE);
                    } else {
                        try {
                            // The loop ends only when isStop is set or an exception breaks out of
                            // it.
                            while(!MarqueeImageExView.this.isStop) {
                                if (MarqueeImageExView.this.mBitmaps != null && !MarqueeImageExView.this.mBitmaps.isRecycled() && MarqueeImageExView.this.dx > 0) {
                                    if (MarqueeImageExView.this.isFromLeftToRight) {
                                        // Each step is 0.4 bitmap pixels every 80 ms. Starting
                                        // from dx = 147, it takes about 368 steps, roughly 29 s,
                                        // to reach 0, then twice that to reach 2 * dx.
                                        MarqueeImageExView.this.mArchor1 -= 0.4F;
                                        if (MarqueeImageExView.this.mArchor1 < 0.0F) {
                                            MarqueeImageExView.this.mArchor1 = 0.0F;
                                            MarqueeImageExView.this.isFromLeftToRight = false;
                                        }
                                    } else {
                                        MarqueeImageExView.this.mArchor1 += 0.4F;
                                        if (MarqueeImageExView.this.mArchor1 > MarqueeImageExView.this.dx * 2) {
                                            MarqueeImageExView.this.mArchor1 = 2.0F * (float)MarqueeImageExView.this.dx;
                                            MarqueeImageExView.this.isFromLeftToRight = true;
                                        }
                                    }

                                    // Posts to handler so that the mSrcRect update and invalidate
                                    // run on the handler's thread.
                                    MarqueeImageExView.this.handler.sendEmptyMessage(0);
                                    Thread.sleep(80L);
                                }
                            }

                        } catch (Exception e) {
                            // An interrupted sleep also lands here and ends the thread; start can
                            // launch a new one later.
                            Log.i(MarqueeImageExView.TAG, e.toString(), e);
                        }
                    }
                }
            };
            this.isScroll = false;
            this.context = context;
            this.width = ScreenUtils.getScreenWidth(context);
            // The height keeps a 5 : 7.6 ratio to the screen width; for example, a width of 1080
            // gives (int)710.5 = 710.
            this.height = (int)((float)this.width * 5.0F / 7.6F);
            this.mPaint.setAntiAlias(true);
            // This fill is painted over the whole view after the bitmap in onDraw.
            this.mPaint.setColor(context.getResources().getColor(R.color.user_info_top));
            this.mPaint.setStyle(Paint.Style.FILL);
            this.bitmapPaint.setAntiAlias(true);
            this.bitmapPaint.setStyle(Paint.Style.STROKE);
            // isScroll is still false at this point, so this call starts no thread.
            this.start();
        }
    }

    /**
     * Each call with isScroll set starts a new thread, unless one is still running, which is then
     * kept going instead.
     */
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "559b51da345705e5f7d9014af3e414de", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "559b51da345705e5f7d9014af3e414de", new Class[0], Void.TYPE);
        } else if (this.isScroll) {
            this.isStop = false;
            if (this.scrollThread == null || !this.scrollThread.isAlive()) {
                this.scrollThread = new Thread(this.timeTask);
                this.scrollThread.start();
            }
        }

    }

    public void stop() {
        // Does not wait; the thread leaves its loop at the next isStop check, after any 80 ms
        // sleep in progress.
        this.isStop = true;
    }

    public MarqueeImageExView(Context context) {
        // Chains to the three-argument constructor, which does the setup; the PatchProxy check
        // here runs afterwards.
        this(context, (AttributeSet)null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6fafdc135f2aa329ec1481e3a4f125e0", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6fafdc135f2aa329ec1481e3a4f125e0", new Class[]{Context.class}, Void.TYPE);
        }

    }

    public MarqueeImageExView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2a33d982b2c0e9ae6cedab79ce530bcc", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2a33d982b2c0e9ae6cedab79ce530bcc", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }

    }

    public int getViewHeight() {
        return this.height;
    }

    public void setBitmap(Bitmap bitmap, boolean isBlur) {
        if (PatchProxy.isSupport(new Object[]{bitmap, new Byte(isBlur ? (byte)1 : 0)}, this, changeQuickRedirect, false, "abf91fe8a87be50f012be9889c741638", 4611686018427387904L, new Class[]{Bitmap.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, new Byte(isBlur ? (byte)1 : 0)}, this, changeQuickRedirect, false, "abf91fe8a87be50f012be9889c741638", new Class[]{Bitmap.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // Any exception is swallowed, leaving whatever state the earlier steps had already
            // set.
            try {
                this.resetBitmap();
                if (bitmap != null) {
                    // Uses blur radius 25 when isBlur is set; otherwise the bitmap is used as
                    // given.
                    Bitmap blurBitmap = isBlur ? BitmapBlur.blurBitmap(this.context, bitmap, 25) : bitmap;
                    this.initBitmap(blurBitmap);
                    // Rebuilds mSrcRect and redraws at once, before any scroll step.
                    this.handler.sendEmptyMessage(0);
                }

                // Comes after initBitmap because resizeBitmap is what may turn isScroll on.
                this.start();
            } catch (Exception e) {
            }

        }
    }

    public void setBitmap(int resourceId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, "a376522a7ff1740ed9d41eaa879b575f", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, "a376522a7ff1740ed9d41eaa879b575f", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            try {
                this.resetBitmap();
                Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), resourceId);
                Bitmap newBitmap = BitmapBlur.blurBitmap(this.context, bitmap, 20);
                // The decoded bitmap is recycled only when the blur returned a different object,
                // so the image passed on is never the recycled one.
                if (bitmap != newBitmap) {
                    bitmap.recycle();
                }

                if (newBitmap != null) {
                    this.initBitmap(newBitmap);
                    this.handler.sendEmptyMessage(0);
                }

                // Resource images are shown without scrolling; the thread, if one is running, is
                // told to stop.
                this.stop();
            } catch (Exception e) {
            }

        }
    }

    private void initBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "fb45c206b34beb5f0f09ff31955cb46a", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "fb45c206b34beb5f0f09ff31955cb46a", new Class[]{Bitmap.class}, Void.TYPE);
        } else {
            Bitmap _b = this.resizeBitmap(bitmap);
            // A null from resizeBitmap keeps the previous bitmap, but init is still set below.
            if (_b != null) {
                this.mBitmaps = _b;
            }

            this.init = true;
            this.invalidate();
        }

    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b52cd8bf0fe53d318788516c609e5a53", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b52cd8bf0fe53d318788516c609e5a53", new Class[0], Void.TYPE);
        } else {
            try {
                this.isDestroyed.set(true);
                this.stop();
                this.resetBitmap();
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
            }

        }
    }

    public void resetBitmap() {
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "19a04eaeae3ed7b7e65c07ebbf01734a", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "19a04eaeae3ed7b7e65c07ebbf01734a", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // 1073741824 is MeasureSpec.EXACTLY; the parent's heightMeasureSpec is ignored, and
            // the height always comes from this.height.
            int heightSpecSize = MeasureSpec.makeMeasureSpec(this.height, 1073741824);
            this.setMeasuredDimension(widthMeasureSpec, heightSpecSize);
        }
    }

    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "b7e62713d402bc0a83650c7deaf1dc2c", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "b7e62713d402bc0a83650c7deaf1dc2c", new Class[]{Canvas.class}, Void.TYPE);
        } else {
            super.onDraw(canvas);
            // Draws only when the view is not destroyed, initBitmap has run, and the bitmap is
            // still live.
            if (!this.isDestroyed.get() && this.init && this.mBitmaps != null && !this.mBitmaps.isRecycled()) {
                canvas.drawBitmap(this.mBitmaps, this.mSrcRect, new Rect(0, 0, this.width, this.height), this.bitmapPaint);
                canvas.drawRect(0.0F, 0.0F, (float)this.width, (float)this.height, this.mPaint);
            }

        }
    }

    public Bitmap resizeBitmap(Bitmap src) {
        if (PatchProxy.isSupport(new Object[]{src}, this, changeQuickRedirect, false, "6241bda4c255ae5ad9d2831a5e8a0436", 4611686018427387904L, new Class[]{Bitmap.class}, Bitmap.class)) {
            return (Bitmap)PatchProxy.accessDispatch(new Object[]{src}, this, changeQuickRedirect, false, "6241bda4c255ae5ad9d2831a5e8a0436", new Class[]{Bitmap.class}, Bitmap.class);
        } else if (this.width >= 1 && this.height >= 1 && src != null && src.getHeight() >= 1) {
            int srcWidth = src.getWidth();
            int srcHeight = src.getHeight();
            float ratio;
            // ratio is the larger height divided by the smaller one, so it is at least 1 whichever
            // is taller.
            if (srcHeight < this.height) {
                ratio = (float)this.height / (float)srcHeight;
            } else {
                ratio = (float)srcHeight / (float)this.height;
            }

            // scale is the ratio clamped to [1, 2]
            float scale = ratio;
            if ((double)scale > 2.0D) {
                scale = 2.0F;
            }

            if (scale < 1.0F) {
                scale = 1.0F;
            }

            // The unclamped ratio decides and the clamped scale sizes. A 1000 x 500 bitmap in a
            // 1080 x 710 view has ratio 1.42, and 1000 * 1.42 = 1420 > 1080, so itemWidth =
            // (int)(1080 * 1.42) = 1533.
            if ((float)srcWidth * ratio > (float)this.width) {
                this.itemWidth = (int)((float)this.width * scale);
            } else {
                this.itemWidth = this.width;
            }

            // In integer arithmetic, (1533 - 1080) * 1000 / (1533 * 2) = 453000 / 3066 = 147. When
            // itemWidth equals width, dx is 0 and the image does not scroll.
            this.dx = Math.abs((this.itemWidth - this.width) * srcWidth / (this.itemWidth * 2));
            // The slice starts centred, halfway through its range of 0 to 2 * dx.
            this.mArchor1 = (float)this.dx;
            if (this.dx > 0) {
                this.isScroll = true;
            }

            this.mOrgRect = new Rect(0, 0, this.width, this.height);
            // The slice width is srcWidth * width / itemWidth, about 704 of the 1000 pixels in the
            // example; handler recomputes this rect with the same formula on each step.
            this.mSrcRect = new Rect((int)this.mArchor1, 0, (int)(this.mArchor1 + (float)srcWidth * (float)this.width / (float)this.itemWidth), srcHeight);
            return src;
        } else {
            return null;
        }
    }
}
