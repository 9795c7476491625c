/*
 * Builds a video player surface by stacking a control bar and a status overlay in one FrameLayout,
 * then passes player wiring, video data, progress and play state on to those two children. Callers
 * attach the callback, the PlayerControl and the VideoSource, then call the show and progress
 * methods as playback events arrive. Control visibility is tracked in controlsShowing, which
 * toggleControls and the nested ControlHideHandler both read and write; the handler hides the
 * controls when a delayed message 1 fires and holds the widget only weakly. Most methods first ask
 * PatchProxy.isSupport whether to divert; when it does, accessDispatch runs instead and the local
 * body is skipped.
 */
package com.meituan.android.movie.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.android.movie.player.core.PlayerControl;
import com.meituan.android.movie.player.widget.PlayerContainerView.PlayerViewCallback;
import com.meituan.android.movie.player.core.VideoSource;
import com.meituan.android.movie.player.util.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * The constructor creates both child views and the handler once, and the shown code never replaces
 * them. The null checks below matter only if the constructor's guard returned early and left these
 * fields null.
 */
public class MoviePlayerWidget extends FrameLayout {
    public static final String TAG = MoviePlayerWidget.class.getSimpleName();

    /**
     * Static, so one value is shared by all instances and passed to every PatchProxy guard of this
     * outer class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public StatusOverlay statusOverlay;
    public Handler hideHandler;
    public PlayerControlView controlBar;
    /**
     * True while the bottom and top bars count as visible. Only toggleControls and
     * ControlHideHandler change it, so calling showControlsDelayed or hidePlayControls directly
     * leaves it as it was.
     */
    public boolean controlsShowing;
    /**
     * Called from showComplete when non-null. setOnChangeScreenModeCallback passes its callback to
     * the children and does not store it here.
     */
    public PlayerViewCallback screenModeCallback;
    /**
     * Holds the last value given to setScreenMode, and is 0 until then. The title bar is shown or
     * hidden only while it is 0.
     */
    public int screenMode;

    public MoviePlayerWidget(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b9a7ba2c08040b839716eebece5a9e3d", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b9a7ba2c08040b839716eebece5a9e3d", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Controls count as visible from the start, so the first toggleControls call hides them.
        this.controlsShowing = true;
        // The handler is created here, so it binds to the Looper of the thread that builds the
        // widget, and the delayed hide runs on that thread.
        this.hideHandler = new ControlHideHandler(this);
        this.controlBar = new PlayerControlView(context);
        this.statusOverlay = new StatusOverlay(context);
        // -1 is MATCH_PARENT, so both children fill the widget. The overlay is added second and is
        // therefore drawn above the control bar.
        this.addView(this.controlBar, new LinearLayout.LayoutParams(-1, -1, 17.0f));
        this.addView(this.statusOverlay, new LinearLayout.LayoutParams(-1, -1, 17.0f));
    }

    public void setOnChangeScreenModeCallback(PlayerViewCallback playerViewCallback) {
        if (PatchProxy.isSupport(new Object[]{playerViewCallback}, this, changeQuickRedirect, false, "4bacdaaa38ff85823d73bf0ea1cf79b1", 4611686018427387904L, new Class[]{PlayerViewCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playerViewCallback}, this, changeQuickRedirect, false, "4bacdaaa38ff85823d73bf0ea1cf79b1", new Class[]{PlayerViewCallback.class}, Void.TYPE);
            return;
        }
        Logger.debug(TAG, "setOnChangeScreenModeCallBack");
        // Both children get the same callback object.
        if (this.controlBar != null) {
            this.controlBar.setPlayerViewCallback(playerViewCallback);
        }
        if (this.statusOverlay != null) {
            this.statusOverlay.setPlayerViewCallback(playerViewCallback);
        }
    }

    public void setLivePlayer(PlayerControl playerControl) {
        if (PatchProxy.isSupport(new Object[]{playerControl}, this, changeQuickRedirect, false, "316123db13a9c26a7cd74e6ac6cd44aa", 4611686018427387904L, new Class[]{PlayerControl.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playerControl}, this, changeQuickRedirect, false, "316123db13a9c26a7cd74e6ac6cd44aa", new Class[]{PlayerControl.class}, Void.TYPE);
            return;
        }
        // One PlayerControl is shared by the control bar and the overlay, so both act on the same
        // player.
        if (this.controlBar != null) {
            this.controlBar.setLivePlayer(playerControl);
        }
        if (this.statusOverlay != null) {
            this.statusOverlay.setLivePlayer(playerControl);
        }
    }

