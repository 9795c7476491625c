/*
 * Checkable LinearLayout: a click flips the checked flag through toggle and setChecked, which
 * refreshes the drawable state and notifies the single listener while guarding against re-entry.
 * ChannelBlockBase installs itself as that listener to keep one row checked.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A row that holds a checked state like a compound button: a tap toggles it, and the holder is
 * told of each change.
 */
public class CashierCompoundLayout extends LinearLayout implements Checkable {
    private boolean checked;
    /**
     * True only while the listener runs; a setChecked call made from inside the listener updates
     * the state but does not notify again, which stops endless recursion.
     */
    private boolean broadcasting;
    private OnCheckedChangeWidgetListener onCheckedChangeWidgetListener;

    public CashierCompoundLayout(Context context) {
        this(context, null);
    }

    public CashierCompoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Made clickable so a tap reaches performClick even with no click listener set.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Toggled before super.performClick, so any OnClickListener already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // A no-op when the value is unchanged, so setting the same state never notifies.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        if (broadcasting) {
            return;
        }
        broadcasting = true;
        if (onCheckedChangeWidgetListener != null) {
            onCheckedChangeWidgetListener.onCheckedChanged(this, checked);
        }
        broadcasting = false;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeWidgetListener(OnCheckedChangeWidgetListener listener) {
        this.onCheckedChangeWidgetListener = listener;
    }

    public interface OnCheckedChangeWidgetListener {
        void onCheckedChanged(CashierCompoundLayout layout, boolean isChecked);
    }
}
