/*
 * A LinearLayout that inflates one image and switches it between a remind-off icon and a remind-on
 * icon, remembering which state it last showed.
 */
package com.calbefen.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calbefen.R;

public class SaleRemindView extends LinearLayout {
    private static final String TAG = SaleRemindView.class.getSimpleName();
    private ImageView imageView;
    /**
     * Tracks the icon: true only after set, false on creation and after reset.
     */
    private boolean mSet = false;

    public SaleRemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflates into this view itself, so sr_image must exist in that layout.
        LayoutInflater.from(context).inflate(R.layout.layout_sale_remind_view, this);
        imageView = findViewById(R.id.sr_image);
    }

    public void reset() {
        mSet = false;
        imageView.setImageResource(R.drawable.icon_sale_remind);
    }

    public void set() {
        mSet = true;
        imageView.setImageResource(R.drawable.icon_sale_remind_on);
    }

    public boolean hasSet() {
        return mSet;
    }
}
