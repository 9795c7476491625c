/*
 * initSeatView sets the grid, the seats and the optional thumb view, and asks for a new layout.
 * onMeasure derives the height from the width when the height is not exact. cellSize is the one
 * shared scale that onDraw and seatAt both use, so what is drawn and what is hit agree. Taps go
 * through the GestureDetector to seatAt and then to the listener, whose true result causes a
 * redraw. The overridden invalidate redraws the thumb view too.
 */
package com.calbefen.view.seat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.calbefen.model.show.YPShowSeat;
import com.calbefen.model.show.YPShowSeatsWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The seat map of one area: each seat sits at its row (pr) and column (pc) of a maxRow by maxCol
 * grid, coloured by its price (the seat's colour c) when on sale, grey when sold or locked by
 * another, and marked when locked by me (status 5); row names stand at the left. A tap on a seat
 * that is on sale or mine goes to the {@link OnSeatClickLinstener}; the thumb view, when given,
 * redraws the same map small.
 */
public class YPSeatView extends View {
    /** Status of a seat on sale, locked by another, and locked by me (YPShowSeat.st). */
    private static final int ST_SELL = 1, ST_MY_LOCKED = 5;
    /**
     * Grey for any seat that is neither on sale nor mine.
     */
    private static final int COLOR_UNAVAILABLE = Color.rgb(0xCC, 0xCC, 0xCC);
    /**
     * The colour of a seat locked by me; it is checked before the on-sale colour.
     */
    private static final int COLOR_MINE = Color.rgb(0x2E, 0xB8, 0x5C);
    /**
     * The colour used for a seat on sale whose own colour is empty or can't be parsed.
     */
    private static final int COLOR_DEFAULT = Color.rgb(0xFF, 0x7A, 0x45);

    public interface OnSeatClickLinstener {
        /**
         * Returning true means the seat changed and the map needs redrawing.
         */
        boolean onSeatSelected(YPShowSeat seat);
    }

    private final Paint mSeatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final GestureDetector mGestureDetector;

    private int mMaxCol, mMaxRow;
    private List<YPShowSeat> mSeats = new ArrayList<>();
    private Map<Integer, String> mRowNames;
    private List<YPShowSeatsWrapper.OptimalPriceResult> mOptimalPrices;
    private YPSeatThumbView mThumbView;
    private OnSeatClickLinstener mListener;

    public YPSeatView(Context context) {
        this(context, null);
    }

    public YPSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture, so a
                // single tap can be seen.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                YPShowSeat seat = seatAt(e.getX(), e.getY());
                // Only seats on sale or locked by me reach the listener; taps on other seats, on
                // empty cells, or with no listener fall through to the default handling.
                if (seat != null && mListener != null && (seat.st == ST_SELL || seat.st == ST_MY_LOCKED)) {
                    if (mListener.onSeatSelected(seat)) {
                        invalidate();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnSeatClickLinstener(OnSeatClickLinstener listener) {
        mListener = listener;
    }

    /** Sets the grid size, the seats, the thumb view that follows this map and the row names. */
    public void initSeatView(int maxCol, int maxRow, List<YPShowSeat> seats, YPSeatThumbView thumbView, Map<Integer, String> rowNames, List<YPShowSeatsWrapper.OptimalPriceResult> optimalPrices) {
        mMaxCol = maxCol;
        mMaxRow = maxRow;
        // A null list becomes an empty one, so the loops in onDraw and seatAt never meet null.
        mSeats = seats == null ? new ArrayList<>() : seats;
        mThumbView = thumbView;
        mRowNames = rowNames;
        mOptimalPrices = optimalPrices;
        if (mThumbView != null) {
            // The thumb view gets the same list object, so later changes to the seats appear in
            // both views.
            mThumbView.setSeats(maxCol, maxRow, mSeats);
        }
        // A new layout is needed because the wanted height in onMeasure depends on maxCol and
        // maxRow.
        requestLayout();
        invalidate();
    }

    public List<YPShowSeatsWrapper.OptimalPriceResult> getOptimalPrices() {
        return mOptimalPrices;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Each redraw of the map, including one after a tap, also redraws the thumb view.
        if (mThumbView != null) {
            mThumbView.invalidate();
        }
    }

    /** The side of one seat's cell: the width shared among the columns and the row-name column. */
    float cellSize() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // For example, a width of 1000 with 20 px of padding on each side and maxCol 19 gives 960
        // / 20 = 48. Without a grid or width the result is 0, and drawing and hits stop.
        return mMaxCol <= 0 || width <= 0 ? 0 : width / (float) (mMaxCol + 1);
    }

    /** The seat whose cell holds the point, or null. */
    YPShowSeat seatAt(float x, float y) {
        float cell = cellSize();
        if (cell <= 0) return null;
        int col = (int) ((x - getPaddingLeft()) / cell);
        // Rows start at 1, hence the + 1. With a 48 px cell, a point 100 px right and 50 px down
        // inside the padding gives column 2 and row 2. The gaps around a seat still count as that
        // seat.
        int row = (int) ((y - getPaddingTop()) / cell) + 1;
        // A linear search; if two seats share a cell, the first one in the list wins.
        for (YPShowSeat seat : mSeats) {
            if (seat.pr == row && seat.pc == col) {
                return seat;
            }
        }
        return null;
    }

    static int seatColor(YPShowSeat seat) {
        // The order matters: my lock comes first, then every status other than on sale is grey,
        // and only then the price colour applies.
        if (seat.st == ST_MY_LOCKED) return COLOR_MINE;
        if (seat.st != ST_SELL) return COLOR_UNAVAILABLE;
        if (!TextUtils.isEmpty(seat.c)) {
            try {
                return Color.parseColor(seat.c);
            } catch (IllegalArgumentException e) {
                return COLOR_DEFAULT;
            }
        }
        return COLOR_DEFAULT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An exact height is kept. Otherwise the height is the cell width times maxRow plus
        // padding; for example, a width of 1000 with maxCol 19 and maxRow 10 gives 500 plus
        // padding, capped by an AT_MOST limit.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mMaxCol > 0) {
            int wanted = (int) (width / (float) (mMaxCol + 1) * mMaxRow) + getPaddingTop() + getPaddingBottom();
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        if (cell <= 0) return;
        // The gap is an eighth of a cell on each side of a seat and also serves as the corner
        // radius.
        float gap = cell / 8;
        mTextPaint.setTextSize(cell / 2);
        if (mRowNames != null) {
            for (Map.Entry<Integer, String> row : mRowNames.entrySet()) {
                // Each name is centred in column 0. Its baseline sits 0.7 of a cell below the top
                // of the band that begins at key times the cell size, and a null name draws as
                // empty.
                canvas.drawText(row.getValue() == null ? "" : row.getValue(), getPaddingLeft() + cell / 2, getPaddingTop() + row.getKey() * cell + cell * 0.7f, mTextPaint);
            }
        }
        for (YPShowSeat seat : mSeats) {
            float left = getPaddingLeft() + seat.pc * cell;
            // Row pr takes the band from (pr - 1) to pr cells, the same mapping seatAt inverts.
            float top = getPaddingTop() + (seat.pr - 1) * cell;
            mRect.set(left + gap, top + gap, left + cell - gap, top + cell - gap);
            mSeatPaint.setColor(seatColor(seat));
            canvas.drawRoundRect(mRect, gap, gap, mSeatPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; only events it doesn't consume reach the default
        // handling.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