    public void setViewData(VideoSource videoSource) {
        if (PatchProxy.isSupport(new Object[]{videoSource}, this, changeQuickRedirect, false, "2316226fb35f45fc9394ffd751918d7f", 4611686018427387904L, new Class[]{VideoSource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{videoSource}, this, changeQuickRedirect, false, "2316226fb35f45fc9394ffd751918d7f", new Class[]{VideoSource.class}, Void.TYPE);
        } else if (videoSource != null) {
            // A null source is ignored, so the earlier loading text and control data stay in
            // place. Otherwise the source's cover value becomes the overlay's loading text before
            // the control bar receives the whole source.
            setLoadingText(videoSource.getCover());
            if (this.controlBar != null) {
                this.controlBar.setViewData(videoSource);
            }
        }
    }

    public void setShowTitleInSmallScreenMode(boolean showTitle) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6da56149df3fb4e730c3fd8ac546ab7f", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6da56149df3fb4e730c3fd8ac546ab7f", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Unlike most forwarders here, this makes no null check and relies on the constructor
            // having created the control bar.
            this.controlBar.setShowTitleInSmallScreenMode(showTitle);
        }
    }

    public void setScreenMode(int screenMode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(screenMode)}, this, changeQuickRedirect, false, "f32c4d39e373a4121b6cf24ff6bc266f", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(screenMode)}, this, changeQuickRedirect, false, "f32c4d39e373a4121b6cf24ff6bc266f", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Logger.debug(TAG, "entry setScreenMode isFullScreen=" + screenMode);
        // The mode is stored before it is forwarded, so later showTitleBar and hideTitleBar calls
        // test the new value.
        this.screenMode = screenMode;
        if (this.controlBar != null) {
            this.controlBar.setScreenMode(screenMode);
        }
    }

    // No-op hook.
    public void onPlayerStart() {
    }

    // No-op hook.
    public void onPlayerPause() {
    }

    // No-op hook.
    public void onPlayerStop() {
    }

    public void showError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b96c3cd2efeabd983761b7fa6e1e7ee", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b96c3cd2efeabd983761b7fa6e1e7ee", new Class[0], Void.TYPE);
        } else if (this.statusOverlay != null) {
            // The error, loading and net-error states go only to the overlay; the control bar is
            // left as it is.
            this.statusOverlay.setState(StatusOverlay.OverlayState.ERRORTIP);
        }
    }

    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60bc488acfa24ff0bcd18ec71b28cdc3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60bc488acfa24ff0bcd18ec71b28cdc3", new Class[0], Void.TYPE);
        } else if (this.statusOverlay != null) {
            this.statusOverlay.setState(StatusOverlay.OverlayState.LOADING);
        }
    }

    public void showComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ce060b438a2c250802b6bdecd2e0132", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ce060b438a2c250802b6bdecd2e0132", new Class[0], Void.TYPE);
            return;
        }
        // Steps run in this order: the overlay switches to COMPLETE, the control bar's play image
        // is set with true, and only then is the callback notified, so the callback sees both
        // views already updated.
        if (this.statusOverlay != null) {
            this.statusOverlay.setState(StatusOverlay.OverlayState.COMPLETE);
        }
        if (this.controlBar != null) {
            this.controlBar.setPlayImage(true);
        }
        if (this.screenModeCallback != null) {
            this.screenModeCallback.onPlayComplete();
        }
    }

    public void showNetError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f7a60a150e1008d3410b2c3e4bb19ebf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f7a60a150e1008d3410b2c3e4bb19ebf", new Class[0], Void.TYPE);
        } else if (this.statusOverlay != null) {
            this.statusOverlay.setState(StatusOverlay.OverlayState.NETTIP);
        }
    }

    public void setLoadingText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "59fd478dde66ef1bcda419e71793a81f", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "59fd478dde66ef1bcda419e71793a81f", new Class[]{String.class}, Void.TYPE);
        } else if (this.statusOverlay != null) {
            // setViewData also calls this, passing the source's cover value.
            this.statusOverlay.setLoadingText(text);
        }
    }

    public void hideStatusOverlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ce63c01937209a30a70d3b5fe2151cf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ce63c01937209a30a70d3b5fe2151cf", new Class[0], Void.TYPE);
        } else if (this.statusOverlay != null) {
            // Only the overlay is hidden; the control bar and controlsShowing stay unchanged.
            this.statusOverlay.hide();
        }
    }

    public void toggleControls() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9343543a820ce2dde3bcb2857e06410b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9343543a820ce2dde3bcb2857e06410b", new Class[0], Void.TYPE);
        } else if (this.controlsShowing) {
            hidePlayControls();
            hideTitleBar();
            this.controlsShowing = false;
        } else {
            // Show the controls and hide them again after 5 seconds
            showControlsDelayed(5000);
            showTitleBar();
            this.controlsShowing = true;
        }
    }

    /**
     * This does not set controlsShowing; toggleControls sets it after the call.
     */
    public void showControlsDelayed(int hideDelayMillis) {
        if (PatchProxy.isSupport(new Object[]{new Integer(hideDelayMillis)}, this, changeQuickRedirect, false, "00333c8bdb5844b6923dbe0d8128efe7", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(hideDelayMillis)}, this, changeQuickRedirect, false, "00333c8bdb5844b6923dbe0d8128efe7", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (this.controlBar != null) {
            this.controlBar.showBottomBar();
        }
        // A delay of 0 only shows the bottom bar and leaves any pending hide queued. Otherwise the
        // pending message 1 is removed first, so only one hide is ever queued and each call
        // restarts the countdown. For example, calls at 0 ms and 3000 ms with 5000 hide the
        // controls at 8000 ms, not 5000. Handler clamps a negative delay to 0, so the hide runs on
        // the next loop pass.
        if (hideDelayMillis != 0) {
            this.hideHandler.removeMessages(1);
            this.hideHandler.sendEmptyMessageDelayed(1, (long) hideDelayMillis);
        }
    }

    /**
     * Hides only the bottom bar; the top bar has its own path in hideTitleBar, gated by screen
     * mode.
     */
    public void hidePlayControls() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "461bcdc2efc9d47707eef11737931504", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "461bcdc2efc9d47707eef11737931504", new Class[0], Void.TYPE);
        } else if (this.controlBar != null) {
            this.controlBar.hideBottomBar();
        }
    }

    public void setSeekBarProgress(int progress) {
        if (PatchProxy.isSupport(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, "1d42ab36eb1639862ddb8838a1e137db", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, "1d42ab36eb1639862ddb8838a1e137db", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.controlBar != null) {
            this.controlBar.setSeekBar(progress);
        }
    }

    public void updateProgress(int position, int duration) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Integer(duration)}, this, changeQuickRedirect, false, "9c009e31c8f537edc0abed3617038685", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Integer(duration)}, this, changeQuickRedirect, false, "9c009e31c8f537edc0abed3617038685", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.controlBar != null) {
            // Position and duration pass to updateTime unchanged; any formatting or bounds checks
            // are left to the control bar.
            this.controlBar.updateTime(position, duration);
        }
    }

    public void setPlayOrPause(boolean playing) {
        if (PatchProxy.isSupport(new Object[]{new Byte(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d393d5545583b2259c3c1cdc805950e6", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d393d5545583b2259c3c1cdc805950e6", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.controlBar != null) {
            // showComplete sets this same image directly with true, without calling this method.
            this.controlBar.setPlayImage(playing);
        }
    }

    public void setShareIconEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e9a587a7173c91484eb3ec2aadeb859a", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e9a587a7173c91484eb3ec2aadeb859a", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Like setShowTitleInSmallScreenMode, this has no null check on controlBar.
            this.controlBar.setShareIconEnabled(enabled);
        }
    }

    private void showTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5fc0a93b70a419f589fbabe64e81d2c1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fc0a93b70a419f589fbabe64e81d2c1", new Class[0], Void.TYPE);
        } else if (this.screenMode == 0 && this.controlBar != null) {
            this.controlBar.showTopView();
        }
    }

    private void hideTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e4d5a175d14772abacaa0a9d108b9cc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e4d5a175d14772abacaa0a9d108b9cc", new Class[0], Void.TYPE);
        } else if (this.screenMode == 0 && this.controlBar != null) {
            this.controlBar.hideTopView();
        }
    }

    // Static accessor for the private hideTitleBar().
    public static void hideTitleBarFor(MoviePlayerWidget moviePlayerWidget) {
        moviePlayerWidget.hideTitleBar();
    }

    // Hides the controls when message 1 arrives.
    public static class ControlHideHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The reference is weak so that a queued delayed message does not keep the widget
         * reachable. Once the widget is collected, message 1 is dropped.
         */
        public WeakReference<MoviePlayerWidget> outerRef;

        public ControlHideHandler(MoviePlayerWidget moviePlayerWidget) {
            if (PatchProxy.isSupport(new Object[]{moviePlayerWidget}, this, changeQuickRedirect, false, "0fd04d5f2ed247226f8929acb24ebed3", 6917529027641081856L, new Class[]{MoviePlayerWidget.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{moviePlayerWidget}, this, changeQuickRedirect, false, "0fd04d5f2ed247226f8929acb24ebed3", new Class[]{MoviePlayerWidget.class}, Void.TYPE);
            } else {
                this.outerRef = new WeakReference<>(moviePlayerWidget);
            }
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "5732b095331e1e2d311e7d1a84508062", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "5732b095331e1e2d311e7d1a84508062", new Class[]{Message.class}, Void.TYPE);
                return;
            }
            MoviePlayerWidget moviePlayerWidget = this.outerRef.get();
            // get() returns null once the widget has been collected; in that case nothing happens.
            if (moviePlayerWidget != null) {
                switch (message.what) {
                    case 1:
                        // The flag is checked so that a hide queued before the user already hid
                        // the controls does nothing. Otherwise the same three steps as the hide
                        // branch of toggleControls run.
                        if (moviePlayerWidget.controlsShowing) {
                            moviePlayerWidget.hidePlayControls();
                            MoviePlayerWidget.hideTitleBarFor(moviePlayerWidget);
                            moviePlayerWidget.controlsShowing = false;
                            return;
                        }
                        return;
                    // Any other message code is ignored.
                    default:
                        return;
                }
            }
        }
    }
}
