/*
 * Builds three TextViews in code inside a RelativeLayout. The title is always shown, centred. The
 * side keys start hidden and only appear after setLeftKey or the three-argument setRightKey is
 * called. The listeners may be null; a tap then does nothing.
 */
package com.calbefen.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The show screens' title bar: a back key on the left, a title in the middle, and an optional
 * key on the right.
 */
public class PinkActionBar extends RelativeLayout {
    /** Told of a tap on a key of the bar. */
    public interface IActionBarClickListener {
        void onActionBarClicked();
    }

    /** What the right key shows. */
    public enum RightKeyType {
        TEXT
    }

    private final TextView leftKey;
    private final TextView title;
    private final TextView rightKey;

    public PinkActionBar(Context context) {
        this(context, null);
    }

    public PinkActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Side keys get 12 dp of padding. The bar's minimum height is 48 dp, which is 96 px at
        // density 2.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setMinimumHeight(Math.round(48 * context.getResources().getDisplayMetrics().density));

        // The back key uses a larger 24 sp glyph; the right key uses 15 sp text.
        leftKey = addSideKey(context, 24, padding, ALIGN_PARENT_LEFT);
        leftKey.setText("‹");

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xFF333333);
        title.setSingleLine();
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar and has no layout rule relative to the keys.
        center.addRule(CENTER_IN_PARENT);
        addView(title, center);

        rightKey = addSideKey(context, 15, padding, ALIGN_PARENT_RIGHT);
    }

    /** A key at one side of the bar, hidden until it is given something to show. */
    private TextView addSideKey(Context context, int textSizeSp, int padding, int side) {
        TextView key = new TextView(context);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        key.setTextColor(0xFF333333);
        key.setGravity(Gravity.CENTER);
        key.setPadding(padding, 0, padding, 0);
        // GONE rather than invisible, so a hidden key takes up no space.
        key.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(side);
        params.addRule(CENTER_VERTICAL);
        addView(key, params);
        return key;
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    /** Shows the back key; a tap on it goes to the listener. */
    public void setLeftKey(final IActionBarClickListener listener) {
        leftKey.setVisibility(VISIBLE);
        leftKey.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still shows the key, and its taps are ignored.
                if (listener != null) {
                    listener.onActionBarClicked();
                }
            }
        });
    }

    /** Shows the right key with this text; a tap on it goes to the listener. */
    public void setRightKey(RightKeyType type, int textRes, final IActionBarClickListener listener) {
        rightKey.setText(textRes);
        rightKey.setVisibility(VISIBLE);
        // Replaces any earlier listener on the right key.
        rightKey.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionBarClicked();
                }
            }
        });
    }

    /** Changes the right key's text, keeping its listener. */
    public void setRightKey(CharSequence text) {
        // Only the text changes. Visibility is left as it is, so the key stays hidden if the
        // three-argument setRightKey was never called.
        rightKey.setText(text);
    }

    public TextView getRightKey() {
        return rightKey;
    }

    /** The right key's colour, as "#rrggbb". */
    public void setRightKeyTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
        // colour without its leading '#'.
        rightKey.setTextColor(Color.parseColor(color));
    }
}
