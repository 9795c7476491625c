/*
 * A ProgressBar subclass that adds nothing: both constructors pass straight to ProgressBar, so its
 * look comes from the default style.
 */
package com.calbefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round progress shown while a preview image loads.
 */
public class DonutProgress extends ProgressBar {

    public DonutProgress(Context context) {
        super(context);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
