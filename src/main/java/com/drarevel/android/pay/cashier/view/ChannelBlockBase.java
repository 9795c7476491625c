/*
 * Vertical LinearLayout acting as a single-choice group over CashierCompoundLayout rows. Direct
 * children are wired in addView, which gives them an id if they lack one and the shared listener;
 * that listener records the checked row's id and unchecks the previously checked row. The checked
 * id is the group's only state and is read through getCheckedRadioLayoutId.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical list of checkable rows of which one at most is checked, like a radio group; rows
 * nested deeper join by taking {@link #checkedChangeWidgetListener}.
 */
public class ChannelBlockBase extends LinearLayout {
    private int checkedId = View.NO_ID;
    /**
     * Set while the group itself unchecks the previous row, so the listener ignores the echo of
     * that change instead of clearing checkedId.
     */
    private boolean protectFromCheckedChange;

    public final CashierCompoundLayout.OnCheckedChangeWidgetListener checkedChangeWidgetListener = new CashierCompoundLayout.OnCheckedChangeWidgetListener() {
        @Override
        public void onCheckedChanged(CashierCompoundLayout layout, boolean isChecked) {
            if (protectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                int previous = checkedId;
                checkedId = layout.getId();
                // Example: row 5 is checked, then row 8 is checked: checkedId becomes 8, and row 5
                // is found and unchecked under the protect flag, so its callback does nothing.
                if (previous != View.NO_ID && previous != checkedId) {
                    View old = findViewById(previous);
                    if (old instanceof CashierCompoundLayout) {
                        protectFromCheckedChange = true;
                        ((CashierCompoundLayout) old).setChecked(false);
                        protectFromCheckedChange = false;
                    }
                }
            } else if (layout.getId() == checkedId) {
                // Unchecking the recorded row leaves no row checked; unchecking any other row
                // changes nothing.
                checkedId = View.NO_ID;
            }
        }
    };

    public ChannelBlockBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        if (child instanceof CashierCompoundLayout) {
            CashierCompoundLayout layout = (CashierCompoundLayout) child;
            if (layout.getId() == View.NO_ID) {
                layout.setId(ViewHelper.nextId());
            }
            layout.setOnCheckedChangeWidgetListener(checkedChangeWidgetListener);
            // A row added already checked claims the group at once and unchecks any row checked
            // before it.
            if (layout.isChecked()) {
                checkedChangeWidgetListener.onCheckedChanged(layout, true);
            }
        }
        super.addView(child, index, params);
    }

    public int getCheckedRadioLayoutId() {
        return checkedId;
    }

    public static class ChannelLayoutParams extends LinearLayout.LayoutParams {
        public ChannelLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
