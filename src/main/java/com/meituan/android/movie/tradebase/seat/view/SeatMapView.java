/*
 * Abstract View that draws a zoomable, scrollable seat map and maps touch gestures onto it. The
 * map shows one or more regions of seat rows, a screen banner pinned to the top of the visible
 * area, a dashed centre line, a watermark, a row-label strip, and a minimap that appears briefly
 * after each touch. On the first layout, computeFitScales derives seat sizes and the zoom range,
 * and a MovieViewAnimation runs between two fit scales; during that animation onDraw takes the
 * current zoom from the animation. Drags go through scrollTo, which clamps both axes; pinches go
 * through zoomAt; a tap that the subclass's hitTestSeat accepts starts an eased zoom to maxScale,
 * driven by progressListener and scrollState. drawSeats writes each seat's drawn bounds back into
 * MovieSeat, so row labels and anything reading those bounds depend on the main draw having run.
 * Every method first asks PatchProxy whether to dispatch the call elsewhere, and if so it returns
 * without running its own body.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.EnvironmentHolder;
import com.meituan.android.movie.tradebase.seat.ainmation.MovieViewAnimation;
import com.meituan.android.movie.tradebase.seat.ainmation.ProgressAnimation;
import com.meituan.android.movie.tradebase.seat.model.MovieRegion;
import com.meituan.android.movie.tradebase.seat.model.MovieRow;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.util.SeatLayoutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SeatMapView extends View implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Passed to every PatchProxy.isSupport check; when that check succeeds, the call goes through
     * accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Scales the given bitmap by densityDpi / 320, so at densityDpi 480 a 100x40 bitmap becomes
     * 150x60. It then invalidates the area at the last drawn watermark position, sized from the
     * bitmap as passed.
     */
    public void setWaterMark(Bitmap waterBitmap) {
        if (PatchProxy.isSupport(new Object[]{waterBitmap}, this, quickRedirect, false, "8a1df83dac0c5822babc4ea055bf28a9", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{waterBitmap}, this, quickRedirect, false, "8a1df83dac0c5822babc4ea055bf28a9", new Class[]{Bitmap.class}, Void.TYPE);
            return;
        }
        float scale = Float.valueOf(getResources().getDisplayMetrics().densityDpi) / 320.0f;
        waterMarkBitmap = Bitmap.createScaledBitmap(waterBitmap, (int) (waterBitmap.getWidth() * scale), (int) (scale * waterBitmap.getHeight()), false);
        invalidate((int) waterMarkX, (int) waterMarkY, (int) (waterBitmap.getWidth() + waterMarkX), (int) (waterBitmap.getHeight() + waterMarkY));
    }

    /**
     * Maps seat status codes to seat bitmaps; loadBitmaps fills the keys "N", "LK" and "L", and
     * subclasses can read it in getSeatBitmap.
     */
    protected Map<String, Bitmap> statusBitmaps;
    private Bitmap loverSoldBitmap;
    private Bitmap loveSelectedBitmap;
    /**
     * Protected so subclasses can return it from getSeatBitmap for chosen seats.
     */
    protected Bitmap selectedBitmap;
    private Bitmap sectionDividerBitmap;
    private Bitmap screenBitmap;
    private Bitmap waterMarkBitmap;
    private Drawable leftMenuDrawable;
    private DisplayMetrics displayMetrics;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    /**
     * Runs between the two scales from computeFitScales on the first layout; while it is attached,
     * onDraw overwrites scale with its current value.
     */
    private MovieViewAnimation seatAnimation;
    private Paint seatPaint;
    private TextPaint textPaint;
    private Paint overviewFillPaint;
    private Paint viewportPaint;
    private Paint measurePaint;
    private PaintFlagsDrawFilter drawFilter;
    private Paint linePaint;
    private Path linePath;

    private int seatLabelSize;
    private int screenLabelSize;

    private int totalRows;
    private int maxColumns;
    private int gapAfterSeats;
    private int waterMarkGap;
    private int leftMargin;
    private int minScreenWidth;
    private int maxScreenWidth;
    private int screenHeight;
    private int screenPadding;

    private float minSpacing;
    private float maxSpacing;
    private float minSeatSize;
    private float overviewSeatSize;
    private float overviewSeatGap;
    private float overviewSeatHeight;

    protected float minScale;
    protected float maxScale;
    private float initialScale;
    private float baseSeatWidth;
    private float baseSeatHeight;
    /**
     * Y in content coordinates where the first seat row starts; the scroll and zoom pivot maths
     * subtract it so content Y is measured from the seat area.
     */
    protected float screenOffsetY;
    protected float seatTopOffset;
    private float rowLabelWidth;
    private float rowLabelPadding;
    private float overviewWidth;
    private float overviewHeight;
    private float overviewInset;
    private float overviewBitmapWidth;
    private float overviewBarHeight;
    private float overviewSeatPadding;

    /**
     * Public selection and row markers; in this class only sectionId is written, taken from the
     * last selected seat drawSeats meets in a frame.
     */
    public String lastRowId;
    public String sectionId;

    public int channelId;

    /**
     * Position where drawWaterMark last drew the watermark; setWaterMark uses it to limit
     * invalidation.
     */
    public float waterMarkX;
    public float waterMarkY;
    /**
     * Set back to 0 by resetSelection; no other code shown here reads it.
     */
    public int selectionIndex;
    /**
     * Unscaled total height of the seat map, accumulated in computeFitScales; while it is 0,
     * onLayout treats the fit as not computed yet.
     */
    private int rowUnits;

    /**
     * View width minus two left margins, the unscaled map width every scale multiplies.
     */
    private int baseWidth;
    protected int columnCount;
    /**
     * Map size at the current scale, recomputed by setScaleWidth.
     */
    private int mapHeight;
    private int mapWidth;
    /**
     * Scrollable extent: map width plus offsetX on both sides, and map height plus offsets, gap
     * and watermark, never below the view height.
     */
    protected int contentWidth;
    protected int contentHeight;
    protected int viewWidth;
    protected int viewHeight;
    /**
     * Horizontal margin of the map inside the content, chosen in computeFitScales either to centre
     * a narrow map or to equal leftMargin.
     */
    protected int offsetX;
    protected String screenText;
    protected Map<String, String> legendMap;
    protected List<MovieRegion> regions;
    /**
     * Controls whether onDraw paints the minimap; it is flipped only through the two posted
     * runnables.
     */
    private boolean showOverview;
    /**
     * Current zoom, kept inside [minScale, maxScale] by clampScale, except that onDraw copies the
     * animation value in while the fit animation runs.
     */
    protected float scale;
    public String lastSeatId;

    private Rect seatRect;
    private Rect screenRect;
    private Rect overviewRect;
    private Rect overviewBitmapRect;
    private RectF viewportRect;
    /**
     * Holds the tap point and target scales that progressListener reads on each frame of an
     * animated zoom.
     */
    protected ScrollState scrollState;
    /**
     * Emits true on every drag step from onScroll; exposed read-only through getScrollObservable.
     */
    public rx.subjects.PublishSubject<Boolean> scrollSubject;

    /**
     * Eased zoom driver used by animateTo; its onUpdate reads scrollState, which must be filled by
     * prepareScroll before start.
     */
    protected ProgressAnimation progressListener;

    /**
     * Posted runnables that toggle showOverview and request a redraw; touch handling cancels and
     * reposts them to show the minimap during interaction.
     */
    private Runnable showOverviewRunnable;
    private Runnable hideOverviewRunnable;

    /**
     * Configures the paints created in the constructor and converts dp constants to pixels, so it
     * must run after those objects exist. Each dimension is density times a dp value truncated to
     * int; at density 3.0, leftMargin is 75 px and screenOffsetY is 150 px.
     */
    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "2bda1769ede63a7a59e930ab64741b9b", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "2bda1769ede63a7a59e930ab64741b9b", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        gestureDetector = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, this);
        displayMetrics = context.getResources().getDisplayMetrics();
        seatAnimation = new MovieViewAnimation(this);
        // Anti-aliasing is turned on only from API 16 for seats and API 18 for text; on older
        // versions the paints keep their defaults.
        if (Build.VERSION.SDK_INT >= 16) {
            seatPaint.setAntiAlias(true);
        }
        if (Build.VERSION.SDK_INT >= 18) {
            textPaint.setAntiAlias(true);
        }
        overviewFillPaint.setStyle(Paint.Style.FILL);
        overviewFillPaint.setColor(getResources().getColor(R.color.movie_color_7f000000));
        viewportPaint.setStyle(Paint.Style.STROKE);
        viewportPaint.setColor(getResources().getColor(R.color.movie_color_dd403b));
        viewportPaint.setStrokeWidth(2.0f);
        // Dashes of 5 px on and 5 px off, starting 2 px into the pattern; drawSectionDivider and
        // drawOverview share this paint.
        linePaint.setPathEffect(new DashPathEffect(new float[]{5.0f, 5.0f}, 2.0f));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.0f);
        linePath = new Path();
        seatLabelSize = 18;
        leftMargin = (int) (25.0f * displayMetrics.density);
        gapAfterSeats = (int) (10.0f * displayMetrics.density);
        waterMarkGap = (int) (15.0f * displayMetrics.density);
        screenOffsetY = (int) (50.0f * displayMetrics.density);
        seatTopOffset = (int) (78.0f * displayMetrics.density);
        rowLabelWidth = (int) (15.0f * displayMetrics.density);
        rowLabelPadding = (int) (10.0f * displayMetrics.density);
        overviewWidth = (int) (130.0f * displayMetrics.density);
        overviewHeight = (int) (5.0f * displayMetrics.density);
        overviewInset = (int) (4.0f * displayMetrics.density);
        overviewBitmapWidth = (int) (100.0f * displayMetrics.density);
        overviewBarHeight = (int) (3.0f * displayMetrics.density);
        maxSpacing = (int) (35.0f * displayMetrics.density);
        minSpacing = (int) (20.0f * displayMetrics.density);
        minSeatSize = (int) (25.0f * displayMetrics.density);
        // These 5 dp minimap sizes are only starting values; computeFitScales replaces size, gap
        // and height once regions are known.
        overviewSeatSize = (int) (5.0f * displayMetrics.density);
        overviewSeatGap = overviewSeatSize;
        overviewSeatHeight = overviewSeatSize;
        overviewSeatPadding = overviewSeatSize;
        // Bitmaps must be loaded before screenHeight is read from screenBitmap below.
        loadBitmaps();
        minScreenWidth = (int) (210.0f * displayMetrics.density);
        maxScreenWidth = (int) (300.0f * displayMetrics.density);
        screenHeight = screenBitmap.getHeight();
        screenPadding = (int) (5.0f * displayMetrics.density);
        screenLabelSize = (int) (12.0f * displayMetrics.density);
        showOverview = false;
    }

    /**
     * Decodes every fixed bitmap from resources and builds statusBitmaps. The subclass then looks
     * seat bitmaps up by status code, while love-seat selected and sold bitmaps are chosen
     * directly in drawSeats.
     */
    private void loadBitmaps() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "57af64b859779429dfdabe2f924d7042", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "57af64b859779429dfdabe2f924d7042", new Class[0], Void.TYPE);
            return;
        }
        Bitmap movie_ic_can_select_big = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_can_select_big);
        Bitmap movie_ic_saled_big = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_saled_big);
        Bitmap movie_ic_lovers_big = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_lovers_big);
        screenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_cinema_screen);
        sectionDividerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_section_divider);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_selected_big);
        waterMarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_water_mark);
        loveSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_seat_love_select);
        loverSoldBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_seat_lover_sold);
        leftMenuDrawable = getResources().getDrawable(R.drawable.movie_bg_seat_menu_left);
        statusBitmaps = new HashMap<>();
        statusBitmaps.put("N", movie_ic_can_select_big);
        statusBitmaps.put("LK", movie_ic_saled_big);
        statusBitmaps.put("L", movie_ic_lovers_big);
    }

    /**
     * Replaces the watermark with the resource of the given id when it is positive; 0 or a
     * negative id keeps the current watermark. Unlike setWaterMark, it does not rescale the bitmap
     * or invalidate.
     */
    public void setDrareVelLogo(int bitmapLoader) {
        if (PatchProxy.isSupport(new Object[]{new Integer(bitmapLoader)}, this, quickRedirect, false, "a0633bfff230940cbeaca49ecc77c45f", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(bitmapLoader)}, this, quickRedirect, false, "a0633bfff230940cbeaca49ecc77c45f", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (bitmapLoader > 0) {
            waterMarkBitmap = BitmapFactory.decodeResource(getResources(), bitmapLoader);
        }
    }

    /**
     * Delegates to the two-argument constructor; Java requires this(...) first, so the PatchProxy
     * check here runs only after full initialisation.
     */
    public SeatMapView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "9ed1e4dc09110ac3860f9d10f04bcef8", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "9ed1e4dc09110ac3860f9d10f04bcef8", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Creates paints, rectangles, runnables and the zoom listener before calling initView, because
     * initView configures the paints and reads nothing that is made later.
     */
    public SeatMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "fcdecb35c549fbfc0960a3ed77db52c4", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "fcdecb35c549fbfc0960a3ed77db52c4", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.seatPaint = new Paint();
        this.textPaint = new TextPaint();
        this.linePaint = new Paint();
        this.overviewFillPaint = new Paint();
        this.viewportPaint = new Paint();
        this.measurePaint = new Paint();
        // Clears no paint flags and sets flags 3, i.e. Paint.ANTI_ALIAS_FLAG |
        // Paint.FILTER_BITMAP_FLAG, for every draw on the canvas it is applied to.
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
        this.lastRowId = "";
        this.lastSeatId = "";
        this.totalRows = 0;
        this.maxColumns = 0;
        this.rowUnits = 0;
        this.showOverview = false;
        // Hides the minimap and redraws; postInvalidate lets it run from any thread, though here
        // it is only posted to the view.
        this.hideOverviewRunnable = new Runnable() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b8dfc61fecaec91340ccf1c206570303", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b8dfc61fecaec91340ccf1c206570303", new Class[0], Void.TYPE);
                    return;
                }
                SeatMapView.setOverviewVisible(SeatMapView.this, false);
                SeatMapView.this.postInvalidate();
            }
        };
        this.showOverviewRunnable = new Runnable() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "dee9bd6a79cb501f4cd7e8576c99af39", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "dee9bd6a79cb501f4cd7e8576c99af39", new Class[0], Void.TYPE);
                    return;
                }
                SeatMapView.setOverviewVisible(SeatMapView.this, true);
                SeatMapView.this.postInvalidate();
            }
        };
        this.seatRect = new Rect();
        this.screenRect = new Rect();
        this.overviewRect = new Rect();
        this.overviewBitmapRect = new Rect();
        this.viewportRect = new RectF();
        this.progressListener = new ProgressAnimation() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart() {
            }

            @Override
            public void onUpdate(double value) {
                if (PatchProxy.isSupport(new Object[]{new Double(value)}, this, quickRedirect, false, "5d75e4a2d07b1c50b92e2d111b4a6ff7", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Double(value)}, this, quickRedirect, false, "5d75e4a2d07b1c50b92e2d111b4a6ff7", new Class[]{Double.TYPE}, Void.TYPE);
                    return;
                }
                // Ease-out from startScale to endScale, keeping the touched content point under the finger
                double interpolation = 1.0d - Math.pow(1.0d - value, 2.0d);
                double startScale = SeatMapView.this.scrollState.startScale;
                float scale = (float) (interpolation * (SeatMapView.this.scrollState.endScale - SeatMapView.this.scrollState.startScale) + startScale);
                // Scale is applied before the scroll position is computed, so the scroll clamps in
                // scrollTo use the content size at the new scale.
                SeatMapView.applyScale(SeatMapView.this, scale);
                int x = (int) (SeatMapView.this.scrollState.contentX * scale + SeatMapView.this.offsetX - SeatMapView.this.scrollState.touchX);
                int y = (int) (scale * SeatMapView.this.scrollState.contentY + SeatMapView.this.seatTopOffset - SeatMapView.this.scrollState.touchY);
                // When zooming in past the bottom scroll limit, the excess is added to touchY, so
                // later frames aim lower and the content does not jump once clamped.
                if (SeatMapView.this.scrollState.endScale > SeatMapView.this.scrollState.startScale && SeatMapView.readScrollLimitY(SeatMapView.this) < y) {
                    SeatMapView.this.scrollState.touchY += y - SeatMapView.readScrollLimitY(SeatMapView.this);
                }
                SeatMapView.this.scrollTo(x, y);
            }

            @Override
            public void onFinish() {
            }
        };
        this.scrollState = new ScrollState();
        this.scrollSubject = rx.subjects.PublishSubject.create();
        initView(context);
        // The channel id comes from the global environment holder and is truncated to int.
        this.channelId = (int) EnvironmentHolder.getEnvironment().getChannelId();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, quickRedirect, false, "28f187fc48b80788b00b419dc2bc6b99", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, quickRedirect, false, "28f187fc48b80788b00b419dc2bc6b99", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onLayout(changed, l, t, r, b);
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        if (this.baseWidth == 0 || this.rowUnits == 0) {
            float[] scale = computeFitScales();
            this.initialScale = scale[1];
            setScale(this.initialScale);
            // Centres the content horizontally; scrollTo clamps this, and for a narrow map the
            // clamp range is this same centred value.
            scrollTo((this.contentWidth - this.viewWidth) / 2, 0);
            // Animates from the first fit scale to the second over 400 ms, ending at initialScale.
            this.seatAnimation.setValues(scale[0], scale[1]);
            this.seatAnimation.setDuration(400);
            // Cancelling first keeps an earlier pending hide from cutting the one-second display
            // short.
            removeCallbacks(this.hideOverviewRunnable);
            post(this.showOverviewRunnable);
            postDelayed(this.hideOverviewRunnable, 1000);
            startAnimation(this.seatAnimation);
        }
    }

    @Override
    public void onDraw(Canvas cvs) {
        if (PatchProxy.isSupport(new Object[]{cvs}, this, quickRedirect, false, "35286075d653dfde969fa55ef38d4abc", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cvs}, this, quickRedirect, false, "35286075d653dfde969fa55ef38d4abc", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(cvs);
        if (this.regions != null) {
            boolean isAnimation = getAnimation() instanceof MovieViewAnimation;
            if (isAnimation) {
                this.scale = ((MovieViewAnimation) getAnimation()).getCurrentValue();
            }
            cvs.save();
            float realWidth = this.baseSeatWidth * this.scale;
            float realHeight = this.baseSeatHeight * this.scale;
            // Seats are drawn as squares of side realWidth; realHeight is passed as the horizontal
            // gap between seats, and gap is the vertical spacing between rows.
            float gap = SeatLayoutUtils.calcHalf(realHeight);
            cvs.setDrawFilter(this.drawFilter);
            drawSeats(cvs, this.seatLabelSize, 0.0f, this.seatTopOffset, realWidth, realWidth, realHeight, gap, this.contentWidth, false);
            // During the fit animation the banner is sized at initialScale so it does not pulse
            // with the animated zoom; the returned value is the divider's Y, not a width.
            float screenWidth = drawScreen(cvs, this.contentWidth, isAnimation ? this.initialScale : this.scale);
            // The divider is centred across the full content width, and its dashed line runs down
            // to the bottom of the seat map.
            drawSectionDivider(cvs, this.contentWidth, screenWidth, this.mapHeight + this.seatTopOffset);
            drawWaterMark(cvs, this.mapHeight + this.seatTopOffset + this.gapAfterSeats, this.contentWidth);
            drawRowLabels(cvs, this.seatTopOffset + gap, this.mapHeight + this.seatTopOffset, realWidth);
            if (this.showOverview) {
                drawOverview(cvs);
            }
            cvs.restore();
        }
    }

    /**
     * Derives seat sizes, the zoom range and the horizontal offset from the regions and view size,
     * and returns {first fit scale, second fit scale}, used as the animation start and end.
     * maxColumns and totalRows are added into fields that start at 0. isOdd follows the first
     * region with the largest column count. With regions null, it returns {1, 1} and leaves every
     * field as it was.
     */
    private float[] computeFitScales() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "91b1445b4551c3f45d83f512a39fc3c2", 4611686018427387904L, new Class[0], float[].class)) {
            return (float[]) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "91b1445b4551c3f45d83f512a39fc3c2", new Class[0], float[].class);
        }
        float desiredMinScale = 1.0f;
        float desiredMaxScale;
        if (this.regions != null) {
            boolean isOdd = false;
            for (MovieRegion itemRegion : this.regions) {
                if (itemRegion != null) {
                    if (itemRegion.columnSize > this.maxColumns) {
                        this.maxColumns = itemRegion.columnSize;
                        isOdd = itemRegion.columnSize % 2 != 0;
                    }
                    this.totalRows += itemRegion.rowSize;
                }
            }
            this.baseWidth = this.viewWidth - (this.leftMargin * 2);
            this.baseSeatWidth = SeatLayoutUtils.calcInverseColumn(this.baseWidth, this.maxColumns, isOdd);
            // The second fit scale makes a seat exactly minSeatSize wide, and onLayout uses it as
            // initialScale.
            desiredMinScale = this.minSeatSize / this.baseSeatWidth;
            this.baseSeatHeight = SeatLayoutUtils.pxToDp(this.baseSeatWidth);
            float desiredWidth = SeatLayoutUtils.calcColumnCoordinate(this.maxSpacing, this.maxColumns, isOdd);
            float springScale = SeatLayoutUtils.calcColumnCoordinate(this.minSpacing, this.maxColumns, isOdd);
            this.maxScale = desiredWidth / this.baseWidth;
            this.minScale = springScale / this.baseWidth;
            this.rowUnits += (int) SeatLayoutUtils.calcTotalLength(this.baseSeatWidth, SeatLayoutUtils.calcHalf(this.baseSeatHeight), this.regions.size(), this.totalRows, SeatLayoutUtils.calcTextHeightOffset(this.displayMetrics, this.seatLabelSize, this.measurePaint));
            // minScale is lowered further, if needed, so the whole map height fits below
            // seatTopOffset at the smallest zoom.
            this.minScale = Math.min((this.viewHeight - this.seatTopOffset) / this.rowUnits, this.minScale);
            // Picks the first fit scale by comparing how wide the map is at the minimum and
            // maximum spacing against baseWidth. If even the minimum spacing overflows, it takes
            // the reduced minScale and minScale becomes 1. If only the maximum spacing overflows,
            // it takes 1. If both fit, it takes maxScale. If the maximum spacing exactly equals
            // baseWidth, it takes 1.
            if (springScale >= this.baseWidth) {
                desiredMaxScale = this.minScale;
                this.minScale = 1.0f;
            } else if (springScale < this.baseWidth && desiredWidth > this.baseWidth) {
                desiredMaxScale = 1.0f;
            } else if (desiredWidth < this.baseWidth) {
                desiredMaxScale = this.maxScale;
            } else {
                desiredMaxScale = 1.0f;
            }
            // Centres the map when it is narrower than the view at the smaller fit scale. Example:
            // view 1080, leftMargin 75, baseWidth 930, scale 0.8 gives 744, so offsetX = (1080 -
            // 744) / 2 = 168. Otherwise offsetX is leftMargin.
            if (Math.min(desiredMaxScale, this.minScale) * ((float) this.baseWidth) < ((float) this.viewWidth)) {
                this.offsetX = (this.viewWidth - ((int) (((float) this.baseWidth) * Math.min(desiredMaxScale, this.minScale)))) / 2;
            } else {
                this.offsetX = this.leftMargin;
            }
            this.mapHeight = (int) (((float) this.rowUnits) * desiredMinScale);
            this.mapWidth = (int) (((float) this.baseWidth) * desiredMinScale);
            // Minimap seats are sized so the widest region fills the minimap width inside its
            // insets, and the minimap height then follows from totalRows plus padding, bar and
            // inset.
            this.overviewSeatSize = SeatLayoutUtils.calcInverseColumn(this.overviewWidth - (this.overviewInset * 2.0f), this.maxColumns, isOdd);
            this.overviewSeatHeight = SeatLayoutUtils.pxToDp(this.overviewSeatSize);
            this.overviewSeatGap = SeatLayoutUtils.calcHalf(this.overviewSeatHeight);
            this.overviewHeight = SeatLayoutUtils.calcCoordinate(this.overviewSeatSize, this.overviewSeatGap, this.totalRows) + this.overviewSeatPadding + this.overviewBarHeight + this.overviewInset;
        } else {
            desiredMaxScale = 1.0f;
        }
        return new float[]{desiredMaxScale, desiredMinScale};
    }

    /**
     * Lays out and draws every seat of every region, top to bottom from originY. Parameter names
     * do not match use: rowGap is the horizontal gap between seats and colGap is the vertical
     * spacing between rows. In overview mode it draws only and leaves the seats' recorded bounds
     * untouched, so the minimap cannot move tap targets.
     */
    private void drawSeats(Canvas cvs, int seatLabelSize, float startX, float originY, float rawWidth, float rawHeight, float rowGap, float colGap, int totalWidth, boolean isOverViewMode) {
        Object[] objArr = new Object[10];
        objArr[0] = cvs;
        objArr[1] = new Integer(seatLabelSize);
        objArr[2] = new Float(startX);
        objArr[3] = new Float(originY);
        objArr[4] = new Float(rawWidth);
        objArr[5] = new Float(rawHeight);
        objArr[6] = new Float(rowGap);
        objArr[7] = new Float(colGap);
        objArr[8] = new Integer(totalWidth);
        objArr[9] = new Byte(isOverViewMode ? (byte) 1 : (byte) 0);
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "1d5854704c6b5042716c601cb683104c", 4611686018427387904L, new Class[]{Canvas.class, Integer.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "1d5854704c6b5042716c601cb683104c", new Class[]{Canvas.class, Integer.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (this.regions != null) {
            boolean showRegionName;
            // Region names are shown only when there is more than one region and the minimap is
            // not being drawn.
            if (this.regions.size() <= 1 || isOverViewMode) {
                showRegionName = false;
            } else {
                showRegionName = true;
            }
            if (showRegionName) {
                this.textPaint.setTextSize((float) seatLabelSize);
                this.textPaint.setColor(getResources().getColor(R.color.movie_transparent));
            }
            for (int k = 0; k < this.regions.size(); k++) {
                MovieRegion region = this.regions.get(k);
                // Regions with an odd column count shift right by half a seat step; with seat 30
                // and gap 10, that is 20.
                float seatOffset = region.columnSize % 2 != 0 ? (rawWidth + rowGap) / 2.0f : 0.0f;
                int columnSize = region.columnSize;
                // Example: 10 columns of 30 px with 10 px gaps give 9 * 10 + 10 * 30 = 390.
                float regionWidth = (columnSize - 1) * rowGap + columnSize * rawWidth;
                float regionLeft = SeatLayoutUtils.calcCenterOffset(totalWidth, regionWidth) + startX + seatOffset;
                if (showRegionName) {
                    Paint.FontMetrics fontMetrics = SeatLayoutUtils.measureFontMetrics(seatLabelSize, this.measurePaint);
                    int textWidth = (int) this.textPaint.measureText(region.regionName);
                    int textHeight = ((int) (fontMetrics.descent - fontMetrics.ascent)) - ((int) (this.displayMetrics.density * 4.0f));
                    float textX = SeatLayoutUtils.calcCenterOffset(totalWidth, textWidth);
                    cvs.drawText(region.regionName, textX, textHeight + originY, this.textPaint);
                    float nameOffset = SeatLayoutUtils.calcCenterOffset(regionWidth, textWidth);
                    float x = regionLeft + nameOffset;
                    float y = originY + textHeight / 2.0f;
                    // Lines are drawn on both sides of the region name, and the name's height is
                    // added to originY so the rows start below it.
                    cvs.drawLine(regionLeft, y, x - seatOffset - (int) (this.displayMetrics.density * 1.0f), y, this.textPaint);
                    cvs.drawLine(x - seatOffset + textWidth, y, textWidth + x + nameOffset, y, this.textPaint);
                    originY += (float) textHeight;
                }
                List<MovieRow> rows = region.rows;
                if (rows != null && !rows.isEmpty()) {
                    for (int i = 0; i < rows.size(); i++) {
                        MovieRow movieRow = rows.get(i);
                        List<MovieSeat> seats = movieRow.getColumns();
                        if (seats != null && !seats.isEmpty()) {
                            for (int j = 0; j < seats.size(); j++) {
                                MovieSeat seat = seats.get(j);
                                if (seat.selected) {
                                    this.sectionId = seat.sectionId;
                                }
                                Bitmap bmp = getSeatBitmap(seat);
                                // Each seat gets its row's id and number here, so these fields are
                                // set only after a draw.
                                seat.rowId = movieRow.rowId;
                                seat.rowNum = movieRow.rowNum;
                                // seatType must be non-null. Seats with no bitmap, or of type "R",
                                // are not drawn but in normal mode still record a slot one full
                                // seat step wide and one row step tall.
                                if (bmp == null || seat.seatType.equals("R")) {
                                    if (!isOverViewMode) {
                                        seat.setX(j * (rawWidth + rowGap) + regionLeft);
                                        seat.setY(originY + colGap);
                                        seat.setWidth(rawWidth + rowGap);
                                        seat.setHeight(rawHeight + colGap);
                                    }
                                } else {
                                    // X comes from the seat's index j in the row list, so empty
                                    // places must be present as seats to keep columns aligned.
                                    this.seatRect.left = (int) (j * (rawWidth + rowGap) + regionLeft);
                                    this.seatRect.top = (int) (originY + colGap);
                                    this.seatRect.bottom = (int) (((float) this.seatRect.top) + rawHeight);
                                    // Type "L" spans two seats plus the gap between them; selected
                                    // uses the love selected bitmap, any status other than 1 uses
                                    // the love sold bitmap, and status 1 keeps the subclass's
                                    // bitmap.
                                    if (seat.seatType.equals("L")) {
                                        this.seatRect.right = (int) (this.seatRect.left + 2.0f * rawWidth + rowGap);
                                        if (seat.selected) {
                                            bmp = this.loveSelectedBitmap;
                                        } else if (seat.seatStatus != 1) {
                                            bmp = this.loverSoldBitmap;
                                        }
                                    } else {
                                        this.seatRect.right = (int) (((float) this.seatRect.left) + rawWidth);
                                    }
                                    // The field is replaced by the rectangle the helper returns,
                                    // and the recorded bounds below use that adjusted rectangle.
                                    this.seatRect = SeatLayoutUtils.adjustRectToBitmapRatio(this.seatRect, bmp);
                                    cvs.drawBitmap(bmp, null, this.seatRect, this.seatPaint);
                                    if (!isOverViewMode) {
                                        seat.setX((float) this.seatRect.left);
                                        seat.setY((float) this.seatRect.top);
                                        seat.setWidth((float) (this.seatRect.right - this.seatRect.left));
                                        seat.setHeight(rawHeight + colGap);
                                    }
                                }
                            }
                        }
                        // Each row advances by one row step even when it has no seats, so empty
                        // rows keep their vertical space.
                        originY += colGap + rawHeight;
                    }
                }
            }
        }
    }

    /**
     * Draws the divider bitmap centred across screenWidth with its top at dividerY, then a dashed
     * vertical line at the centre from the bitmap's bottom down to lineEndY.
     */
    private void drawSectionDivider(Canvas cvs, float screenWidth, float dividerY, float lineEndY) {
        if (PatchProxy.isSupport(new Object[]{cvs, new Float(screenWidth), new Float(dividerY), new Float(lineEndY)}, this, quickRedirect, false, "fcae1defe91ad96fead723f786ba951a", 4611686018427387904L, new Class[]{Canvas.class, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cvs, new Float(screenWidth), new Float(dividerY), new Float(lineEndY)}, this, quickRedirect, false, "fcae1defe91ad96fead723f786ba951a", new Class[]{Canvas.class, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        float x = SeatLayoutUtils.calcCenterOffset(screenWidth, this.sectionDividerBitmap.getWidth());
        cvs.drawBitmap(this.sectionDividerBitmap, x, dividerY, this.seatPaint);
        this.linePath.reset();
        this.linePath.moveTo(screenWidth / 2.0f, ((float) this.sectionDividerBitmap.getHeight()) + dividerY);
        this.linePath.lineTo(screenWidth / 2.0f, lineEndY);
        // The colour is set on each call because linePaint is shared with drawOverview.
        this.linePaint.setColor(getResources().getColor(R.color.movie_color_cccccc));
        cvs.drawPath(this.linePath, this.linePaint);
    }

    /**
     * Draws the screen banner pinned to the top of the visible area and returns the Y for the
     * section divider. Up to initialScale the banner has its base size; above it, it grows by
     * screenScale = 1 + scale - initialScale.
     */
    private float drawScreen(Canvas cvs, float screenWidth, float scale) {
        if (PatchProxy.isSupport(new Object[]{cvs, new Float(screenWidth), new Float(scale)}, this, quickRedirect, false, "41857d819760db9b68247378effd4e4d", 4611686018427387904L, new Class[]{Canvas.class, Float.TYPE, Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{cvs, new Float(screenWidth), new Float(scale)}, this, quickRedirect, false, "41857d819760db9b68247378effd4e4d", new Class[]{Canvas.class, Float.TYPE, Float.TYPE}, Float.TYPE)).floatValue();
        }
        int currentScrollY = getScrollY();
        int realWidth;
        int realHeight;
        int realFontSize;
        float dividerY;
        if (scale > this.initialScale) {
            // Example: initialScale 0.8 and scale 1.2 give 1.4; with minScreenWidth 630 and
            // maxScreenWidth 900 the width is 882, below the cap.
            float screenScale = 1.0f + scale - this.initialScale;
            // Past the cap, width, height and font use the fixed ratio maxScreenWidth /
            // minScreenWidth, and the divider sits just below the banner instead of at
            // screenOffsetY.
            if (this.minScreenWidth * screenScale > this.maxScreenWidth) {
                float maxScreenScale = this.maxScreenWidth * 1.0f / this.minScreenWidth;
                realWidth = this.maxScreenWidth;
                realHeight = (int) (this.screenHeight * maxScreenScale);
                realFontSize = (int) (maxScreenScale * this.screenLabelSize);
                dividerY = currentScrollY + realHeight + this.screenPadding;
            } else {
                realWidth = (int) (this.minScreenWidth * screenScale);
                realHeight = (int) (this.screenHeight * screenScale);
                realFontSize = (int) (screenScale * this.screenLabelSize);
                dividerY = currentScrollY + this.screenOffsetY;
            }
        } else {
            realWidth = this.minScreenWidth;
            realHeight = this.screenHeight;
            realFontSize = this.screenLabelSize;
            dividerY = currentScrollY + this.screenOffsetY;
        }
        this.screenRect.left = (int) SeatLayoutUtils.calcCenterOffset(screenWidth, realWidth);
        this.screenRect.top = currentScrollY;
        this.screenRect.right = this.screenRect.left + realWidth;
        this.screenRect.bottom = this.screenRect.top + realHeight;
        cvs.drawBitmap(this.screenBitmap, null, this.screenRect, this.seatPaint);
        this.textPaint.setColor(getResources().getColor(R.color.movie_color_666666));
        this.textPaint.setTextSize((float) realFontSize);
        Paint.FontMetrics textFontMetrics = SeatLayoutUtils.measureFontMetrics(realFontSize, this.measurePaint);
        int textWidth = (int) this.textPaint.measureText(this.screenText);
        // Density is truncated before multiplying, so at density 2.75 the subtraction is 8 px, not
        // 11.
        int fontHeight = ((int) (textFontMetrics.descent - textFontMetrics.ascent)) - (((int) this.displayMetrics.density) * 4);
        String screenText = this.screenText;
        float left = this.screenRect.left;
        float textX = SeatLayoutUtils.calcCenterOffset(realWidth, textWidth) + left;
        float top = this.screenRect.top;
        // The text baseline is set so the reduced font height is centred vertically in the banner.
        cvs.drawText(screenText, textX, fontHeight + (SeatLayoutUtils.calcCenterOffset(realHeight, fontHeight) + top), this.textPaint);
        return dividerY;
    }

    /**
     * lastSeatY is the Y just below the seat map. The watermark is drawn only when that Y is above
     * the visible bottom, centred across border, and its position is recorded for setWaterMark.
     */
    private void drawWaterMark(Canvas cvs, float lastSeatY, float border) {
        if (PatchProxy.isSupport(new Object[]{cvs, new Float(lastSeatY), new Float(border)}, this, quickRedirect, false, "10e489cac1e0833b9b03eacfdf526d65", 4611686018427387904L, new Class[]{Canvas.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cvs, new Float(lastSeatY), new Float(border)}, this, quickRedirect, false, "10e489cac1e0833b9b03eacfdf526d65", new Class[]{Canvas.class, Float.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        int realBottom = this.viewHeight + getScrollY();
        if (lastSeatY < ((float) realBottom)) {
            // When the watermark fits above the visible bottom, it is pinned to the bottom edge
            if (!(getWaterMarkHeight() + lastSeatY + this.waterMarkGap > realBottom)) {
                lastSeatY = realBottom - getWaterMarkHeight() - this.waterMarkGap;
            }
            float x = SeatLayoutUtils.calcCenterOffset(border, getWaterMarkWidth());
            this.waterMarkY = lastSeatY;
            this.waterMarkX = x;
            cvs.drawBitmap(this.waterMarkBitmap, x, lastSeatY, this.seatPaint);
            // Extends contentHeight to the watermark's bottom plus gap, which changes the vertical
            // scroll limit. Example: view 2000, scrollY 0, seats end at 1500, watermark 60, gap
            // 45: pinned Y is 1895, contentHeight is 2000.
            this.contentHeight = (int) (getWaterMarkHeight() + lastSeatY + this.waterMarkGap);
        }
    }

    /**
     * Returns the watermark width in pixels, or 0 when no watermark bitmap is set.
     */
    private int getWaterMarkWidth() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bac385e7582b0cf523bd598c84539d92", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bac385e7582b0cf523bd598c84539d92", new Class[0], Integer.TYPE)).intValue();
        }
        if (this.waterMarkBitmap != null) {
            return this.waterMarkBitmap.getWidth();
        }
        return 0;
    }

    /**
     * Draws the row-label strip pinned to the left of the visible area, from the first row to the
     * last seat, and one label per row. Each label's Y comes from the first seat's recorded getY,
     * so this must run after drawSeats in the same frame. Rows without a first seat are skipped.
     */
    private void drawRowLabels(Canvas cvs, float startY, float lastSeatY, float seatWidth) {
        if (PatchProxy.isSupport(new Object[]{cvs, new Float(startY), new Float(lastSeatY), new Float(seatWidth)}, this, quickRedirect, false, "917d95ddd335a57f00e3293acd281303", 4611686018427387904L, new Class[]{Canvas.class, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cvs, new Float(startY), new Float(lastSeatY), new Float(seatWidth)}, this, quickRedirect, false, "917d95ddd335a57f00e3293acd281303", new Class[]{Canvas.class, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        float labelLeft = this.rowLabelPadding + getScrollX();
        float labelRight = this.rowLabelWidth + labelLeft;
        float labelTop = startY - this.rowLabelPadding;
        float labelBottom = this.rowLabelPadding + lastSeatY;
        this.leftMenuDrawable.setBounds((int) labelLeft, (int) labelTop, (int) labelRight, (int) labelBottom);
        this.leftMenuDrawable.draw(cvs);
        float textSize = this.displayMetrics.density * 11.0f;
        // -1 is opaque white as an ARGB int.
        this.textPaint.setColor(-1);
        this.textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = SeatLayoutUtils.measureFontMetrics(textSize, this.measurePaint);
        int textHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
        for (MovieRegion region : this.regions) {
            List<MovieRow> rows = region.rows;
            if (rows != null && !rows.isEmpty()) {
                for (MovieRow row : rows) {
                    if (row.getColumns() != null && row.getColumns().size() != 0 && row.getColumns().get(0) != null) {
                        float y = ((MovieSeat) row.getColumns().get(0)).getY();
                        String rowId = row.rowId;
                        int textWidth = (int) this.textPaint.measureText(rowId);
                        // The label is centred in the strip width, and its baseline is placed so
                        // the text centres vertically within one seat height.
                        cvs.drawText(rowId, SeatLayoutUtils.calcCenterOffset(this.rowLabelWidth, textWidth) + labelLeft, y + SeatLayoutUtils.calcCenterOffset(seatWidth, textHeight) + textHeight, this.textPaint);
                    }
                }
            }
        }
    }

    /**
     * Draws the minimap pinned to the top-left of the visible area: a translucent background, a
     * screen bar, every seat in overview mode, a centre line and a rectangle for the visible part.
     * widthScale and heightScale give map pixels per minimap pixel; the viewport is then clipped
     * so it does not extend past the minimap.
     */
    private void drawOverview(Canvas cvs) {
        if (PatchProxy.isSupport(new Object[]{cvs}, this, quickRedirect, false, "fe35b092a23d4a51660361a897639608", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cvs}, this, quickRedirect, false, "fe35b092a23d4a51660361a897639608", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        float widthScale = (((float) this.mapWidth) * 1.0f) / (this.overviewWidth - (this.overviewInset * 2.0f));
        float heightScale = (((float) this.mapHeight) * 1.0f) / SeatLayoutUtils.calcCoordinate(this.overviewSeatSize, this.overviewSeatGap, this.totalRows);
        float subViewportLeft = SeatLayoutUtils.calcOffsetInRange(getScrollX(), this.leftMargin, this.offsetX, this.overviewInset, widthScale, this.mapWidth > this.viewWidth);
        float subViewportTop = SeatLayoutUtils.calcScaledPosition(getScrollY(), heightScale, this.seatTopOffset, this.overviewSeatPadding + this.overviewBarHeight);
        float subViewportWidth = SeatLayoutUtils.calcClippedOffset(getScrollX(), this.leftMargin, this.offsetX, this.contentWidth, this.viewWidth, this.overviewInset, widthScale, this.mapWidth > this.viewWidth);
        float subViewportHeight = SeatLayoutUtils.calcRowPosition(getScrollY(), heightScale, this.viewHeight, this.seatTopOffset, this.overviewSeatPadding + this.overviewBarHeight);
        float clippedViewportWidth = subViewportLeft + subViewportWidth > this.overviewWidth ? this.overviewWidth - subViewportLeft : subViewportWidth;
        float clippedViewportHeight = subViewportTop + subViewportHeight > this.overviewHeight ? this.overviewHeight - subViewportTop : subViewportHeight;
        this.overviewRect.left = getScrollX();
        this.overviewRect.top = getScrollY();
        this.overviewRect.right = (int) (((float) this.overviewRect.left) + this.overviewWidth);
        this.overviewRect.bottom = (int) (((float) this.overviewRect.top) + this.overviewHeight);
        cvs.drawRect(this.overviewRect, this.overviewFillPaint);
        this.overviewBitmapRect.left = this.overviewRect.left + ((int) SeatLayoutUtils.calcCenterOffset(this.overviewWidth, this.overviewBitmapWidth));
        this.overviewBitmapRect.top = this.overviewRect.top;
        this.overviewBitmapRect.right = (int) (((float) this.overviewBitmapRect.left) + this.overviewBitmapWidth);
        this.overviewBitmapRect.bottom = (int) (((float) this.overviewBitmapRect.top) + this.overviewBarHeight);
        cvs.drawBitmap(this.screenBitmap, null, this.overviewBitmapRect, this.seatPaint);
        // Label size 0 and overview mode turn off region names and keep the main seats' recorded
        // bounds.
        drawSeats(cvs, 0, (float) this.overviewRect.left, ((float) this.overviewBitmapRect.bottom) + this.overviewSeatPadding, this.overviewSeatSize, this.overviewSeatSize, this.overviewSeatHeight, this.overviewSeatGap, (int) this.overviewWidth, true);
        float lineEndY = ((SeatLayoutUtils.calcCoordinate(this.overviewSeatSize, this.overviewSeatGap, this.totalRows) + this.overviewSeatPadding) + this.overviewBarHeight) + this.overviewInset;
        this.linePath.reset();
        this.linePath.moveTo(((float) this.overviewRect.left) + (this.overviewWidth / 2.0f), (float) this.overviewBitmapRect.bottom);
        this.linePath.lineTo(((float) this.overviewRect.left) + (this.overviewWidth / 2.0f), lineEndY);
        this.linePaint.setColor(getResources().getColor(R.color.movie_color_cccccc));
        // Thinner than the 2 px set in initView, for the small minimap scale.
        this.linePaint.setStrokeWidth(1.0f);
        cvs.drawPath(this.linePath, this.linePaint);
        this.viewportRect.left = (int) (((float) this.overviewRect.left) + subViewportLeft);
        this.viewportRect.top = (int) (((float) this.overviewRect.top) + subViewportTop);
        this.viewportRect.right = (int) (((float) this.viewportRect.left) + clippedViewportWidth);
        this.viewportRect.bottom = (int) (((float) this.viewportRect.top) + clippedViewportHeight);
        // Checked again after int truncation so the viewport's bottom edge stays within the
        // minimap.
        if (this.viewportRect.bottom > ((float) this.overviewRect.bottom)) {
            this.viewportRect.bottom = (float) this.overviewRect.bottom;
        }
        cvs.drawRoundRect(this.viewportRect, 2.0f, 2.0f, this.viewportPaint);
    }

    /**
     * Stores the clamped scale, then recomputes map and content sizes through setScaleWidth.
     */
    private void setScale(float scale) {
        if (PatchProxy.isSupport(new Object[]{new Float(scale)}, this, quickRedirect, false, "00a3f99a54bf1c4f3f61981c6c68fb7f", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(scale)}, this, quickRedirect, false, "00a3f99a54bf1c4f3f61981c6c68fb7f", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        this.scale = clampScale(scale);
        setScaleWidth(scale);
    }

    /**
     * Recomputes map and content sizes for the given scale without changing the scale field.
     * Content height never drops below the view height. Seat label size is 18 times the scale, so
     * 1.5 gives 27.
     */
    public void setScaleWidth(float scale) {
        if (PatchProxy.isSupport(new Object[]{new Float(scale)}, this, quickRedirect, false, "861f5694e1ce6d16c9f3be39a23ddab9", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(scale)}, this, quickRedirect, false, "861f5694e1ce6d16c9f3be39a23ddab9", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        this.mapHeight = (int) (((float) this.rowUnits) * scale);
        this.mapWidth = (int) (((float) this.baseWidth) * scale);
        this.contentWidth = this.mapWidth + (this.offsetX * 2);
        this.contentHeight = (int) ((((((float) this.mapHeight) + this.seatTopOffset) + ((float) this.gapAfterSeats)) + ((float) this.waterMarkGap)) + ((float) getWaterMarkHeight()));
        if (this.contentHeight < this.viewHeight) {
            this.contentHeight = this.viewHeight;
        }
        this.seatLabelSize = (int) (18.0f * scale);
    }

    /**
     * Returns the watermark height in pixels, or 0 when no watermark bitmap is set.
     */
    private int getWaterMarkHeight() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "567f64000b86a5e2403fe37d0d68d4ea", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "567f64000b86a5e2403fe37d0d68d4ea", new Class[0], Integer.TYPE)).intValue();
        }
        if (this.waterMarkBitmap != null) {
            return this.waterMarkBitmap.getHeight();
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, quickRedirect, false, "cfba1155650311f1a36d0647c6f93e50", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, quickRedirect, false, "cfba1155650311f1a36d0647c6f93e50", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Action 1 is ACTION_UP; lifting the finger schedules the minimap to hide one second
        // later.
        if (event.getActionMasked() == 1) {
            postDelayed(this.hideOverviewRunnable, 1000);
        }
        // Both detectors are called before the results are combined, so the scale detector sees
        // every event even when the gesture detector handles it.
        boolean handledByGestureDetector = this.gestureDetector.onTouchEvent(event);
        boolean handledByScaleDetector = this.scaleDetector.onTouchEvent(event);
        if (handledByGestureDetector || handledByScaleDetector || super.onTouchEvent(event)) {
            return true;
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{new Integer(x), new Integer(y)}, this, quickRedirect, false, "d7a8ed5efa5956aa34d7ab71658c5783", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, quickRedirect, false, "d7a8ed5efa5956aa34d7ab71658c5783", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Every scroll, including animated zoom and drag, passes through this clamp.
            super.scrollTo(clampScrollX(x), clampScrollY(y));
        }
    }

    private int clampScrollX(int scrollX) {
        if (PatchProxy.isSupport(new Object[]{new Integer(scrollX)}, this, quickRedirect, false, "9f0893df6f849477f9a2acb172666f2c", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(scrollX)}, this, quickRedirect, false, "9f0893df6f849477f9a2acb172666f2c", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // When the map plus one margin fills the view, X ranges from offsetX - leftMargin to
        // getScrollLimitX. Otherwise both bounds are (contentWidth - viewWidth) / 2, which locks a
        // narrow map centred; with content 1200 and view 1080 that is 60.
        int minScrollX = this.mapWidth + this.leftMargin >= this.viewWidth ? this.offsetX - this.leftMargin : (this.contentWidth - this.viewWidth) / 2;
        return Math.max(minScrollX, Math.min(scrollX, getScrollLimitX()));
    }

    private int clampScrollY(int scrollY) {
        if (PatchProxy.isSupport(new Object[]{new Integer(scrollY)}, this, quickRedirect, false, "ee794cd4009261e75d7bba6395513a49", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(scrollY)}, this, quickRedirect, false, "ee794cd4009261e75d7bba6395513a49", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Limited to [0, contentHeight - viewHeight]; a negative limit resolves to 0.
        return Math.max(0, Math.min(scrollY, getScrollLimitY()));
    }

    private int getScrollLimitX() {
        return this.mapWidth + this.leftMargin >= this.viewWidth ? (this.contentWidth - this.offsetX) + this.leftMargin - this.viewWidth : (this.contentWidth - this.viewWidth) / 2;
    }

    private int getScrollLimitY() {
        return this.contentHeight - this.viewHeight;
    }

    /**
     * Records the touch point in view coordinates and the same point in unscaled content
     * coordinates, converted with the current scale field. It also records the start and target
     * scales, and returns true when they differ. Example: scrollX 100, touchX 300, offsetX 60,
     * scale 0.8 give contentX 425.
     */
    public boolean prepareScroll(int touchX, int touchY, float scale, float targetScale) {
        if (PatchProxy.isSupport(new Object[]{new Integer(touchX), new Integer(touchY), new Float(scale), new Float(targetScale)}, this, quickRedirect, false, "3224edef37ee956e66534f20e2846ff2", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(touchX), new Integer(touchY), new Float(scale), new Float(targetScale)}, this, quickRedirect, false, "3224edef37ee956e66534f20e2846ff2", new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE}, Boolean.TYPE)).booleanValue();
        }
        ScrollState scrollState = this.scrollState;
        scrollState.touchX = touchX;
        scrollState = this.scrollState;
        scrollState.touchY = touchY;
        scrollState = this.scrollState;
        scrollState.contentX = (int) (((float) ((getScrollX() + touchX) - this.offsetX)) / this.scale);
        scrollState = this.scrollState;
        scrollState.contentY = (int) ((getScrollY() + touchY - this.seatTopOffset) / this.scale);
        scrollState = this.scrollState;
        scrollState.startScale = scale;
        scrollState = this.scrollState;
        scrollState.endScale = targetScale;
        return this.scrollState.startScale != this.scrollState.endScale;
    }

    /**
     * Starts a 500 ms eased zoom from the current scale to maxScale around the given view point,
     * ignoring the result of prepareScroll.
     */
    private void animateTo(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{new Integer(x), new Integer(y)}, this, quickRedirect, false, "8e50975566df80fd0fe4b3f52998c089", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, quickRedirect, false, "8e50975566df80fd0fe4b3f52998c089", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        prepareScroll(x, y, this.scale, this.maxScale);
        this.progressListener.setDuration(500.0d);
        this.progressListener.start();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, "54c7a7c1b2e3ce1da9eb106906db5686", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, "54c7a7c1b2e3ce1da9eb106906db5686", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Any touch cancels a pending hide and shows the minimap until the finger lifts.
        removeCallbacks(this.hideOverviewRunnable);
        post(this.showOverviewRunnable);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, "893dac412149504c5f0a91ebb24a6729", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, "893dac412149504c5f0a91ebb24a6729", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        int x = (int) e.getX();
        int y = (int) e.getY();
        boolean consume = hitTestSeat((float) x, (float) y);
        if (this.scale >= this.maxScale || !consume) {
            return true;
        }
        animateTo(x, y);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (PatchProxy.isSupport(new Object[]{e1, e2, new Float(distanceX), new Float(distanceY)}, this, quickRedirect, false, "83120a5d3eaa68ae108a5943f72811a3", 4611686018427387904L, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{e1, e2, new Float(distanceX), new Float(distanceY)}, this, quickRedirect, false, "83120a5d3eaa68ae108a5943f72811a3", new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // distanceX and distanceY are the previous position minus the current one, so adding them
        // moves the content with the finger.
        scrollTo(getScrollX() + ((int) distanceX), getScrollY() + ((int) distanceY));
        this.scrollSubject.onNext(Boolean.valueOf(true));
        return true;
    }

    public rx.Observable<Boolean> getScrollObservable() {
        return this.scrollSubject;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Static accessors that let the anonymous inner classes reach private members.
     */
    public static void applyScale(SeatMapView seatMapView, float scale) {
        seatMapView.setScale(scale);
    }

    public static int readScrollLimitY(SeatMapView seatMapView) {
        return seatMapView.getScrollLimitY();
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setOverviewVisible(SeatMapView seatMapView, boolean value) {
        seatMapView.showOverview = value;
        return value;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (PatchProxy.isSupport(new Object[]{detector}, this, quickRedirect, false, "3f4047753938626a50bdbb2c666ecf1c", 4611686018427387904L, new Class[]{ScaleGestureDetector.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{detector}, this, quickRedirect, false, "3f4047753938626a50bdbb2c666ecf1c", new Class[]{ScaleGestureDetector.class}, Boolean.TYPE)).booleanValue();
        }
        // The detector's factor is relative to the previous scale event, so multiplying it into
        // the current scale gives the new absolute scale.
        zoomAt((int) detector.getFocusX(), (int) detector.getFocusY(), this.scale * this.scaleDetector.getScaleFactor());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * scaleFactor is an absolute target scale, not a ratio; after clamping, an unchanged value,
     * such as pinching out at maxScale, does nothing.
     */
    public void zoomAt(int pivotX, int pivotY, float scaleFactor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pivotX), new Integer(pivotY), new Float(scaleFactor)}, this, quickRedirect, false, "5674cde2e969915d91386cbdf6b25540", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pivotX), new Integer(pivotY), new Float(scaleFactor)}, this, quickRedirect, false, "5674cde2e969915d91386cbdf6b25540", new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        float newScale = clampScale(scaleFactor);
        if (newScale != this.scale) {
            // Keep the content point under the pivot fixed while scaling
            int scrollX = (int) ((getScrollX() + pivotX - this.offsetX) / this.scale * newScale + this.offsetX - pivotX);
            int scrollY = (int) ((getScrollY() + pivotY - this.seatTopOffset) / this.scale * newScale + this.seatTopOffset - pivotY);
            // The scale is set before scrolling so the clamps use the content size at the new
            // zoom.
            setScale(newScale);
            scrollTo(clampScrollX(scrollX), clampScrollY(scrollY));
        }
    }

    /**
     * Returns value limited to [minScale, maxScale]; if minScale exceeds maxScale, every input
     * yields maxScale.
     */
    private float clampScale(float value) {
        if (PatchProxy.isSupport(new Object[]{new Float(value)}, this, quickRedirect, false, "9736ef3de96175e2a90a379c346c1a2f", 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(value)}, this, quickRedirect, false, "9736ef3de96175e2a90a379c346c1a2f", new Class[]{Float.TYPE}, Float.TYPE)).floatValue();
        }
        return Math.min(Math.max(value, this.minScale), this.maxScale);
    }

    /**
     * Resets selectionIndex to 0 and requests a full redraw.
     */
    public void resetSelection() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "600c1d57c142c928e6551b8a58552af1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "600c1d57c142c928e6551b8a58552af1", new Class[0], Void.TYPE);
            return;
        }
        this.selectionIndex = 0;
        invalidate();
    }

    /**
     * Returns the bitmap for a seat's current state; null makes drawSeats skip drawing that seat
     * but still record its slot.
     */
    public abstract Bitmap getSeatBitmap(MovieSeat movieSeat);

    /**
     * Called with the tap point in view coordinates; returning true while below maxScale starts
     * the zoom-in animation.
     */
    public abstract boolean hitTestSeat(float x, float y);

    /**
     * Shared state for an animated zoom, written by prepareScroll and read by progressListener on
     * each frame. The touch fields are view coordinates; the content fields are unscaled and
     * measured from offsetX and seatTopOffset.
     */
    public class ScrollState {
        public int touchX;
        public int touchY;
        public int contentX;
        public int contentY;
        public float startScale;
        public float endScale;

        protected ScrollState() {
        }
    }
}
