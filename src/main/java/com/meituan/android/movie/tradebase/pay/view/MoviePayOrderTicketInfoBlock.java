/*
 * Fills the ticket summary of a pay order: movie name, cinema, language and dimension, and
 * formatted show time. It also builds a wrapping row with the hall name followed by one label per
 * seat. initView inflates the layout and caches its views, and setData forwards to bindOrder,
 * which reads the NodePayOrder inside the MoviePayOrder. Each method defers to
 * PatchProxy.accessDispatch when PatchProxy.isSupport reports a replacement on patchRedirect.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseLinearView;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.NodePayOrder;
import com.meituan.android.movie.tradebase.util.MovieDateFormatter;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MoviePayOrderTicketInfoBlock extends BaseLinearView<MoviePayOrder> {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * View references set by initView and read by bindOrder, so initView must have run before any
     * binding.
     */
    private TextView movieNameView;
    private TextView cinemaNameView;
    private TextView movieTypeView;
    private TextView movieTimeView;
    private FlexboxLayout hallSeatLayout;

    public MoviePayOrderTicketInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These constructors do not call initView themselves, so the view fields stay null unless
        // initView is invoked before bindOrder.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "6b2c7b576950c9340f0f1fdfabd37f50", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "6b2c7b576950c9340f0f1fdfabd37f50", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MoviePayOrderTicketInfoBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "1a377769365e0ebe586bf0c5b319d070", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "1a377769365e0ebe586bf0c5b319d070", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1ad0cbccdeaa023d3b8667dc224bc1b3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1ad0cbccdeaa023d3b8667dc224bc1b3", new Class[0], Void.TYPE);
        } else {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            final View root = inflater
                    .inflate(R.layout.movie_block_pay_order_ticket_info, this);
            movieNameView = (TextView) root.findViewById(R.id.pay_order_ticket_movie_name);
            cinemaNameView = (TextView) root.findViewById(R.id.pay_order_ticket_cinema_name);
            movieTypeView = (TextView) root.findViewById(R.id.pay_order_ticket_movie_type);
            movieTimeView = (TextView) root.findViewById(R.id.pay_order_movie_time);
            hallSeatLayout = (FlexboxLayout) root.findViewById(R.id.hall_name_and_seat_info);
        }
    }

    @Override
    public void setData(MoviePayOrder payOrder) {
        if (PatchProxy.isSupport(new Object[]{payOrder}, this, patchRedirect, false, "3cc1c1a2ce308cfadf1d865ad752f21e", 4611686018427387904L, new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payOrder}, this, patchRedirect, false, "3cc1c1a2ce308cfadf1d865ad752f21e", new Class[]{MoviePayOrder.class}, Void.TYPE);
        } else {
            bindOrder(payOrder);
        }
    }

    public void bindOrder(MoviePayOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, patchRedirect, false, "e20ac1a1fce8454613223b8f0c4bc493", 4611686018427387904L, new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, patchRedirect, false, "e20ac1a1fce8454613223b8f0c4bc493", new Class[]{MoviePayOrder.class}, Void.TYPE);
        } else if (order == null || order.getOrder() == null) {
            setVisibility(View.GONE);
        } else {
            final NodePayOrder nodeOrder = order.getOrder();
            ViewUtils.setTextOrGone(movieNameView, nodeOrder.getMovieName());
            ViewUtils.setTextOrGone(cinemaNameView, nodeOrder.getCinemaName());
            ViewUtils.setTextOrGone(movieTypeView, getLanguageAndDimension(order));
            ViewUtils.setTextOrGone(movieTimeView,
                    MovieDateFormatter.formatDateWithWeekday(nodeOrder.getShowTime(), Calendar.getInstance(Locale.CHINA)));
            // Clearing first keeps a second bind from stacking another hall name and set of seats
            // after the first ones.
            hallSeatLayout.removeAllViews();
            final TextView hallName = new TextView(getContext());
            // The hall name's width wraps its text, so it takes one item's width at the start of
            // the flex row, ahead of the seat labels.
            LinearLayout.LayoutParams linearLayoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.MATCH_PARENT);
            hallName.setLayoutParams(linearLayoutParams);
            // setTextSize with a bare number uses sp, so the hall name and seat labels are all
            // 13sp white text.
            hallName.setTextSize(13);
            hallName.setText(nodeOrder.getHallName());
            hallName.setTextColor(Color.WHITE);
            hallSeatLayout.addView(hallName);
            List<NodePayOrder.PaySeat> seats = nodeOrder.getSeats().getList();
            // The loop runs getCount() times and indexes the list, so the list must hold at least
            // that many seats.
            for (int i = 0; i < nodeOrder.getSeats().getCount(); i++) {
                NodePayOrder.PaySeat seat = seats.get(i);
                TextView seatName = new TextView(getContext());
                seatName.setTextSize(13);
                seatName.setTextColor(Color.WHITE);
                // A seat in row 5, column 12 gives the label 5排12座.
                seatName.setText(seat.getRowId() + "排" + seat.getColumnId() + "座");
                hallSeatLayout.addView(seatName);
            }
        }
    }

    private String getLanguageAndDimension(MoviePayOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, patchRedirect, false, "18005d1cc61acddad608439097bfcbf1", 4611686018427387904L, new Class[]{MoviePayOrder.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{order}, this, patchRedirect, false, "18005d1cc61acddad608439097bfcbf1", new Class[]{MoviePayOrder.class}, String.class);
        } else {
            // Language and dimension are joined with no separator, so English and 3D give
            // English3D. A null from either getter appears as the text null.
            return order.getOrder().getLanguage() + order.getOrder().getDimension();
        }
    }
}
