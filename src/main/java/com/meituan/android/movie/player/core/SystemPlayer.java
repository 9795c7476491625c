/*
 * Wraps an Android MediaPlayer, passes its events on to a PlayerCallback, and adds two polling
 * watchdogs that report their own error codes. Callers set a data source and a display, then call
 * prepare, which begins prepareAsync and the prepare watchdog. They call start after onPrepared
 * reaches the callback, since MediaPlayer needs a prepared player; start also requests audio focus
 * and begins the stall watchdog. Both watchdogs are TimeoutTask instances that run every
 * pollInterval ms on java.util.Timer threads. prepareTimer and networkTimer are cancelled and
 * cleared under the instance lock, which the synchronized methods and the tasks share. onPrepared,
 * pause, onCompletion, stop and release each cancel the watchdogs that no longer apply, and audio
 * focus changes drive pause, stop and start.
 */
package com.meituan.android.movie.player.core;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.meituan.android.movie.player.util.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 封装的系统的播放器
 */
public class SystemPlayer implements AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Every method's PatchProxy.isSupport check uses this field. Whenever that check returns true,
     * the call goes to PatchProxy.accessDispatch and the method body after the check does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once in the constructor; every control and query method below delegates to it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Milliseconds the prepare watchdog allows before it reports -10501. It is compared against an
     * elapsed count that grows by pollInterval on each poll.
     */
    private int prepareTimeout;
    private Timer prepareTimer;
    /**
     * Milliseconds between watchdog polls. It is both the Timer period and the amount added to
     * each task's elapsed counter, which keeps the counters in step with real time.
     */
    private int pollInterval;
    private Timer networkTimer;
    /**
     * Milliseconds the playback position may stay unchanged before the stall watchdog reports
     * -10502.
     */
    private int networkDisconnectedTimeout;
    /**
     * Receives every forwarded MediaPlayer event and every error code this class produces,
     * including the watchdog errors raised on Timer threads.
     */
    private PlayerCallback playerCallback;
    /**
     * The constructor never sets this; callers assign it. start skips the focus request while it
     * is null.
     */
    public AudioManager audioManager;

    /**
     * Builds the MediaPlayer and registers this object as all seven of its listeners, so every
     * event passes through the forwarding methods below. If the PatchProxy check dispatches
     * instead, none of these fields are set.
     */
    public SystemPlayer(PlayerCallback playerCallback) {
        if (PatchProxy.isSupport(new Object[]{playerCallback}, this, patchRedirect, false, "210a4651ee3270a1efb453f8569a04d8", 6917529027641081856L, new Class[]{PlayerCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playerCallback}, this, patchRedirect, false, "210a4651ee3270a1efb453f8569a04d8", new Class[]{PlayerCallback.class}, Void.TYPE);
            return;
        }
        mediaPlayer = new MediaPlayer();
        // 40 * 1000 = 40000 ms. With the 1500 ms poll below, the prepare watchdog needs 27 polls
        // to fire (27 * 1500 = 40500 >= 40000).
        prepareTimeout = 40 * 1000;
        pollInterval = 1500;
        // The stall limit reuses the same 40000 ms.
        networkDisconnectedTimeout = prepareTimeout;
        this.playerCallback = playerCallback;
        // 3 is AudioManager.STREAM_MUSIC, the same stream that start requests focus for.
        this.mediaPlayer.setAudioStreamType(3);
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnInfoListener(this);
        this.mediaPlayer.setOnVideoSizeChangedListener(this);
        this.mediaPlayer.setOnSeekCompleteListener(this);
        this.mediaPlayer.setOnBufferingUpdateListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
    }

    /**
     * Returns 0 on success and -1 on any exception. On failure the callback also receives
     * onError(-10100, 0), so the caller learns of the failure both through the return value and
     * through the callback.
     */
    public int setDataSource(String videoUrl) {
        if (PatchProxy.isSupport(new Object[]{videoUrl}, this, patchRedirect, false, "b22651b83209a8da258e45d9cd561562", 4611686018427387904L, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{videoUrl}, this, patchRedirect, false, "b22651b83209a8da258e45d9cd561562", new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        try {
            Logger.warn("player", "setDatasouce:" + videoUrl);
            this.mediaPlayer.setDataSource(videoUrl);
            return 0;
        } catch (Exception ex) {
            Logger.warn("player", "setDatasouce:ERROR_SYS_PLAYER_DATASOURCE");
            this.playerCallback.onError(-10100, 0);
            return -1;
        }
    }

    /**
     * Passed straight to the MediaPlayer with no exception handling, unlike most methods here.
     */
    public void setDisplay(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, patchRedirect, false, "db0fcee2ecfebfe827e8f5d54c75b700", 4611686018427387904L, new Class[]{SurfaceHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, patchRedirect, false, "db0fcee2ecfebfe827e8f5d54c75b700", new Class[]{SurfaceHolder.class}, Void.TYPE);
        } else {
            this.mediaPlayer.setDisplay(holder);
        }
    }

    /**
     * Starts asynchronous preparation along with the mode-0 watchdog, which reports -10501 unless
     * onPrepared cancels it first. If preparation cannot be started, the failure is reported as
     * onError(-10101, 0).
     */
    public void prepare() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d99b8b20f393275bf7c818e7a07976a6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d99b8b20f393275bf7c818e7a07976a6", new Class[0], Void.TYPE);
            return;
        }
        try {
            this.mediaPlayer.prepareAsync();
            // The timer is created only after prepareAsync returns, so a throwing prepareAsync
            // leaves no watchdog behind. With zero delay and a 1500 ms period, polls run at 0,
            // 1500, 3000 ms and so on.
            this.prepareTimer = new Timer();
            this.prepareTimer.schedule(new TimeoutTask(this, 0), 0, (long) this.pollInterval);
            Logger.info("player", "prepareAsync:mPrepareTimeout=" + this.prepareTimeout);
        } catch (Exception e) {
            Logger.warn("player", "Exception prepareAsync:" + e);
            this.playerCallback.onError(-10101, 0);
        }
    }

    /**
     * Requests focus, starts playback and replaces the stall watchdog, all inside one try. If
     * mediaPlayer.start throws, the exception is only logged and no new watchdog is created.
     */
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "83708175832854680ced06615c6e168d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "83708175832854680ced06615c6e168d", new Class[0], Void.TYPE);
            return;
        }
        try {
            if (this.audioManager != null) {
                // Stream 3 is STREAM_MUSIC and 2 is AUDIOFOCUS_GAIN_TRANSIENT. This object becomes
                // the focus listener, so later focus changes arrive in onAudioFocusChange.
                this.audioManager.requestAudioFocus(this, 3, 2);
            }
            this.mediaPlayer.start();
            // Any earlier stall timer is cancelled before a new one is created, so repeated
            // starts, including those triggered by focus regain, leave one timer running.
            synchronized (this) {
                if (this.networkTimer != null) {
                    this.networkTimer.cancel();
                    this.networkTimer.purge();
                }
                this.networkTimer = new Timer();
                // Polling starts immediately and then repeats every 1500 ms on the new timer's own
                // thread. The fresh task has no recorded position, so the stall count restarts
                // after every start.
                this.networkTimer.schedule(new TimeoutTask(this, 1), 0, (long) this.pollInterval);
            }
            Logger.info("player", "start:mNetworkDisconnectedTimeout=" + this.networkDisconnectedTimeout);
        } catch (Exception e) {
            Logger.warn("player", "Exception start:" + e);
        }
    }

    /**
     * Pauses playback, stops the stall watchdog and gives up audio focus.
     */
    public void pause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bdcd0853498ede64670308247f82784a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bdcd0853498ede64670308247f82784a", new Class[0], Void.TYPE);
            return;
        }
        try {
            this.mediaPlayer.pause();
            // The stall timer is stopped while paused; start creates a new one on resume.
            synchronized (this) {
                // Without this, the unchanged position of a paused video would count as a stall
                // and raise -10502 after about 40 s.
                if (this.networkTimer != null) {
                    this.networkTimer.cancel();
                    this.networkTimer.purge();
                    this.networkTimer = null;
                }
            }
            this.audioManager.abandonAudioFocus(this);
        } catch (Exception e) {
            Logger.warn("player", "Exception pause:" + e);
        }
    }

    /**
     * Seek completion is reported later through onSeekComplete. An exception here is only logged,
     * so the caller gets no direct signal that the seek failed.
     */
    public void seekTo(int msec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(msec)}, this, patchRedirect, false, "3ef066272499dfa32c9b4df9a17662ca", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(msec)}, this, patchRedirect, false, "3ef066272499dfa32c9b4df9a17662ca", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.mediaPlayer.seekTo(msec);
        } catch (Exception e) {
            Logger.warn("player", "Exception seekTo:" + e);
        }
    }

    /**
     * Synchronized, so it cannot interleave with a watchdog's own cancellation. The timer cleanup
     * sits outside the try, so both watchdogs are cancelled even when stopping playback or
     * abandoning focus throws.
     */
    public synchronized void stop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9fcd7220d9a72b2eb9b1786d1088f2a5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9fcd7220d9a72b2eb9b1786d1088f2a5", new Class[0], Void.TYPE);
            return;
        }
        try {
            this.mediaPlayer.stop();
            this.audioManager.abandonAudioFocus(this);
        } catch (Exception e) {
            Logger.warn("player", "Exception stop:" + e);
        }
        if (this.prepareTimer != null) {
            Logger.info("player", "stop:mPrepareTimer.cancel");
            // purge removes the cancelled task from the timer's queue. Nulling the field tells the
            // checks in the other methods that nothing is left to cancel.
            this.prepareTimer.cancel();
            this.prepareTimer.purge();
            this.prepareTimer = null;
        }
        if (this.networkTimer != null) {
            Logger.info("player", "stop:mNetworkTimer.cancel");
            this.networkTimer.cancel();
            this.networkTimer.purge();
            this.networkTimer = null;
        }
    }

    /**
     * Cancels both watchdogs before releasing the MediaPlayer, so no further poll is scheduled
     * against the released player. Nothing in this class creates a new MediaPlayer afterwards.
     */
    public synchronized void release() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "35e485cdda2f52a71954720cae6c2e32", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "35e485cdda2f52a71954720cae6c2e32", new Class[0], Void.TYPE);
            return;
        }
        if (this.prepareTimer != null) {
            Logger.info("player", "release:mPrepareTimer.cancel");
            this.prepareTimer.cancel();
            this.prepareTimer.purge();
            this.prepareTimer = null;
        }
        if (this.networkTimer != null) {
            Logger.info("player", "release:mNetworkTimer.cancel");
            this.networkTimer.cancel();
            this.networkTimer.purge();
            this.networkTimer = null;
        }
        this.mediaPlayer.release();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (PatchProxy.isSupport(new Object[]{new Integer(focusChange)}, this, patchRedirect, false, "fbc124df8670684c4d6537895b576f59", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(focusChange)}, this, patchRedirect, false, "fbc124df8670684c4d6537895b576f59", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Transient losses (-3 AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, -2 AUDIOFOCUS_LOSS_TRANSIENT)
        // pause playback. A permanent loss (-1 AUDIOFOCUS_LOSS) stops it, and a gain (1
        // AUDIOFOCUS_GAIN) resumes through start. Any other value is ignored.
        switch (focusChange) {
            case -3:
            case -2:
                pause();
                return;
            case -1:
                stop();
                return;
            case 1:
                start();
                return;
            default:
                return;
        }
    }

    public void onSizeReported(int width, int height) {
    }

    /**
     * Read straight from the MediaPlayer with no fallback value, unlike getDuration and
     * getCurrentPosition.
     */
    public int getVideoWidth() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "eed89b66e87ef4b8f5b3f4b9fa799140", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "eed89b66e87ef4b8f5b3f4b9fa799140", new Class[0], Integer.TYPE)).intValue();
        }
        return this.mediaPlayer.getVideoWidth();
    }

    /**
     * Like getVideoWidth, this has no exception handling.
     */
    public int getVideoHeight() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "248d3528a12889c881a6dd7d8b73707e", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "248d3528a12889c881a6dd7d8b73707e", new Class[0], Integer.TYPE)).intValue();
        }
        return this.mediaPlayer.getVideoHeight();
    }

    /**
     * Any exception becomes 0 instead of propagating.
     */
    public int getDuration() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "033f25659f37e74f0ba695d5373f2f5f", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "033f25659f37e74f0ba695d5373f2f5f", new Class[0], Integer.TYPE)).intValue();
        }
        try {
            return this.mediaPlayer.getDuration();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Any exception becomes 0. The stall watchdog reads this method, so to the watchdog a failing
     * read looks like position 0.
     */
    public int getCurrentPosition() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "13029a02c9fa03b2d40e45ffe91c7631", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "13029a02c9fa03b2d40e45ffe91c7631", new Class[0], Integer.TYPE)).intValue();
        }
        try {
            return this.mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Any exception becomes false.
     */
    public boolean isPlaying() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e87a3c212de72e12d6ad62f1eb891c38", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e87a3c212de72e12d6ad62f1eb891c38", new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            return this.mediaPlayer.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public synchronized void onPrepared(MediaPlayer mp) {
        if (PatchProxy.isSupport(new Object[]{mp}, this, patchRedirect, false, "1f2c625dbf09e6299cbcc0796d701092", 4611686018427387904L, new Class[]{MediaPlayer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mp}, this, patchRedirect, false, "1f2c625dbf09e6299cbcc0796d701092", new Class[]{MediaPlayer.class}, Void.TYPE);
            return;
        }
        try {
            if (this.prepareTimer != null) {
                Logger.info("player", "onPrepared:mPrepareTimer.cancel");
                this.prepareTimer.cancel();
                this.prepareTimer.purge();
                this.prepareTimer = null;
            }
            this.playerCallback.onPrepared();
        } catch (Exception e) {
            Logger.warn("player", "Exception onPrepared:" + e);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (PatchProxy.isSupport(new Object[]{mp, new Integer(what), new Integer(extra)}, this, patchRedirect, false, "829a55d33f3ebf06a46755b72179dd91", 4611686018427387904L, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mp, new Integer(what), new Integer(extra)}, this, patchRedirect, false, "829a55d33f3ebf06a46755b72179dd91", new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        try {
            return this.playerCallback.onInfo(what, extra);
        } catch (Exception e) {
            Logger.warn("player", "Exception onInfo:" + e);
            return false;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (PatchProxy.isSupport(new Object[]{mp, new Integer(what), new Integer(extra)}, this, patchRedirect, false, "8d9de9237684e2636f684fcc5111c478", 4611686018427387904L, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mp, new Integer(what), new Integer(extra)}, this, patchRedirect, false, "8d9de9237684e2636f684fcc5111c478", new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // -10001 is the fallback for any `what` other than 1 or 100, and for any extra not listed
        // below.
        int errCode = -10001;
        // 1 is MEDIA_ERROR_UNKNOWN and 100 is MEDIA_ERROR_SERVER_DIED; only these two consult the
        // extra. For example, what 1 with extra -1004 yields onError(-10002, -1004), while what
        // 200 yields -10001 whatever the extra.
        if (1 == what || 100 == what) {
            // map the system player's extra code to the player's own error codes
            switch (extra) {
                // -1004 MEDIA_ERROR_IO, -1007 MEDIA_ERROR_MALFORMED, -110 MEDIA_ERROR_TIMED_OUT
                // and -1010 MEDIA_ERROR_UNSUPPORTED each get their own code.
                case -1004:
                    errCode = -10002;
                    break;
                case -1007:
                    errCode = -10003;
                    break;
                case -110:
                    errCode = -10005;
                    break;
                case -1010:
                    errCode = -10004;
                    break;
                default:
                    errCode = -10001;
                    break;
            }
        }
        try {
            // The second argument is the raw extra, not the mapped code, so the callback sees both
            // values.
            return this.playerCallback.onError(errCode, extra);
        } catch (Exception e) {
            Logger.warn("player", "Exception onError:" + e);
            return false;
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (PatchProxy.isSupport(new Object[]{mp}, this, patchRedirect, false, "4d8c57ed243a4bc1131ce058458fcf02", 4611686018427387904L, new Class[]{MediaPlayer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mp}, this, patchRedirect, false, "4d8c57ed243a4bc1131ce058458fcf02", new Class[]{MediaPlayer.class}, Void.TYPE);
            return;
        }
        try {
            this.playerCallback.onSeekComplete();
        } catch (Exception e) {
            Logger.warn("player", "Exception onSeekComplete:" + e);
        }
    }

    @Override
    public synchronized void onCompletion(MediaPlayer mp) {
        if (PatchProxy.isSupport(new Object[]{mp}, this, patchRedirect, false, "54f815d48068159032cda4386efd9999", 4611686018427387904L, new Class[]{MediaPlayer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mp}, this, patchRedirect, false, "54f815d48068159032cda4386efd9999", new Class[]{MediaPlayer.class}, Void.TYPE);
            return;
        }
        try {
            if (this.networkTimer != null) {
                Logger.info("player", "onCompleted:mNetworkTimer.cancel");
                this.networkTimer.cancel();
                this.networkTimer.purge();
                this.networkTimer = null;
            }
            this.playerCallback.onCompletion();
        } catch (Exception e) {
            Logger.warn("player", "Exception onCompleted:" + e);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (PatchProxy.isSupport(new Object[]{mp, new Integer(percent)}, this, patchRedirect, false, "e731fa76151991fd7ee752982a8b3695", 4611686018427387904L, new Class[]{MediaPlayer.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mp, new Integer(percent)}, this, patchRedirect, false, "e731fa76151991fd7ee752982a8b3695", new Class[]{MediaPlayer.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.playerCallback.onBufferingUpdate(percent);
        } catch (Exception e) {
            Logger.warn("player", "Exception onBufferingUpdate:" + e);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{mp, new Integer(width), new Integer(height)}, this, patchRedirect, false, "7e381a262930ddedaa0605b22342eb41", 4611686018427387904L, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mp, new Integer(width), new Integer(height)}, this, patchRedirect, false, "7e381a262930ddedaa0605b22342eb41", new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.playerCallback.onVideoSizeChanged(width, height);
        } catch (Exception e) {
            Logger.warn("player", "Exception onVideoSizeChanged:" + e);
        }
    }

    /**
     * Mode 0 watches the prepare timeout, mode 1 watches for playback stalling (network disconnected).
     */
    public class TimeoutTask extends TimerTask {
        public ChangeQuickRedirect patchRedirect;
        /**
         * Last sampled position in mode 1. The value 0 means there is no baseline yet, so the next
         * sample only becomes the baseline.
         */
        private int lastNetworkPosition;
        /**
         * Set to 0 or 1 by the shown callers; any other value makes run do nothing.
         */
        private int mode;
        /**
         * Milliseconds the position has stayed unchanged, counted in pollInterval steps. It resets
         * to 0 whenever the position moves.
         */
        private int networkElapsed;
        /**
         * The player whose timers and callback this task uses. Both shown callers pass the
         * enclosing instance, so this field and SystemPlayer.this are the same object and share
         * one lock.
         */
        private SystemPlayer player;
        /**
         * Milliseconds since the prepare watchdog began, counted as one pollInterval per run.
         */
        private int prepareElapsed;

        /**
         * Each task keeps its own counters, so every task created by prepare or start begins
         * counting from zero.
         */
        public TimeoutTask(SystemPlayer player, int mode) {
            if (PatchProxy.isSupport(new Object[]{SystemPlayer.this, player, new Integer(mode)}, this, patchRedirect, false, "77b34ccea53f7d65edddd64324cc3cc8", 6917529027641081856L, new Class[]{SystemPlayer.class, SystemPlayer.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SystemPlayer.this, player, new Integer(mode)}, this, patchRedirect, false, "77b34ccea53f7d65edddd64324cc3cc8", new Class[]{SystemPlayer.class, SystemPlayer.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            this.mode = -1;
            this.networkElapsed = 0;
            this.lastNetworkPosition = 0;
            this.prepareElapsed = 0;
            this.player = player;
            this.mode = mode;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4c35e5602b2e987ab080d5a7a1e07153", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4c35e5602b2e987ab080d5a7a1e07153", new Class[0], Void.TYPE);
                return;
            }
            // Stays 0 unless a limit is reached; the error is reported after the switch only when
            // this is nonzero.
            int err = 0;
            switch (this.mode) {
                case 0:
                    Logger.info("player", "FSPLAYER_PREPARE_TIMEOUT enter:mTotalTime=" + this.prepareElapsed);
                    // The interval is added before the comparison, so the run at time t already
                    // counts as t + 1500 ms. The 27th run, at 39000 ms, reaches 40500 and fires.
                    this.prepareElapsed += SystemPlayer.this.pollInterval;
                    if (this.prepareElapsed >= SystemPlayer.this.prepareTimeout) {
                        // Cancelling the timer from inside its own task stops later runs, while
                        // this run still finishes and reports the error.
                        synchronized (SystemPlayer.this) {
                            if (this.player.prepareTimer != null) {
                                Logger.info("player", "FSSysPlayerTimeout:mPrepareTimer.cancel");
                                this.player.prepareTimer.cancel();
                                this.player.prepareTimer.purge();
                                this.player.prepareTimer = null;
                            }
                            err = -10501;
                        }
                        break;
                    } else {
                        return;
                    }
                case 1: {
                    int pos;
                    try {
                        // A failed read is treated as position 0.
                        pos = this.player.getCurrentPosition();
                    } catch (Exception e) {
                        Logger.warn("player", "Exception FSSysPlayerTimeout: FSLAYER_NETWORK_DISCONNECTED_TIMEOUT");
                        pos = 0;
                    }
                    // With no baseline, this sample only becomes the baseline. As long as the
                    // position reads 0, the counter never advances.
                    if (this.lastNetworkPosition == 0) {
                        this.lastNetworkPosition = pos;
                        return;
                    } else if (this.lastNetworkPosition != pos) {
                        this.lastNetworkPosition = pos;
                        this.networkElapsed = 0;
                        return;
                    }
                    // Reached only when the position equals the previous sample. From a baseline
                    // taken at time t, the 27th unchanged sample at t + 40500 ms brings elapsed to
                    // 40500 >= 40000 and fires.
                    this.networkElapsed += SystemPlayer.this.pollInterval;
                    if (this.networkElapsed >= SystemPlayer.this.networkDisconnectedTimeout) {
                        synchronized (SystemPlayer.this) {
                            if (SystemPlayer.this.networkTimer != null) {
                                Logger.info("player", "FSSysPlayerTimeout:mNetworkTimer.cancel");
                                SystemPlayer.this.networkTimer.cancel();
                                SystemPlayer.this.networkTimer.purge();
                                SystemPlayer.this.networkTimer = null;
                            }
                            err = -10502;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // The error reaches the callback from this Timer's own background thread, and its
            // extra is always 0.
            if (err != 0) {
                try {
                    StringBuilder append = new StringBuilder().append("Exception FSSysPlayerTimeout:");
                    // Only -10501 and -10502 can reach here, so any code other than -10501 is
                    // logged as the network error.
                    String errorName = err == -10501 ? "FSPLAYER_PREPARE_TIMEOUT" : "ERROR_PLAYER_NETWORK_DISCONNECTED";
                    Logger.warn("player", append.append(errorName).toString());
                    this.player.playerCallback.onError(err, 0);
                } catch (Exception e2) {
                    Logger.warn("player", "Exception FSSysPlayerTimeout: err=" + err);
                }
            }
        }
    }
}
