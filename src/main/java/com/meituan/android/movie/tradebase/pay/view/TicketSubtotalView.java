/*
 * Shows a ticket subtotal row whose price view gets only the number pulled out of a money string.
 * The constructor runs initView, which sizes the row and finds the price view. It then runs
 * setData, which parses the amount and displays it. The amount can only be supplied at
 * construction.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TicketSubtotalView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MoviePriceTextView totalMoneyView;

    /**
     * totalMone must be non-null, because Pattern.matcher throws NullPointerException for null
     * input.
     */
    public TicketSubtotalView(Context context, String totalMone) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, totalMone}, this, changeQuickRedirect, false, "e79f8fd2213c9819a931fe6651a08505", 6917529027641081856L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, totalMone}, this, changeQuickRedirect, false, "e79f8fd2213c9819a931fe6651a08505", new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        initView();
        setData(totalMone);
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "843189dc7ba9315f8ef7974a93766da9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "843189dc7ba9315f8ef7974a93766da9", new Class[0], Void.TYPE);
            return;
        }
        // Same 43 dp full-width sizing and 15 dp side padding as the other pay rows.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TradeUtils.dpToPx(getContext(), 43.0f));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.movie_bg_white_selector);
        final int padding = TradeUtils.dpToPx(getContext(), 15.0f);
        setPadding(padding, 0, padding, 0);
        setLayoutParams(layoutParams);
        inflate(getContext(), R.layout.movie_view_pay_ticket_subtotal, this);
        totalMoneyView = (MoviePriceTextView) findViewById(R.id.total_money);
    }

    private void setData(String totalMone) {
        if (PatchProxy.isSupport(new Object[]{totalMone}, this, changeQuickRedirect, false, "cd0595598f0b1e991bc6e3d74998dadf", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{totalMone}, this, changeQuickRedirect, false, "cd0595598f0b1e991bc6e3d74998dadf", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The whole string must match: a prefix without digits or dots, one number with at most
        // one dot, then a suffix without digits. Example: 'Total 35.50 yuan' gives group 1 =
        // '35.50', and '35.' keeps its trailing dot. '2 x 35' fails, because the suffix may not
        // contain digits.
        final Matcher matcher = Pattern
                .compile("[^0-9\\.]*([0-9]+\\.?[0-9]*)[^0-9]*").matcher(
                        totalMone);
        // On no match the price view is left untouched, showing whatever the layout gave it.
        if (matcher.matches()) {
            totalMoneyView.setPriceText(matcher.group(1));
        }
    }
}
