/*
 * Builds a horizontal bar whose single-line title takes all spare width. updateViewData sets the
 * screen mode and the title text, and every change of mode or of the small-screen flag recomputes
 * the title's visibility.
 */
package com.meituan.android.movie.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.player.core.VideoSource;

/**
 * The player's top bar: the video's title. Screen mode 0 is full screen, where the title always
 * shows; in the small screen it shows only when asked to.
 */
public class PlayerTopView extends LinearLayout {
    private final TextView titleView;
    private PlayerContainerView.PlayerViewCallback playerViewCallback;
    private boolean showTitleInSmallScreenMode;
    private boolean shareIconEnabled;
    /**
     * Starts at 1, which is not full screen; updateTitleVisibility treats every mode other than 0
     * as small screen.
     */
    private int screenMode = 1;

    public PlayerTopView(Context context) {
        this(context, null);
    }

    public PlayerTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setSingleLine();
        // A width of 0 with weight 1 makes the title fill whatever space the bar has left.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setPlayerViewCallback(PlayerContainerView.PlayerViewCallback playerViewCallback) {
        this.playerViewCallback = playerViewCallback;
    }

    public void setShowTitleInSmallScreenMode(boolean showTitleInSmallScreenMode) {
        this.showTitleInSmallScreenMode = showTitleInSmallScreenMode;
        updateTitleVisibility();
    }

    public void setShareIconEnabled(boolean enabled) {
        this.shareIconEnabled = enabled;
    }

    public boolean isShareIconEnabled() {
        return shareIconEnabled;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public void updateViewData(int screenMode, VideoSource viewData) {
        this.screenMode = screenMode;
        // A null source clears the title instead of throwing.
        titleView.setText(viewData != null ? viewData.getTitle() : null);
        updateTitleVisibility();
    }

    private void updateTitleVisibility() {
        // Example: mode 1 with the flag false gives GONE, while mode 0 gives VISIBLE whatever the
        // flag is. GONE also gives the title's space back to the layout.
        titleView.setVisibility(screenMode == 0 || showTitleInSmallScreenMode ? VISIBLE : GONE);
    }
}
