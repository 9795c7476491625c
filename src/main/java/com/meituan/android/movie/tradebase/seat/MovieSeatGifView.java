/*
 * Plays a GIF Movie, decoded from the gif attribute or set in code, scaled down to fit the measure
 * specs and drawn bottom-centred in a fixed 65dp square. start() sets playing and invalidates.
 * Each onDraw then advances the frame time from uptime, draws the frame and posts the next redraw
 * while the visible flag is set. After twice the GIF's duration, playback stops itself and the
 * completion listener fires. Visibility and screen callbacks update the flag that gates redraw
 * scheduling.
 */
package com.meituan.android.movie.tradebase.seat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieSeatGifView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Called from updateFrame with no null check, so it must be set before playback runs past two
     * durations.
     */
    private OnCompleteListener completeListener;
    /**
     * Position within the current loop, in milliseconds, passed to Movie.setTime before each draw.
     */
    private int currentTime;
    private int gifResId;
    private Movie gifMovie;
    /**
     * Draw origin in view pixels, set in onLayout: centred horizontally and aligned to the bottom
     * edge.
     */
    private float offsetX;
    private float offsetY;
    private boolean playing;
    /**
     * At most 1, as computed by computeScale; 1 means the GIF already fits and is drawn at its own
     * size.
     */
    private float scale;
    private int scaledHeight;
    private int scaledWidth;
    /**
     * Uptime of the first drawn frame; 0 means not anchored yet, and the next updateFrame sets it.
     */
    private long startTime;
    /**
     * Gates scheduleRedraw. start, stop, onLayout and the three visibility callbacks all write it.
     */
    private boolean visible;
    /**
     * Both sizes are fixed at 65dp in the constructor, and onMeasure reports them whatever the
     * specs ask.
     */
    private int viewHeight;
    private int viewWidth;

    public MovieSeatGifView(Context context) {
        this(context, null);
        // Runs only after the chained constructor has finished its whole setup, so a redirect here
        // adds to that setup and cannot skip it.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "522d3a5b5ebaa3e46c0bb221fabd6f54", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "522d3a5b5ebaa3e46c0bb221fabd6f54", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieSeatGifView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "53ee55f4896c0ec97273aa14c73a0751", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "53ee55f4896c0ec97273aa14c73a0751", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieSeatGifView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(style)}, this, changeQuickRedirect, false, "25ad3a81797ad692e150e66869178f7d", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(style)}, this, changeQuickRedirect, false, "25ad3a81797ad692e150e66869178f7d", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.startTime = 0;
        this.currentTime = 0;
        this.scale = 1.0f;
        this.playing = false;
        this.visible = true;
        // 1 is View.LAYER_TYPE_SOFTWARE, so onDraw receives a software-backed canvas.
        setLayerType(1, null);
        this.viewWidth = ViewUtils.dpToPx(context, 65.0f);
        this.viewHeight = ViewUtils.dpToPx(context, 65.0f);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MovieSeatGifView);
        // -1 marks a missing gif attribute; gifMovie then stays null until setGifMovie is called.
        this.gifResId = typedArray.getResourceId(R.styleable.MovieSeatGifView_gif, -1);
        typedArray.recycle();
        if (this.gifResId != -1) {
            this.gifMovie = Movie.decodeStream(getResources().openRawResource(this.gifResId));
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
    }

    /**
     * requestLayout makes onMeasure recompute the scale for the new movie's size. Resetting
     * startTime restarts the timeline on the next draw and leaves playing as it was.
     */
    public void setGifMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "8e025ed5ea9651d429f346335a5e4583", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "8e025ed5ea9651d429f346335a5e4583", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        this.gifMovie = movie;
        requestLayout();
        this.startTime = 0;
    }

    public Movie getGifMovie() {
        return this.gifMovie;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "dece8670a80f123dc4584ba35faa888a", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "dece8670a80f123dc4584ba35faa888a", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // With no movie, the previous scale (initially 1) is kept. The reported size is the fixed
        // square either way.
        if (this.gifMovie != null) {
            computeScale(this.gifMovie.width(), this.gifMovie.height(), widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(this.viewWidth, this.viewHeight);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "23ca94e85cc965de3a14e19db8b6970e", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "23ca94e85cc965de3a14e19db8b6970e", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Half the horizontal slack goes on each side, and all of the vertical slack goes on top.
        // With a 130px view and a 100x80 scaled image, offsetX is 15 and offsetY is 50.
        this.offsetX = ((float) (this.viewWidth - this.scaledWidth)) / 2.0f;
        this.offsetY = (float) (this.viewHeight - this.scaledHeight);
        // 0 is View.VISIBLE.
        this.visible = getVisibility() == 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "e01c6a76010fa608da782c829b445653", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "e01c6a76010fa608da782c829b445653", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        if (this.playing) {
            updateFrame();
        }
        // playing is checked again because updateFrame may have called stop() and cleared it; that
        // final draw then paints nothing. When not playing, the stop() below does nothing, so idle
        // draws leave the view blank.
        if (this.playing) {
            drawFrame(canvas);
            scheduleRedraw();
            return;
        }
        stop();
    }

    private void computeScale(int movieWidth, int movieHeight, int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(movieWidth), new Integer(movieHeight), new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "56d71f00dfa689af1c0ebaf90ccae350", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(movieWidth), new Integer(movieHeight), new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "56d71f00dfa689af1c0ebaf90ccae350", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // An axis gets a shrink factor only when its spec mode is not UNSPECIFIED (0) and the
        // movie is larger than the spec size. The larger factor wins, so both axes fit and the
        // aspect ratio is kept. For a 200x100 movie with 100x100 AT_MOST specs, the factors are 2
        // and 1, scale is 0.5, and the scaled size is 100x50.
        float maxScaleWidth = 1.0f;
        float maxScaleHeight = 1.0f;
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (!(specWidthMode == 0 || movieWidth <= MeasureSpec.getSize(widthMeasureSpec))) {
            maxScaleWidth = ((float) movieWidth) / ((float) MeasureSpec.getSize(widthMeasureSpec));
        }
        if (!(specHeightMode == 0 || movieHeight <= MeasureSpec.getSize(heightMeasureSpec))) {
            maxScaleHeight = ((float) movieHeight) / ((float) MeasureSpec.getSize(heightMeasureSpec));
        }
        this.scale = 1.0f / Math.max(maxScaleWidth, maxScaleHeight);
        // The cast to int truncates, so each scaled size can lose up to one pixel.
        this.scaledWidth = (int) (((float) movieWidth) * this.scale);
        this.scaledHeight = (int) (((float) movieHeight) * this.scale);
    }

    private void scheduleRedraw() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b96b86780708cafd32d70fbe02e9f1b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b96b86780708cafd32d70fbe02e9f1b", new Class[0], Void.TYPE);
        } else if (this.visible) {
            // postInvalidateOnAnimation, available from API 16, times the next frame to the
            // display's animation step; older versions invalidate directly.
            if (Build.VERSION.SDK_INT >= 16) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    private void updateFrame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c6b6ae0c0844472fe01b21743fb7af6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c6b6ae0c0844472fe01b21743fb7af6", new Class[0], Void.TYPE);
            return;
        }
        long realTime = SystemClock.uptimeMillis();
        // The first frame after start or setGifMovie anchors the timeline at the current uptime.
        if (this.startTime == 0) {
            this.startTime = realTime;
        }
        // gifMovie is read without a null check, so a movie must be set before start().
        int duration = this.gifMovie.duration();
        // A duration of 0 is treated as one second, so the modulo below never divides by zero.
        if (duration == 0) {
            duration = 1000;
        }
        // the animation plays twice, then stops and notifies the listener
        if (realTime - this.startTime > ((long) (duration * 2))) {
            stop();
            this.completeListener.onComplete();
            return;
        }
        // With an 800 ms duration and 1000 ms elapsed, the frame time is 200 ms into the second
        // loop.
        this.currentTime = (int) ((realTime - this.startTime) % ((long) duration));
    }

    private void drawFrame(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "03b1e373b664bcea9914a3ec041cc0c4", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "03b1e373b664bcea9914a3ec041cc0c4", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        this.gifMovie.setTime(this.currentTime);
        // 1 is Canvas.MATRIX_SAVE_FLAG, so only the matrix is saved, and restore() undoes the
        // scale below.
        canvas.save(1);
        canvas.scale(this.scale, this.scale);
        // The offsets are in view pixels, so they are divided by scale to land on the same spot
        // once the canvas is scaled.
        this.gifMovie.draw(canvas, this.offsetX / this.scale, this.offsetY / this.scale);
        canvas.restore();
    }

    /**
     * Resets the timeline and forces visible to true so that the first draw schedules the next
     * one. It needs a movie and a listener set first, because updateFrame uses both.
     */
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b5b26deff4422e754df333b410b19ad", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b5b26deff4422e754df333b410b19ad", new Class[0], Void.TYPE);
            return;
        }
        this.playing = true;
        this.visible = true;
        this.startTime = 0;
        this.currentTime = 0;
        invalidate();
    }

    /**
     * Acts only while playing, so repeated calls do nothing. Clearing visible stops redraw
     * scheduling until start or a visibility callback sets it again.
     */
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57eaff5904912b7c16b3316b74b2c5b5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57eaff5904912b7c16b3316b74b2c5b5", new Class[0], Void.TYPE);
        } else if (this.playing) {
            this.startTime = 0;
            this.currentTime = 0;
            this.playing = false;
            this.visible = false;
            invalidate();
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        if (PatchProxy.isSupport(new Object[]{new Integer(screenState)}, this, changeQuickRedirect, false, "434bc0d3806c21a27559f450c355a16e", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(screenState)}, this, changeQuickRedirect, false, "434bc0d3806c21a27559f450c355a16e", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onScreenStateChanged(screenState);
        // 1 is View.SCREEN_STATE_ON.
        this.visible = screenState == 1;
        // Schedules a redraw even when playback has stopped; onDraw then only calls stop(), which
        // does nothing.
        scheduleRedraw();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (PatchProxy.isSupport(new Object[]{changedView, new Integer(visibility)}, this, changeQuickRedirect, false, "5bb7e1c7757ac5242e4ffa9fe7893940", 4611686018427387904L, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{changedView, new Integer(visibility)}, this, changeQuickRedirect, false, "5bb7e1c7757ac5242e4ffa9fe7893940", new Class[]{View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // The flag follows the argument even when changedView is an ancestor, so visibility
        // changes anywhere up the tree update it.
        this.visible = visibility == 0;
        scheduleRedraw();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "ef0d6897d6d3d97f9c6becc4a612b5fb", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "ef0d6897d6d3d97f9c6becc4a612b5fb", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        // Window visibility writes the same flag, so whichever of the three callbacks runs last
        // decides it.
        this.visible = visibility == 0;
        scheduleRedraw();
    }

    /**
     * Notified from updateFrame during a draw pass, right after playback has stopped itself.
     */
    public interface OnCompleteListener {
        void onComplete();
    }
}
