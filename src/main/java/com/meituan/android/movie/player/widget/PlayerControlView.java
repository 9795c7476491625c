/*
 * Builds the small-screen control bar for the player: it inflates its layout, caches the child
 * views, and routes taps and seek gestures either to the attached PlayerControl or to the owner's
 * PlayerViewCallback. The owner pushes state in the other direction (play state, elapsed time,
 * seek position, screen mode and video data), and the bar mirrors it in its icons, labels and
 * PlayerTopView. The callback and the current VideoSource are kept here and forwarded to the top
 * view so it can be rebuilt when the mode changes. Most methods first check PatchProxy for an
 * installed patch and skip their own body when one answers.
 */
package com.meituan.android.movie.player.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meituan.android.movie.player.R;
import com.meituan.android.movie.player.core.PlayerControl;
import com.meituan.android.movie.player.core.VideoSource;
import com.meituan.android.movie.player.util.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayerControlView extends LinearLayout {

    /**
     * Patch holder consulted by PatchProxy in each patched method of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout bottomLayout;
    private RelativeLayout toFullScreenLayout;
    private TextView timeText;
    private TextView durationText;
    private ImageView toFullScreenIcon;
    private ImageView playIcon;
    private SeekBar smallScreenSeekBar;
    /**
     * Receives seek and start commands; while it is null, seek gestures and play-icon taps have no
     * effect.
     */
    private PlayerControl livePlayer;
    /**
     * Top bar taken from the inflated layout; it receives the callback, the screen mode and the
     * video data set on this view.
     */
    private PlayerTopView topView;
    private PlayerContainerView.PlayerViewCallback playerViewCallback;
    /**
     * Last data passed to setViewData, reapplied by setScreenMode; null until setViewData is first
     * called.
     */
    private VideoSource viewData;

    public PlayerControlView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                "6f9b598b32facc3c1b2f0409dbacb1cb", 6917529027641081856L,
                new Class[]{Context.class}, void.class)) {
            // With a patch active the patch replaces the whole body, so neither initViews nor
            // bindListeners runs here.
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                    "6f9b598b32facc3c1b2f0409dbacb1cb", new Class[]{Context.class}, void.class);
        } else {
            // initViews must come first, because bindListeners attaches listeners to the views it
            // looks up, which are null until then.
            initViews();
            bindListeners();
        }
    }

    /**
     * Shared by several child views and told apart by view id. As a field initializer it is
     * assigned before the constructor body runs, so bindListeners sees it non-null.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        // The anonymous listener has its own patch holder, separate from the outer class's,
        // because PatchProxy is given the listener itself as the target.
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "17f453b114d0ff6a5a9d620acbc8e85a",
                    4611686018427387904L, new Class[]{View.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false,
                        "17f453b114d0ff6a5a9d620acbc8e85a", new Class[]{View.class}, void.class);
            } else {
                // Only the full-screen layout and the play icon have a branch; a click from any
                // other id falls through with no effect.
                int id = v.getId();
                if (id == R.id.movie_player_to_full_screen_layout) {
                    PlayerControlView.this.handleFullScreenClick();
                } else if (id == R.id.movie_player_play_icon) {
                    PlayerControlView.this.handlePlayIconClick();
                }
            }
        }
    };

    public SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Only the end of a drag triggers a seek, so moving the thumb does not seek on every
        // progress step; the other two callbacks do nothing.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.isSupport(new Object[]{seekBar}, this, changeQuickRedirect, false,
                    "73082322502930457f0ae27e1a1e60c8", 4611686018427387904L,
                    new Class[]{SeekBar.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{seekBar}, this, changeQuickRedirect, false,
                        "73082322502930457f0ae27e1a1e60c8", new Class[]{SeekBar.class}, void.class);
            } else if (livePlayer != null) {
                // The bar's progress goes to seekTo unchanged, so it shares the scale of the
                // positions passed to setSeekBar.
                livePlayer.seekTo(seekBar.getProgress());
            }
        }
    };


    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "158ca11af2c3cbbf77b9e992651aa9cd", 4611686018427387904L, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "158ca11af2c3cbbf77b9e992651aa9cd", new Class[0], void.class);
        } else {
            // Passing true attaches the inflated root to this LinearLayout, which is why the
            // lookups below can search this view directly.
            LayoutInflater.from(getContext())
                    .inflate(R.layout.movie_player_small_screen, this, true);
            // The later lookups omit casts because findViewById is generic on newer Android APIs
            // and infers the field type.
            smallScreenSeekBar = (SeekBar) findViewById(R.id.movie_player_small_screen_seekBar);
            playIcon = (ImageView) findViewById(R.id.movie_player_play_icon);
            toFullScreenIcon = findViewById(R.id.movie_player_to_full_screen);
            toFullScreenLayout = findViewById(R.id.movie_player_to_full_screen_layout);
            timeText = findViewById(R.id.movie_player_time);
            durationText = findViewById(R.id.movie_player_duration);
            bottomLayout = findViewById(R.id.movie_player_bottom);
            topView = findViewById(R.id.movie_player_top_view);
        }
    }

    public void setPlayerViewCallback(PlayerContainerView.PlayerViewCallback playerViewCallback) {
        if (PatchProxy.isSupport(new Object[]{playerViewCallback}, this, changeQuickRedirect,
                false, "37fb52f99cf8c899a8bb69d8edef37f7", 4611686018427387904L,
                new Class[]{PlayerContainerView.PlayerViewCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{playerViewCallback}, this, changeQuickRedirect,
                    false, "37fb52f99cf8c899a8bb69d8edef37f7",
                    new Class[]{PlayerContainerView.PlayerViewCallback.class}, void.class);
        } else {
            // Stored for handleFullScreenClick and also pushed to the top view so its taps reach
            // the same owner; the forwarding is skipped if the layout has no top view.
            this.playerViewCallback = playerViewCallback;
            if (topView != null) {
                topView.setPlayerViewCallback(playerViewCallback);
            }
        }
    }

    /**
     * Has no patch check; the player can be replaced or cleared with null at any time, and later
     * seeks and play taps use whichever player is set then.
     */
    public void setLivePlayer(PlayerControl livePlayer) {
        this.livePlayer = livePlayer;
    }

    /**
     * Chooses between two drawables from the flag alone; it does not query the player for its
     * state.
     */
    public void setPlayImage(boolean playing) {
        if (PatchProxy.isSupport(new Object[]{new Byte(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, "d5b382efb2a40a11cbb11be8aa6229fc", 4611686018427387904L,
                new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                    false, "d5b382efb2a40a11cbb11be8aa6229fc",
                    new Class[]{boolean.class}, void.class);
        } else {
            if (playing) {
                playIcon.setImageResource(R.drawable.movie_player_play_icon);
            } else {
                playIcon.setImageResource(R.drawable.movie_player_pause_normal);
            }
        }
    }

    public void updateTime(int position, int duration) {
        if (PatchProxy.isSupport(new Object[]{position, duration}, this, changeQuickRedirect,
                false, "04968d3ea8b276fd2d92abc89aeae60a", 4611686018427387904L,
                new Class[]{int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{position, duration}, this, changeQuickRedirect,
                    false, "04968d3ea8b276fd2d92abc89aeae60a", new Class[]{int.class, int.class},
                    void.class);
        } else {
            // Any exception from formatting or setting either label is swallowed, so the method
            // never throws, but a failure can leave both labels unchanged or update only the
            // elapsed time.
            try {
                timeText.setText(TimeUtils.formatDuration(position));
                // The leading slash lets the two labels read together as elapsed followed by
                // /total.
                durationText.setText("/" + TimeUtils.formatDuration(duration));
            } catch (Exception e) {

            }
        }
    }

    public void setSeekBar(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false,
                "a8ccfd2dcbfd67df23971732abc5556a", 4611686018427387904L,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false,
                    "a8ccfd2dcbfd67df23971732abc5556a", new Class[]{int.class}, void.class);
        } else if (smallScreenSeekBar != null) {
            smallScreenSeekBar.setProgress(position);
        }
    }

    public void setShowTitleInSmallScreenMode(boolean showTitleInSmallScreenMode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showTitleInSmallScreenMode ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "f753e844745ca1f0c2c8b5c877e20ed2",
                4611686018427387904L, new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showTitleInSmallScreenMode ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, "f753e844745ca1f0c2c8b5c877e20ed2",
                    new Class[]{boolean.class}, void.class);
        } else {
            // Requires the top view from the layout, since it is used here without a null check.
            topView.setShowTitleInSmallScreenMode(showTitleInSmallScreenMode);
        }
    }

    public void setViewData(VideoSource viewData) {
        if (PatchProxy.isSupport(new Object[]{viewData}, this, changeQuickRedirect,
                false, "c58d9d335fbe5399ca68a4881228c676", 4611686018427387904L,
                new Class[]{VideoSource.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewData}, this, changeQuickRedirect,
                    false, "c58d9d335fbe5399ca68a4881228c676",
                    new Class[]{VideoSource.class}, void.class);
        } else {
            // Cached before the top view is updated, so a later setScreenMode can reapply the same
            // data.
            this.viewData = viewData;
            // The top view's own current mode is passed back in, so only the data changes and the
            // mode stays as it is.
            topView.updateViewData(topView.getScreenMode(), viewData);
        }
    }

    public void showBottomBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "cd547f947a83d634a0601ebfea779be2", 4611686018427387904L, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "cd547f947a83d634a0601ebfea779be2", new Class[0], void.class);
        } else {
            bottomLayout.setVisibility(VISIBLE);
        }
    }

    public void hideBottomBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "5057622157891abc5121893a6f73cf25", 4611686018427387904L, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "5057622157891abc5121893a6f73cf25", new Class[0], void.class);
        } else {
            // GONE rather than INVISIBLE also gives up the bar's space in the layout.
            bottomLayout.setVisibility(GONE);
        }
    }

    public void showTopView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "7f116feba745a4bf1f40218ded0c0f37", 4611686018427387904L, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "7f116feba745a4bf1f40218ded0c0f37", new Class[0], void.class);
        } else {
            topView.setVisibility(VISIBLE);
        }
    }

    public void hideTopView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "fc2a81f1cd05544dc8f9162d1cd34655", 4611686018427387904L, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "fc2a81f1cd05544dc8f9162d1cd34655", new Class[0], void.class);
        } else {
            // Hidden the same way; a later setScreenMode call with any non-zero mode makes it
            // visible again.
            topView.setVisibility(GONE);
        }
    }

    public void setScreenMode(int screenMode) {
        if (PatchProxy.isSupport(new Object[]{screenMode}, this, changeQuickRedirect,
                false, "ee4bd657e89b3ee8d4600b99ed02d465", 4611686018427387904L,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{screenMode}, this, changeQuickRedirect,
                    false, "ee4bd657e89b3ee8d4600b99ed02d465", new Class[]{int.class},
                    void.class);
        } else {
            // Mode 0 gets the movie_player_to_small_icon drawable and leaves the top view's
            // visibility as it is; any other value gets movie_player_to_full_icon and forces the
            // top view visible. For example, setScreenMode(1) sets the full icon, shows the top
            // view, then calls updateViewData(1, viewData).
            if (screenMode == 0) {
                toFullScreenIcon.setImageResource(R.drawable.movie_player_to_small_icon);
            } else {
                toFullScreenIcon.setImageResource(R.drawable.movie_player_to_full_icon);
                showTopView();
            }
            // Runs after either branch, so the top view always gets the new mode together with the
            // cached data, which may still be null.
            if (topView != null) {
                topView.updateViewData(screenMode, viewData);
            }
        }
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "f35e77150e1511776a249f66c20f6b53", 4611686018427387904L, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "f35e77150e1511776a249f66c20f6b53", new Class[0], void.class);
        } else {
            // All three click targets share clickListener; the seek bar also gets the gesture
            // listener that performs the seeks.
            toFullScreenLayout.setOnClickListener(clickListener);
            smallScreenSeekBar.setOnClickListener(clickListener);
            playIcon.setOnClickListener(clickListener);
            smallScreenSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        }
    }

    private void handleFullScreenClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "234e7fef69ff301cabbad2ce4d4c427a", 4611686018427387904L, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "234e7fef69ff301cabbad2ce4d4c427a", new Class[0], void.class);
        } else {
            // Switching to full screen is left to the owner; with no callback set, the tap is
            // dropped.
            if (playerViewCallback != null) {
                playerViewCallback.onFullScreenClick();
            }
        }
    }

    private void handlePlayIconClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "1719a5572ca2a4a7934f222b7bd22310", 4611686018427387904L, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "1719a5572ca2a4a7934f222b7bd22310", new Class[0], void.class);
        } else if (livePlayer != null) {
            livePlayer.start();
        }
    }

    public void setShareIconEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, "6e815e7fe629dd40c2b910ba8211508d", 4611686018427387904L,
                new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                    false, "6e815e7fe629dd40c2b910ba8211508d",
                    new Class[]{boolean.class}, void.class);
        } else {
            // Delegates to the top view, which owns the share icon, so that view must be present
            // in the layout.
            topView.setShareIconEnabled(enabled);
        }
    }
}
