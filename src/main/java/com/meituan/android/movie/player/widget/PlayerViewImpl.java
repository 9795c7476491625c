/*
 * Hosts a live video view with a control overlay and keeps playback in step with screen and
 * network state. The three-argument constructor builds a screen-state listener and a connectivity
 * receiver. It then runs init, which creates both child views, makes the overlay the video's
 * cover, asks music players to pause, starts screen monitoring, registers the receiver and wires
 * taps to toggle the controls. setLiveParam feeds a source into both views and starts playback
 * only when WiFi is connected and a network is available; switching to a different source tears
 * everything down and rebuilds it. pause, resume and destroy are the lifecycle entry points, and
 * destroy nulls both views and the monitor, so later null-checked calls do nothing.
 */
package com.meituan.android.movie.player.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.player.core.VideoSource;
import com.meituan.android.movie.player.util.Logger;
import com.meituan.android.movie.player.util.NetworkUtils;
import com.meituan.android.movie.player.util.ScreenStateMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayerViewImpl extends PlayerContainerView {
    /**
     * Static hook read by every PatchProxy.isSupport check in this class. When a check reports
     * support, the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     * The anonymous listener, receiver and click handler each carry their own changeQuickRedirect
     * instead.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Flag read by the screen listener to decide between pausing and resuming. It is separate from
     * contentView.isPlaying(), and this class only reads it.
     */
    public boolean isPlaying;
    private LiveVideoView contentView;
    private MoviePlayerWidget controlView;
    private PlayerViewCallback playerViewCallback;
    /**
     * Last accepted source, compared with equals in setLiveParam to decide whether the player must
     * be rebuilt.
     */
    private VideoSource liveParam;
    /**
     * Set true by registerConnectivityReceiver and cleared by the first WiFi-connected broadcast
     * that reaches resumeOnScreenUnlock, so that broadcast does not resume playback.
     */
    private boolean receiverRegistered;
    public BroadcastReceiver connectivityReceiver;
    private ScreenStateMonitor.ScreenStateListener screenStateListener;
    private ScreenStateMonitor screenMonitor;

    public PlayerViewImpl(Context context) {
        // Chains to the two-argument constructor, which chains to the three-argument one, so init
        // runs exactly once per instance.
        this(context, (AttributeSet) null);
        // This patch check runs only after the chained constructors have finished, so views,
        // receiver and monitor already exist when it dispatches.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "86d015fca72d11362625c53914d8ec75", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "86d015fca72d11362625c53914d8ec75", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public PlayerViewImpl(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "4187fce300931edc212d3037218ac757", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "4187fce300931edc212d3037218ac757", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public PlayerViewImpl(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // A patched dispatch returns before the listener, receiver and init are set up, leaving
        // those fields null.
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, quickRedirect, false, "b61dd848d25349439a83265e75b24498", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, quickRedirect, false, "b61dd848d25349439a83265e75b24498", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Starts false and becomes true inside init once the receiver is registered.
        this.receiverRegistered = false;
        // Bridges screen events to playback: screen off pauses, and unlocking the device resumes
        // through resume(), which applies its own WiFi, network and keyguard gates.
        this.screenStateListener = new ScreenStateMonitor.ScreenStateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScreenOn() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81d0a3f497b881d68b1169bac8a9ac9d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81d0a3f497b881d68b1169bac8a9ac9d", new Class[0], Void.TYPE);
                } else {
                    Logger.debug("player", "onScreenOn");
                }
            }

            @Override
            public void onScreenOff() {
                // Pauses only when the isPlaying flag is true, so a player already paused is left
                // alone.
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f259dfce238836fdaa12fd88aa34372b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f259dfce238836fdaa12fd88aa34372b", new Class[0], Void.TYPE);
                } else if (PlayerViewImpl.this.isPlaying) {
                    Logger.debug("player", "onScreenOff");
                    PlayerViewImpl.this.pause();
                }
            }

            @Override
            public void onUserPresent() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "432bca010b6c7482a6576ab9d78f2652", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "432bca010b6c7482a6576ab9d78f2652", new Class[0], Void.TYPE);
                } else if (!PlayerViewImpl.this.isPlaying) {
                    // Resumes only when the isPlaying flag is false; resume() can still return
                    // without playing if WiFi is off or the keyguard is still locked.
                    PlayerViewImpl.this.resume();
                    Logger.debug("player", "onUserPresent");
                }
            }
        };
        // Reacts to connectivity broadcasts. WiFi present with the video stopped leads to a resume
        // attempt, and anything else leads to the network-loss handling.
        this.connectivityReceiver = new BroadcastReceiver() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{receiverContext, intent}, this, changeQuickRedirect, false, "3d4293ae107da817ce1bbc0adc4117d6", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{receiverContext, intent}, this, changeQuickRedirect, false, "3d4293ae107da817ce1bbc0adc4117d6", new Class[]{Context.class, Intent.class}, Void.TYPE);
                } else if (NetworkUtils.isWifiConnected(receiverContext)) {
                    // resumeOnScreenUnlock does not resume on the first broadcast after
                    // registration, so a broadcast arriving right after init does not restart the
                    // video.
                    if (!PlayerViewImpl.this.contentView.isPlaying()) {
                        PlayerViewImpl.this.resumeOnScreenUnlock();
                    }
                } else if (PlayerViewImpl.this.checkNetworkDisconnected()) {
                    PlayerViewImpl.this.pauseForNetworkLoss();
                }
            }
        };
        // Runs last because startScreenMonitor and registerConnectivityReceiver read
        // screenStateListener and connectivityReceiver, which must be assigned first.
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "9f937e13486ca68c8928ff16fce2f3f4", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "9f937e13486ca68c8928ff16fce2f3f4", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Views must exist first: bindCoverView and bindClickListener both use contentView and
        // controlView.
        initViews(context);
        bindCoverView();
        initBackgroundControls(context);
        registerConnectivityReceiver();
        bindClickListener();
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "4c2d6feb81e1caa77be1752c2971cd3b", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "4c2d6feb81e1caa77be1752c2971cd3b", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.contentView = new LiveVideoView(context);
        this.controlView = new MoviePlayerWidget(context);
        // -1 is MATCH_PARENT for width and height, and both children get the same weight of 17.
        // controlView is added after contentView.
        addView(this.contentView, new LinearLayout.LayoutParams(-1, -1, 17.0f));
        addView(this.controlView, new LinearLayout.LayoutParams(-1, -1, 17.0f));
    }

    private void bindCoverView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c6ff9eba01a0f5b03af1837c80531322", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c6ff9eba01a0f5b03af1837c80531322", new Class[0], Void.TYPE);
        } else if (this.contentView != null && this.controlView != null) {
            // Hands the overlay to the video view as its cover. Both fields are checked because
            // this also runs during reinitialize.
            this.contentView.setCoverView(this.controlView);
        }
    }

    private void initBackgroundControls(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "10a88c5521b0b36505e438b05aabd07d", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "10a88c5521b0b36505e438b05aabd07d", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Music is paused before screen monitoring starts. Both steps run again on every
        // reinitialize.
        pauseMusicPlayback(context);
        startScreenMonitor(context);
    }

    private void pauseMusicPlayback(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "4dd88de258869d26043078e597eb016a", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "4dd88de258869d26043078e597eb016a", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Broadcasts the Android music-service command intent with command "pause", which asks
        // music players listening for it to stop. No reply is awaited.
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        context.sendBroadcast(intent);
    }

    private void startScreenMonitor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "f44324324307f3a2e130ef3910af1399", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "f44324324307f3a2e130ef3910af1399", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // A new monitor is created on each init. destroy stops and nulls the previous one, so
        // reinitialize never leaves two monitors running.
        this.screenMonitor = new ScreenStateMonitor(context, this.screenStateListener);
        this.screenMonitor.startMonitor();
    }

    private void bindClickListener() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ae4915c7dddb7a0d035a67c1681afa08", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ae4915c7dddb7a0d035a67c1681afa08", new Class[0], Void.TYPE);
        } else {
            // Taps land on the video view, not the overlay, and only toggle the controls'
            // visibility.
            this.contentView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4cce5b71aa87e07486acd276d19c5b4e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4cce5b71aa87e07486acd276d19c5b4e", new Class[]{View.class}, Void.TYPE);
                    } else if (PlayerViewImpl.this.controlView != null) {
                        // controlView is checked because destroy sets it to null while this
                        // listener may still be attached.
                        PlayerViewImpl.this.controlView.toggleControls();
                    }
                }
            });
        }
    }

    @Override
    public void setRatio(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, quickRedirect, false, "08168766cf120d33a87d48baa1746963", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, quickRedirect, false, "08168766cf120d33a87d48baa1746963", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            // contentView is used without a null check, so this must not be called after destroy.
            this.contentView.setRatio(f);
        }
    }

    public void setLiveParam(VideoSource videoSource) {
        if (PatchProxy.isSupport(new Object[]{videoSource}, this, quickRedirect, false, "0804f019d49296ebfaadcd71fb41f3ea", 4611686018427387904L, new Class[]{VideoSource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{videoSource}, this, quickRedirect, false, "0804f019d49296ebfaadcd71fb41f3ea", new Class[]{VideoSource.class}, Void.TYPE);
        } else if (videoSource == null) {
            Logger.warn("player", "LiveParam cannot be null!");
        } else {
            // No rebuild on the first call, when liveParam is still null, or when an equal source
            // is passed again. In the equal case the views are still fed the source and play is
            // still attempted.
            if (this.liveParam != null && !this.liveParam.equals(videoSource)) {
                Logger.debug("player", "LiveParam mParam != param,reset!");
                reinitialize();
            }
            this.liveParam = videoSource;
            if (this.contentView != null) {
                this.contentView.setVideoSource(videoSource);
            }
            // controlView is dereferenced without a null check, so this must not be called after
            // destroy.
            this.controlView.controlBar.setViewData(videoSource);
            this.controlView.statusOverlay.setViewData(videoSource);
            // Short-circuit order matters. With WiFi off but mobile data on,
            // checkNetworkDisconnected pauses, shows the network error and returns true, so
            // checkScreenLocked is never evaluated and play is skipped. With WiFi on, both checks
            // return false and play starts.
            if (!checkNetworkDisconnected() && !checkScreenLocked() && this.contentView != null) {
                this.contentView.play();
            }
        }
    }

    public void pause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "29da99095b049b173dab06ef742fc20a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "29da99095b049b173dab06ef742fc20a", new Class[0], Void.TYPE);
            return;
        }
        Logger.debug("player", "entry pause");
        // After destroy, contentView is null and pause becomes a logged no-op.
        if (this.contentView != null) {
            this.contentView.pause();
        }
    }

    public void resume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0c7412851a85ef8980cb118fcd0fd9ab", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0c7412851a85ef8980cb118fcd0fd9ab", new Class[0], Void.TYPE);
            return;
        }
        Logger.debug("player", "entry resume");
        // Resumes only when WiFi is connected, a network is available and the keyguard is not
        // locked. A failed network check also runs its own pause-and-error handling before this
        // returns.
        if (!checkScreenLocked() && !checkNetworkDisconnected()) {
            if (ScreenStateMonitor.KeyguardUtils.isKeyguardLocked(getContext())) {
                Logger.debug("player", "when resume,isScreenLocked,return");
                return;
            }
            if (this.contentView != null) {
                this.contentView.resume();
            }
            if (this.controlView != null) {
                this.controlView.onPlayerStop();
            }
        }
    }

    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2b001212b5589301a80583bc94b3d507", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2b001212b5589301a80583bc94b3d507", new Class[0], Void.TYPE);
            return;
        }
        Logger.debug("player", "entry destroy");
        // Release happens before nulling so the player's resources are freed. Every later
        // null-checked method then skips the video.
        if (this.contentView != null) {
            this.contentView.release();
            this.contentView = null;
        }
        if (this.controlView != null) {
            this.controlView.onPlayerStart();
            this.controlView = null;
        }
        // Unregistering here pairs with the registration done in init. reinitialize relies on it
        // before init registers the same receiver again.
        unregisterConnectivityReceiver();
        // The monitor is stopped before being nulled so its listener stops calling pause and
        // resume on a torn-down player.
        if (this.screenMonitor != null) {
            Logger.debug("player", "entry destroy,mLiveScreenMonitor != null,stopMonitor");
            this.screenMonitor.stopMonitor();
            this.screenMonitor = null;
        }
    }

    @Override
    public void setScreenMode(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, quickRedirect, false, "90365dec7e509d2b7e4716c1c0349178", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, quickRedirect, false, "90365dec7e509d2b7e4716c1c0349178", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Logger.debug("player", "entry setScreenMode");
        if (this.controlView != null) {
            // Only the overlay reacts to screen mode. The video view is not told.
            this.controlView.setScreenMode(i);
        }
    }

    @Override
    public void setPlayerViewCallback(PlayerViewCallback playerViewCallback) {
        if (PatchProxy.isSupport(new Object[]{playerViewCallback}, this, quickRedirect, false, "beea5a872d52d11714851dabd32e32db", 4611686018427387904L, new Class[]{PlayerViewCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playerViewCallback}, this, quickRedirect, false, "beea5a872d52d11714851dabd32e32db", new Class[]{PlayerViewCallback.class}, Void.TYPE);
            return;
        }
        Logger.debug("player", "setOnLiveViewCallBack");
        // Kept in a field because reinitialize recreates controlView and must hand this callback
        // to the new one.
        this.playerViewCallback = playerViewCallback;
        if (this.controlView != null) {
            this.controlView.setOnChangeScreenModeCallback(playerViewCallback);
        }
    }

    @Override
    public void setShowTitleInSmallScreenMode(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "98ded75c7a6aa206ec1c644fb9b86fb0", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "98ded75c7a6aa206ec1c644fb9b86fb0", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // controlView is used without a null check, so this must not be called after destroy.
            this.controlView.setShowTitleInSmallScreenMode(show);
        }
    }

    @Override
    public void setShareIconEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "117bbf49cb2f7c8aec8496e95f5b3bfe", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "117bbf49cb2f7c8aec8496e95f5b3bfe", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // controlView is used without a null check, so this must not be called after destroy.
            this.controlView.setShareIconEnabled(enabled);
        }
    }

    /**
     * The order matters. destroy releases the old views, receiver and monitor, and the released
     * views are taken out of the layout. init then creates new ones. The stored callback is
     * reapplied last, because the new controlView starts without it.
     */
    private void reinitialize() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "943f2397241ef6927fbfc4bc8f0107d8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "943f2397241ef6927fbfc4bc8f0107d8", new Class[0], Void.TYPE);
            return;
        }
        destroy();
        removeAllViews();
        init(getContext());
        // destroy does not clear playerViewCallback, so the value stored before the rebuild is the
        // one reapplied here.
        setPlayerViewCallback(this.playerViewCallback);
    }

    private void registerConnectivityReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3c69cdafa13fc847da96c79b4af897f9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3c69cdafa13fc847da96c79b4af897f9", new Class[0], Void.TYPE);
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver is registered on the view's context, which is the same context
        // unregisterConnectivityReceiver uses, so the pair matches.
        getContext().registerReceiver(this.connectivityReceiver, intentFilter);
        // This flag is what makes resumeOnScreenUnlock skip the first WiFi broadcast after each
        // registration, including the one made during reinitialize.
        this.receiverRegistered = true;
    }

    private void unregisterConnectivityReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "853185ae331cb156ee059a575575bf80", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "853185ae331cb156ee059a575575bf80", new Class[0], Void.TYPE);
        } else {
            // Called from destroy, so every destroy, including the one inside reinitialize,
            // unregisters the same receiver instance.
            getContext().unregisterReceiver(this.connectivityReceiver);
        }
    }

    private void resumeOnScreenUnlock() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ff0959536166bdc891adf96336a68ae4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ff0959536166bdc891adf96336a68ae4", new Class[0], Void.TYPE);
            return;
        }
        // The first broadcast right after registering the receiver does not resume playback
        if (!this.receiverRegistered) {
            resume();
        }
        // Traced: registration sets the flag to true. The first WiFi broadcast with the video
        // stopped skips resume and sets the flag to false. The next such broadcast calls resume.
        // The flag is cleared even when resume was skipped.
        this.receiverRegistered = false;
    }

    private void pauseForNetworkLoss() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e667c084fc3bb9a798f4f4693c6bdeef", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e667c084fc3bb9a798f4f4693c6bdeef", new Class[0], Void.TYPE);
            return;
        }
        // Pauses only if the video is actually playing, but the network error is shown either way,
        // so the overlay reports the loss even on an already paused player.
        if (this.contentView != null && this.contentView.isPlaying()) {
            pause();
        }
        if (this.controlView != null) {
            // controlView is checked because a broadcast can arrive after destroy has nulled it.
            this.controlView.showNetError();
        }
    }

    private void pauseForScreenLock() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8d65fc5edd2fc484fef0973f93afa9ea", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8d65fc5edd2fc484fef0973f93afa9ea", new Class[0], Void.TYPE);
            return;
        }
        // Same pattern as pauseForNetworkLoss, except the overlay shows the general error instead
        // of the network error.
        if (this.contentView != null && this.contentView.isPlaying()) {
            pause();
        }
        if (this.controlView != null) {
            this.controlView.showError();
        }
    }

    private boolean checkNetworkDisconnected() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "189a4cda0fa78f741c368f3004562a63", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "189a4cda0fa78f741c368f3004562a63", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Only WiFi counts as connected. A device on mobile data alone is treated as disconnected
        // and gets paused with the network error.
        if (NetworkUtils.isWifiConnected(getContext())) {
            return false;
        }
        pauseForNetworkLoss();
        return true;
    }

    private boolean checkScreenLocked() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2edb237acdef03107dc9775d2dd002e5", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2edb237acdef03107dc9775d2dd002e5", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Returns false when a network is available. Otherwise it calls pauseForScreenLock and
        // returns true.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            return false;
        }
        // Reached only when no network of any kind is available. In practice it is evaluated only
        // after checkNetworkDisconnected has returned false, which means WiFi was connected.
        pauseForScreenLock();
        return true;
    }
}
