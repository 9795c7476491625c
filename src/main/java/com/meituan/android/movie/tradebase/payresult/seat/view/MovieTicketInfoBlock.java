/*
 * Vertical LinearLayout that inflates a four-TextView ticket summary and fills it from a
 * MovieSeatOrder pushed in through DataReceiver. Both constructors set the orientation and call
 * initViews, which inflates the layout into this view, caches the text views and hides the block.
 * The block stays hidden until setData receives a non-null order. setData then copies the movie
 * name, cinema name, seats and a show-info string from SeatOrderUtils into the views through
 * ViewUtils.setTextOrGone and shows the block; a null order hides it again.
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.seatorder.SeatOrderUtils;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieTicketInfoBlock extends LinearLayout implements DataReceiver<MovieSeatOrder> {
    /**
     * Patch hook shared by all instances; when PatchProxy finds a replacement registered here,
     * each method runs it and skips its own body.
     */
    public static ChangeQuickRedirect redirect;
    private TextView cinemaNameView;
    private TextView movieNameView;
    private TextView seatPositionView;
    private TextView timeView;

    /**
     * This constructor sets the orientation and calls initViews, like the two-argument one.
     */
    public MovieTicketInfoBlock(Context context) {
        super(context);
        // After a dispatched constructor the return skips setOrientation and initViews, so the
        // text-view fields are set only if the dispatched code sets them.
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "c1e287357edd11c2385c4176cccf7a45", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "c1e287357edd11c2385c4176cccf7a45", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // 1 is LinearLayout.VERTICAL, which stacks the inflated rows top to bottom.
        setOrientation(1);
        initViews();
    }

    public MovieTicketInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "b3132c728ba3b774e8696f487eda6a73", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "b3132c728ba3b774e8696f487eda6a73", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        setOrientation(1);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "dc9a74b7f5c1a7235baa847e9d67c244", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "dc9a74b7f5c1a7235baa847e9d67c244", new Class[0], Void.TYPE);
            return;
        }
        // Passing this as root attaches the inflated children to this block, so the findViewById
        // calls below resolve inside it; they must come after the inflate.
        inflate(getContext(), R.layout.movie_pay_seat_result_ticket_info, this);
        this.movieNameView = (TextView) super.findViewById(R.id.movie_name);
        this.timeView = (TextView) super.findViewById(R.id.time);
        this.cinemaNameView = (TextView) super.findViewById(R.id.cinema_name);
        this.seatPositionView = (TextView) super.findViewById(R.id.seat_position);
        // 8 is View.GONE, so the block takes no space until setData gets an order.
        setVisibility(8);
    }

    @Override // com.meituan.android.movie.tradebase.common.view.DataReceiver
    public void setData(MovieSeatOrder data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, redirect, false, "905029c224d951cf9d1d640156fb1067", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, "905029c224d951cf9d1d640156fb1067", new Class[]{MovieSeatOrder.class}, Void.TYPE);
        } else if (data == null) {
            setVisibility(8);
        } else {
            ViewUtils.setTextOrGone(this.movieNameView, data.getMovieName());
            ViewUtils.setTextOrGone(this.cinemaNameView, data.getCinemaName());
            ViewUtils.setTextOrGone(this.seatPositionView, data.getShowSeats());
            ViewUtils.setTextOrGone(this.timeView, SeatOrderUtils.getShowInfo(data));
            // 0 is View.VISIBLE; the block is shown even if setTextOrGone hid every row.
            setVisibility(0);
        }
    }
}
