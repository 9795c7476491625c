/*
 * Adds one method to MovieBaseView, through which a presenter hands a MovieSeatInfo to the
 * implementing view.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

/**
 * View contract that receives loaded seat information for display.
 */
public interface SeatInfoView extends MovieBaseView {
    void showSeatInfo(MovieSeatInfo seatInfo);
}
