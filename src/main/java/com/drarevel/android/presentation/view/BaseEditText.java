/*
 * Subclasses AppCompatEditText with only the three standard view constructors, each passing its
 * arguments straight to the superclass, so layouts can inflate it and subclasses share one base
 * type.
 */
package com.drarevel.android.presentation.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The edit field that the app's own inputs build on (ClearButtonEditText).
 */
public class BaseEditText extends AppCompatEditText {

    public BaseEditText(Context context) {
        super(context);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
