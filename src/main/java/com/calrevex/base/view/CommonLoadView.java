/*
 * A frame that holds a centered spinner and a centered text tip. The public calls move it between
 * the loading, loaded, failed and empty states by toggling the children and the frame itself. The
 * failed flag records whether the tip shows the failure text, and only then does a tap on the tip
 * call the listener. Both children start hidden, but the frame is shown or hidden only by the
 * state calls.
 */
package com.calrevex.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading state of a page: a spinner while loading, a tip with an icon when there is no
 * data, a retry tip after a failure (a tap calls the listener's commonLoad), and nothing once
 * loaded.
 */
public class CommonLoadView extends FrameLayout {

    public interface CommonLoadListener {
        void commonLoad();
    }

    private final ProgressBar progress;
    private final TextView tip;
    private CommonLoadListener listener;
    private String noDataStr = "暂无数据";
    private int noDataIcon;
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
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the no-data tip are ignored, because noData clears failed. With no
                // listener set, a failed tip does nothing.
                if (failed && listener != null) {
                    listener.commonLoad();
                }
            }
        });
        progress.setVisibility(GONE);
        tip.setVisibility(GONE);
    }

    public void setCommonLoadListener(CommonLoadListener listener) {
        this.listener = listener;
    }

    public void setNoDataStr(String noDataStr) {
        this.noDataStr = noDataStr;
    }

    public void setTipNoIcon(int resId) {
        this.noDataIcon = resId;
    }

    public void startLoad() {
        failed = false;
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        tip.setVisibility(GONE);
    }

    public void startLoading() {
        startLoad();
    }

    public void loadSuccess() {
        failed = false;
        progress.setVisibility(GONE);
        tip.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void loadFail() {
        failed = true;
        // Icon 0 removes any drawable from the tip, so the failure state never shows the no-data
        // icon.
        showTip("加载失败，点击重试", 0);
    }

    public void noData() {
        failed = false;
        // noDataIcon starts at 0, so until setTipNoIcon is called the empty state shows text only.
        showTip(noDataStr, noDataIcon);
    }

    /** Shows the no-data tip with this icon and text. */
    public void noData(int iconRes, String text) {
        // The icon and text are stored, not just shown, so later noData calls reuse them.
        setTipNoIcon(iconRes);
        setNoDataStr(text);
        noData();
    }

    public void showNoData() {
        noData();
    }

    private void showTip(String text, int icon) {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        tip.setText(text);
        tip.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        tip.setVisibility(VISIBLE);
    }
}
