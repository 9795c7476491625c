/*
 * Keeps a backdrop view's background in step with a carousel RecyclerView. When scrolling stops,
 * it snaps the nearest item to the center, blurs and darkens that item's image, and cross-fades
 * the result in as the backdrop. Scroll-state and layout callbacks both lead to updateBackground.
 * That method reuses a cached drawable when it has one; otherwise it runs an Rx chain that blurs
 * on a computation thread, caches by position, drops stale results and applies the rest on the
 * main thread. The scrollSettled flag and position field carry state between scroll callbacks, and
 * a PositionListener is told of each new center item.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.BlurHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Register it as both the scroll listener and a layout-change listener of one RecyclerView.
 * onLayoutChange casts its view to RecyclerView, and updateBackground casts the layout manager to
 * CarouselLayoutManager unchecked.
 */
public class CarouselBackgroundListener extends RecyclerView.OnScrollListener implements View.OnLayoutChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; then the center position is neither reported nor stored in position.
     */
    public PositionListener listener;
    /**
     * Cleared by any drag or settle report; while false, the next idle report tries to snap the
     * center item before refreshing.
     */
    public boolean scrollSettled = false;
    public BitmapCache cache;
    public View backgroundView;
    /**
     * Last center position given to the listener; a new center is reported only when it differs
     * from this.
     */
    public int position;

    public CarouselBackgroundListener(View view) {
        // When PatchProxy.isSupport reports a patch, the call goes through accessDispatch instead
        // of the body below; each guarded method in this class does the same.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "61ff483efaeac8b7927b200c843f24ab", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "61ff483efaeac8b7927b200c843f24ab", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.cache = new BitmapCache(10);
        this.position = 0;
        this.backgroundView = view;
    }

    /**
     * Crops the bitmap to a full-width band matching the view's height-to-width ratio, blurs it,
     * dims it and wraps it as a drawable. It is reached from the Rx map step, so it reads the
     * view's size and context off the main thread.
     */
    public BitmapDrawable createBlurredDrawable(Bitmap bitmap, View view) {
        if (PatchProxy.isSupport(new Object[]{bitmap, view}, this, changeQuickRedirect, false, "1dd690509f00d9255c85166c97291e00", 4611686018427387904L, new Class[]{Bitmap.class, View.class}, BitmapDrawable.class)) {
            return (BitmapDrawable) PatchProxy.accessDispatch(new Object[]{bitmap, view}, this, changeQuickRedirect, false, "1dd690509f00d9255c85166c97291e00", new Class[]{Bitmap.class, View.class}, BitmapDrawable.class);
        }
        int width = view.getWidth();
        float ratio = (view.getHeight() * 1.0f) / width;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Context context = view.getContext();
        // Band height is the bitmap width scaled by the ratio, capped by the bitmap's width and
        // height. Example: a 1080x540 view gives ratio 0.5; a 400x600 bitmap then gives min 200
        // and top (400-200)/2 = 100, so rows 100 to 299 are cropped.
        int min = Math.min(Math.min((int) Math.ceil(bitmapWidth * ratio), bitmapWidth), bitmap.getHeight());
        int top = (bitmapWidth - min) / 2;
        BlurHelper blurHelper = BlurHelper.create(context);
        // top is derived from the width, so the band can run past the bottom edge. For example, a
        // 400x250 bitmap gives min 200 and top 100, and since 300 > 250 the whole bitmap is used.
        if (min + top > bitmapHeight) {
            // Canvas needs a mutable bitmap and the source may be immutable, so both branches draw
            // onto a mutable copy rather than the input.
            bitmap = bitmap.copy(bitmap.getConfig(), true);
        } else {
            Bitmap cropped = Bitmap.createBitmap(bitmap, 0, top, bitmapWidth, min);
            bitmap = cropped.copy(cropped.getConfig(), true);
        }
        // Bitmap.copy returns null when it cannot make the copy; that case yields a drawable with
        // no bitmap.
        if (bitmap != null) {
            // The blurred bitmap is drawn over the copy at its origin, so the returned drawable
            // keeps the cropped dimensions.
            Bitmap blur = blurHelper.blur(bitmap, 30.0f);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(blur, 0.0f, 0.0f, (Paint) null);
            // Darken the blurred image with a translucent overlay
            Paint paint = new Paint();
            paint.setColor(ContextCompat.getColor(context, R.color.movie_color_8c000000));
            canvas.drawRect(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight(), paint);
            canvas.save(31);
            canvas.restore();
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        return new BitmapDrawable(context.getResources(), (Bitmap) null);
    }

    /**
     * A nonzero color wins and sets a plain color background. With color 0, the drawable is faded
     * in over the current background. A null drawable with color 0 changes nothing.
     */
    private void transitionBackground(BitmapDrawable bitmapDrawable, int color) {
        if (PatchProxy.isSupport(new Object[]{bitmapDrawable, Integer.valueOf(color)}, this, changeQuickRedirect, false, "fa24f00cb76a4c6b1ecceba3a8459417", 4611686018427387904L, new Class[]{BitmapDrawable.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmapDrawable, Integer.valueOf(color)}, this, changeQuickRedirect, false, "fa24f00cb76a4c6b1ecceba3a8459417", new Class[]{BitmapDrawable.class, Integer.TYPE}, Void.TYPE);
        } else if (color != 0) {
            this.backgroundView.setBackgroundColor(color);
        } else if (bitmapDrawable != null) {
            Drawable background = this.backgroundView.getBackground();
            if (background != null) {
                // If a cross-fade is already shown, its target layer (index 1) becomes the new
                // start layer, so fades never nest. If that layer holds the same Bitmap object,
                // the method returns, so repeated idle reports do not restart the fade.
                if (background instanceof CrossFadeDrawable) {
                    background = (BitmapDrawable) ((TransitionDrawable) background).getDrawable(1);
                    if (((BitmapDrawable) background).getBitmap() == bitmapDrawable.getBitmap()) {
                        return;
                    }
                }
                CrossFadeDrawable crossFadeDrawable = new CrossFadeDrawable(new Drawable[]{background, bitmapDrawable});
                crossFadeDrawable.setCrossFadeEnabled(true);
                // With cross-fade enabled, the old layer also fades out over the 400 ms, rather
                // than staying opaque under the new one.
                crossFadeDrawable.startTransition(400);
                // API 21 and up set the background directly; older versions take the
                // padding-preserving path.
                if (Build.VERSION.SDK_INT >= 21) {
                    setBackgroundCompat(this.backgroundView, crossFadeDrawable);
                    return;
                } else {
                    setBackgroundKeepPadding(this.backgroundView, crossFadeDrawable);
                    return;
                }
            }
            if (Build.VERSION.SDK_INT >= 21) {
                setBackgroundCompat(this.backgroundView, bitmapDrawable);
            } else {
                setBackgroundKeepPadding(this.backgroundView, bitmapDrawable);
            }
        }
    }

    /**
     * On older platforms, setting a background can replace the view's padding with the drawable's.
     * The four values are therefore read first and put back afterwards.
     */
    private static void setBackgroundKeepPadding(View view, Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{view, drawable}, null, changeQuickRedirect, true, "8dd6aa94c71734c4005995ea1928c2d9", 4611686018427387904L, new Class[]{View.class, Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, drawable}, null, changeQuickRedirect, true, "8dd6aa94c71734c4005995ea1928c2d9", new Class[]{View.class, Drawable.class}, Void.TYPE);
            return;
        }
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private static void setBackgroundCompat(View view, Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{view, drawable}, null, changeQuickRedirect, true, "4e632213a05e3dd0021574ab3de8b6ca", 4611686018427387904L, new Class[]{View.class, Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, drawable}, null, changeQuickRedirect, true, "4e632213a05e3dd0021574ab3de8b6ca", new Class[]{View.class, Drawable.class}, Void.TYPE);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * Records the center position without notifying, so a later idle report announces only a
     * different position.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(PositionListener positionListener) {
        this.listener = positionListener;
    }

    /**
     * States: 0 is idle, 1 dragging, 2 settling. A drag or fling clears scrollSettled, and the
     * first idle report afterwards snaps the nearest item to the center. Once the offset is 0, the
     * background is refreshed and a changed center is reported. Any other layout manager just sets
     * the flag.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, "af29f512e604be3143d1630cb30b3430", 4611686018427387904L, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, "af29f512e604be3143d1630cb30b3430", new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof CarouselLayoutManager) {
            CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) layoutManager;
            if (!this.scrollSettled) {
                if (newState == 0) {
                    // Once idle, scroll the remaining offset so the center item snaps into place
                    int offset = carouselLayoutManager.getOffsetToCenter();
                    // Already centered, so it refreshes and reports now. The early return skips
                    // the flag reset below, which is harmless since the state is idle.
                    if (offset == 0) {
                        updateBackground(recyclerView);
                        this.scrollSettled = true;
                        if (this.listener != null) {
                            int centerPosition = carouselLayoutManager.getCenterItemPosition();
                            if (this.position != centerPosition) {
                                this.listener.onPositionChanged(centerPosition);
                                this.position = centerPosition;
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (carouselLayoutManager.getOrientation() == 0) {
                        recyclerView.smoothScrollBy(offset, 0);
                    } else {
                        recyclerView.smoothScrollBy(0, offset);
                    }
                    this.scrollSettled = true;
                }
            } else if (newState == 0) {
                updateBackground(recyclerView);
                if (this.listener != null) {
                    int centerPosition = carouselLayoutManager.getCenterItemPosition();
                    if (this.position != centerPosition) {
                        this.listener.onPositionChanged(centerPosition);
                        this.position = centerPosition;
                    }
                }
            }
            if (1 == newState || 2 == newState) {
                this.scrollSettled = false;
            }
        } else {
            this.scrollSettled = true;
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, "ee7787295938b6ed0ae6b67a63c720e6", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, "ee7787295938b6ed0ae6b67a63c720e6", new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only a RecyclerView may be registered here; any other view fails this cast.
        RecyclerView recyclerView = (RecyclerView) view;
        if (recyclerView.getScrollState() == 0) {
            updateBackground(recyclerView);
        }
    }

    /**
     * Shows the center item's blurred image as the backdrop. Nothing happens if the item has no
     * view, no child with the image id, or an image that is neither Animatable nor a
     * BitmapDrawable.
     */
    private void updateBackground(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, false, "d500599e65b5c311739348c137ddcf6d", 4611686018427387904L, new Class[]{RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, false, "d500599e65b5c311739348c137ddcf6d", new Class[]{RecyclerView.class}, Void.TYPE);
            return;
        }
        CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
        int centerPosition = carouselLayoutManager.getCenterItemPosition();
        // A cache hit is applied at once on the calling thread, with no new blur work.
        BitmapDrawable cached = this.cache.get(Integer.valueOf(centerPosition));
        if (cached != null) {
            this.backgroundView.getBackground();
            transitionBackground(cached, 0);
            return;
        }
        View itemView = carouselLayoutManager.findViewByPosition(centerPosition);
        if (itemView != null && itemView.findViewById(R.id.image) != null) {
            ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
            Drawable drawable = imageView.getDrawable();
            if ((drawable instanceof Animatable) || (drawable instanceof BitmapDrawable)) {
                // Blur off the main thread, cache the result and apply it only if the item is still centered
                rx.Observable.just(drawToBitmap(drawable, imageView.getWidth(), imageView.getHeight())).map(BlurBitmapFunc.create(this)).subscribeOn(rx.schedulers.Schedulers.computation()).doOnNext(CacheDrawableAction.create(this, centerPosition)).filter(PositionCheckFunc.create(carouselLayoutManager, centerPosition)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onNext(Object obj) {
                        // Runs on the main thread, only for results that passed the position
                        // check.
                        applyBitmap((BitmapDrawable) obj);
                    }

                    public void applyBitmap(BitmapDrawable bitmapDrawable) {
                        if (PatchProxy.isSupport(new Object[]{bitmapDrawable}, this, changeQuickRedirect, false, "5513fcbfecc6daa640ec8e3b09eb2c13", 4611686018427387904L, new Class[]{BitmapDrawable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{bitmapDrawable}, this, changeQuickRedirect, false, "5513fcbfecc6daa640ec8e3b09eb2c13", new Class[]{BitmapDrawable.class}, Void.TYPE);
                        } else {
                            CarouselBackgroundListener.applyDrawable(CarouselBackgroundListener.this, bitmapDrawable, 0);
                        }
                    }
                });
            }
        }
    }

    /**
     * Static bridge for BlurBitmapFunc; it crops to the listener's background view.
     */
    public static BitmapDrawable createBackground(CarouselBackgroundListener carouselBackgroundListener, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{carouselBackgroundListener, bitmap}, null, changeQuickRedirect, true, "5f201ed2944dde32b7f9de53d5debdcb", 4611686018427387904L, new Class[]{CarouselBackgroundListener.class, Bitmap.class}, BitmapDrawable.class)) {
            return (BitmapDrawable) PatchProxy.accessDispatch(new Object[]{carouselBackgroundListener, bitmap}, null, changeQuickRedirect, true, "5f201ed2944dde32b7f9de53d5debdcb", new Class[]{CarouselBackgroundListener.class, Bitmap.class}, BitmapDrawable.class);
        }
        return carouselBackgroundListener.createBlurredDrawable(bitmap, carouselBackgroundListener.backgroundView);
    }

    /**
     * Static bridge for CacheDrawableAction. A repeated position replaces the old drawable, and a
     * full cache evicts its least recently used entry.
     */
    public static void cacheDrawable(CarouselBackgroundListener carouselBackgroundListener, int position, BitmapDrawable bitmapDrawable) {
        if (PatchProxy.isSupport(new Object[]{carouselBackgroundListener, new Integer(position), bitmapDrawable}, null, changeQuickRedirect, true, "e03b6ba17bbd49f3a2507eb632ab6c37", 4611686018427387904L, new Class[]{CarouselBackgroundListener.class, Integer.TYPE, BitmapDrawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{carouselBackgroundListener, new Integer(position), bitmapDrawable}, null, changeQuickRedirect, true, "e03b6ba17bbd49f3a2507eb632ab6c37", new Class[]{CarouselBackgroundListener.class, Integer.TYPE, BitmapDrawable.class}, Void.TYPE);
            return;
        }
        BitmapDrawable previous = carouselBackgroundListener.cache.put(Integer.valueOf(position), bitmapDrawable);
    }

    /**
     * The drawable is ignored; the result only says whether the center item is still the one
     * captured when the blur started.
     */
    public static Boolean isCurrentPosition(CarouselLayoutManager carouselLayoutManager, int position, BitmapDrawable bitmapDrawable) {
        if (PatchProxy.isSupport(new Object[]{carouselLayoutManager, new Integer(position), bitmapDrawable}, null, changeQuickRedirect, true, "d5359c81278a963a67dbf8bf0bd0f207", 4611686018427387904L, new Class[]{CarouselLayoutManager.class, Integer.TYPE, BitmapDrawable.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{carouselLayoutManager, new Integer(position), bitmapDrawable}, null, changeQuickRedirect, true, "d5359c81278a963a67dbf8bf0bd0f207", new Class[]{CarouselLayoutManager.class, Integer.TYPE, BitmapDrawable.class}, Boolean.class);
        }
        return Boolean.valueOf(carouselLayoutManager.getCenterItemPosition() == position);
    }

    /**
     * Passing color 0 makes transitionBackground take its drawable path.
     */
    public static void applyDrawable(CarouselBackgroundListener carouselBackgroundListener, BitmapDrawable bitmapDrawable, int color) {
        carouselBackgroundListener.transitionBackground(bitmapDrawable, color);
    }

    /**
     * Renders the drawable into a new width-by-height bitmap, using whatever bounds the drawable
     * already has, since none are set here. A zero width or height makes Bitmap.createBitmap throw
     * before any Rx work starts.
     */
    public static Bitmap drawToBitmap(Drawable drawable, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{drawable, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, "8bae9659ef86568cdb7b731592d8bd3e", 4611686018427387904L, new Class[]{Drawable.class, Integer.TYPE, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{drawable, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, "8bae9659ef86568cdb7b731592d8bd3e", new Class[]{Drawable.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        }
        // RGB_565 has no alpha, so transparent parts of the image stay black.
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        drawable.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    /**
     * Receives the adapter position of a newly centered item, only when it differs from the last
     * one reported.
     */
    public interface PositionListener {
        void onPositionChanged(int position);
    }

    /**
     * LRU map from adapter position to blurred drawable; each entry counts as one, so maxSize is
     * the number of drawables kept.
     */
    public static class BitmapCache extends android.support.v4.util.LruCache<Integer, BitmapDrawable> {
        BitmapCache(int maxSize) {
            super(maxSize);
        }
    }
}
