/*
 * Builds one row of an order's exchange code list: it inflates a label and value layout into
 * itself and shows the code name and value. When the order is not normal, the row is disabled and
 * its value is greyed out. An optional text size caps the autofit value text and swaps the root's
 * layout params.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieAutofitTextView;
import com.meituan.android.movie.tradebase.seatorder.model.NodeExchange;

public class ExchangeCodeItemView extends LinearLayout {
    public ExchangeCodeItemView(Context context, NodeExchange.MovieCode movieCode, boolean isNormal) {
        // Passing -1 as textSize skips the sizing branch below, so the value keeps its layout's
        // own size and the null layout params are never applied.
        this(context, movieCode, isNormal, -1, null);
    }

    public ExchangeCodeItemView(Context context, NodeExchange.MovieCode movieCode, boolean isNormal, int textSize, LayoutParams layoutParams) {
        super(context);
        setOrientation(VERTICAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_horizontal));
        setEnabled(isNormal);
        inflate(getContext(), R.layout.movie_item_order_detail_code, this);
        TextView labelView = (TextView) this.findViewById(R.id.movie_order_label);
        MovieAutofitTextView valueView = (MovieAutofitTextView) this.findViewById(R.id.movie_order_value);
        labelView.setText(movieCode.codeName + ":  ");
        valueView.setText(movieCode.codeValue);
        // Only a positive size caps the autofit text and replaces the inner root's layout params,
        // so the size and the params always take effect together.
        if (textSize > 0) {
            valueView.setMaxTextSize(textSize);
            LinearLayout root = (LinearLayout)this.findViewById(R.id.root);
            root.setLayoutParams(layoutParams);
        }
        if (!isNormal) {
            valueView.setTextColor(getResources().getColor(R.color.movie_color_999999));
        }
    }
}
