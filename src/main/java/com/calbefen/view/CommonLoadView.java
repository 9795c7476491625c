/*
 * A frame that holds a centred spinner and a centred tip text, switched among three states:
 * loading, hidden after success, and a tip shown for failure or for no data. The failed flag is
 * the only thing that separates a retryable failure tip from a no-data tip. Only while that flag
 * is set does a tap on the frame restart loading and call the listener.
 */
package com.calbefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading state of a show screen: a spinner while data loads, then nothing on success, or a
 * tip with an icon on failure or when there is no data. Tapping a failure tip asks the listener
 * to load again.
 */
public class CommonLoadView extends FrameLayout {
    /** Asked to load again after a failure. */
    public interface CommonLoadListener {
        void commonLoad();
    }

    private final ProgressBar progress;
    private final TextView tip;
    private CommonLoadListener listener;
    /**
     * Only loadFail sets this flag; every other state method clears it, so taps stop retrying.
     */
    private boolean failed;

    public CommonLoadView(Context context) {
        this(context, null);
    }

    public CommonLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(0xFF666666);
        tip.setVisibility(GONE);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The click listener sits on the whole frame rather than on the tip, so a tap anywhere
        // inside the frame counts.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (failed && listener != null) {
                    // Switching to the loading state clears failed first, so taps repeated during
                    // the reload do not call commonLoad again.
                    startLoad();
                    listener.commonLoad();
                }
            }
        });
    }

    public void setCommonLoadListener(CommonLoadListener listener) {
        this.listener = listener;
    }

    public void startLoad() {
        failed = false;
        // The frame itself is shown again, because loadSuccess may have hidden it.
        setVisibility(VISIBLE);
        tip.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
    }

    public void loadSuccess() {
        failed = false;
        // Only the frame is hidden here. The spinner and tip keep their own visibility until the
        // next state call changes them.
        setVisibility(GONE);
    }

    /** The failure tip; tapping it loads again. */
    public void loadFail() {
        loadFail(0, "加载失败，点击重试");
    }

    public void loadFail(int iconRes, String text) {
        failed = true;
        showTip(iconRes, text);
    }

    /** The no-data tip with this icon and text; tapping it does nothing. */
    public void noData(int iconRes, String text) {
        failed = false;
        showTip(iconRes, text);
    }

    private void showTip(int iconRes, String text) {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        tip.setText(text);
        // Places the icon above the text. An iconRes of 0 shows no icon, which is what the default
        // loadFail passes.
        tip.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        tip.setVisibility(VISIBLE);
    }
}
