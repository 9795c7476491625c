/*
 * Full-size frame with one centred message. setState picks the message for a state and shows the
 * frame. A tap outside the loading state hides the frame, starts the player if one is set and
 * notifies the callback. hide changes only visibility and keeps the last state, so getState still
 * reports it afterwards.
 */
package com.meituan.android.movie.player.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.movie.player.R;
import com.meituan.android.movie.player.core.PlayerControl;
import com.meituan.android.movie.player.core.VideoSource;

/**
 * What covers the video while it is not playing: loading, an error (tap to try again), the end
 * (tap to play again) or a mobile-network warning (tap to play anyway).
 */
public class StatusOverlay extends FrameLayout implements View.OnClickListener {
    public enum OverlayState {
        LOADING,
        ERRORTIP,
        COMPLETE,
        NETTIP
    }

    private final TextView messageView;
    private PlayerContainerView.PlayerViewCallback playerViewCallback;
    private PlayerControl livePlayer;
    private VideoSource viewData;
    /**
     * Null until the first setState; onClick ignores taps while it is null.
     */
    private OverlayState state;

    public StatusOverlay(Context context) {
        super(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The whole frame is the click target, so a tap anywhere over the video counts.
        setOnClickListener(this);
        // Hidden at construction; setState is what shows it.
        setVisibility(GONE);
    }

    public void setPlayerViewCallback(PlayerContainerView.PlayerViewCallback playerViewCallback) {
        this.playerViewCallback = playerViewCallback;
    }

    public void setLivePlayer(PlayerControl livePlayer) {
        this.livePlayer = livePlayer;
    }

    public void setViewData(VideoSource viewData) {
        this.viewData = viewData;
    }

    public OverlayState getState() {
        return state;
    }

    public void setState(OverlayState state) {
        this.state = state;
        // The state must not be null, because switching on null throws NullPointerException before
        // the message or visibility changes.
        switch (state) {
            case LOADING:
                messageView.setText(R.string.movie_player_loading);
                break;
            case ERRORTIP:
                messageView.setText(R.string.movie_player_error_tip);
                break;
            case COMPLETE:
                messageView.setText(R.string.movie_player_replay);
                break;
            // NETTIP is handled by this default branch, so any state other than the three named
            // ones shows the network tip.
            default:
                messageView.setText(R.string.movie_player_net_tip);
                break;
        }
        setVisibility(VISIBLE);
    }

    public void setLoadingText(String text) {
        messageView.setText(text);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** A tap plays again, except while loading, and tells the host. */
    @Override
    public void onClick(View v) {
        if (state == null || state == OverlayState.LOADING) {
            return;
        }
        // Hidden before playback starts, so the overlay no longer covers the video once it plays.
        hide();
        if (livePlayer != null) {
            // The same start call serves retry, replay and play-anyway; beyond the loading check,
            // the state is not consulted.
            livePlayer.start();
        }
        if (playerViewCallback != null) {
            playerViewCallback.onPlayClick();
        }
    }
}
