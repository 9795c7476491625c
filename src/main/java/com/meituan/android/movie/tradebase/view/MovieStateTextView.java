/*
 * A MYTextView with the two standard view constructors, used as the trade pages' state button.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drarevel.account.view.MYTextView;

/**
 * The state button (buy, sold out, presale...) of the trade pages: MYTextView, whose state style
 * sets its colours and background.
 */
public class MovieStateTextView extends MYTextView {
    public MovieStateTextView(Context context) {
        super(context);
    }

    /**
     * This constructor lets the view be inflated from XML.
     */
    public MovieStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
