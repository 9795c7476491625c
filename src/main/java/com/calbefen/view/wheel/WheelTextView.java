/*
 * A text row for the wheel that never wraps, so its text stays on a single line inside
 * TosGallery's fixed-height rows.
 */
package com.calbefen.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A row of a {@link WheelView}: one line of text. */
public class WheelTextView extends TextView {
    public WheelTextView(Context context) {
        this(context, null);
    }

    public WheelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }
}
