/*
 * Draws the same seat list that YPSeatView hands over in setSeats, so it shows the same seats and
 * colours. Each seat is a filled square in a grid scaled to fit this view. YPSeatView calls
 * invalidate on this view whenever it redraws, so the two stay in step.
 */
package com.calbefen.view.seat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calbefen.model.show.YPShowSeat;

import java.util.ArrayList;
import java.util.List;

/**
 * The small overview of a seat map: the same seats as the {@link YPSeatView} that it follows, one
 * dot each, coloured as there.
 */
public class YPSeatThumbView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMaxCol, mMaxRow;
    private List<YPShowSeat> mSeats = new ArrayList<>();

    public YPSeatThumbView(Context context) {
        this(context, null);
    }

    public YPSeatThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setSeats(int maxCol, int maxRow, List<YPShowSeat> seats) {
        mMaxCol = maxCol;
        mMaxRow = maxRow;
        // The list is shared with YPSeatView, not copied.
        mSeats = seats;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a grid size above zero has been given.
        if (mMaxCol <= 0 || mMaxRow <= 0) return;
        // Columns 0 to maxCol and rows 1 to maxRow must fit. For example, a 200 by 100 view with
        // maxCol 19 and maxRow 10 gives min(10, 10) = 10 px per seat.
        float cell = Math.min(getWidth() / (float) (mMaxCol + 1), getHeight() / (float) mMaxRow);
        for (YPShowSeat seat : mSeats) {
            mPaint.setColor(YPSeatView.seatColor(seat));
            // Rows start at 1, so row pr takes the band from (pr - 1) to pr cells. The -1 leaves a
            // one-pixel gap between dots.
            canvas.drawRect(seat.pc * cell, (seat.pr - 1) * cell, (seat.pc + 1) * cell - 1, seat.pr * cell - 1, mPaint);
        }
    }
}
