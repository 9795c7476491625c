/*
 * A TextView that paints its text in a fixed score colour and, when setText(String) is used, adds
 * the score_unit string after the mark.
 */
package com.calbefen.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A show's score as a list item shows it: the mark followed by the word for points, in the score
 * colour.
 */
public class ScoreView extends TextView {
    private static final int SCORE_COLOR = Color.rgb(0xFF, 0x9F, 0x00);

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(SCORE_COLOR);
    }

    /** Shows the mark, e.g. "8.6", as "8.6 points". */
    public void setText(String mark) {
        // A null mark shows empty text, not the unit on its own. This overload only catches String
        // arguments; other setText calls show the text as given.
        super.setText(mark == null ? "" : mark + " " + getContext().getString(com.calbefen.R.string.score_unit));
    }
}
