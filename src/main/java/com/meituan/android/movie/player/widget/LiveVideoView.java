/*
 * Plays a live video stream on a SurfaceView inside this frame layout, driving a SystemPlayer and
 * mirroring its state onto an optional MoviePlayerWidget cover. The constructor builds the player
 * around playerListener, inflates the layout, registers surfaceCallback so the player gets its
 * display once the surface exists, and creates a PlayerHandler on the main looper. A caller sets
 * the URL with setVideoSource and then calls play, which prepares the player; onPrepared then
 * either starts playback with a progress timer or, if the user had paused, seeks back to
 * savedPosition and pauses. Player callbacks and the timer thread send message codes to the
 * handler, so every cover update runs on the main thread, and release cancels the timer and nulls
 * the timer, handler, player and surface, none of which this file creates again. Nearly every
 * method first asks PatchProxy.isSupport whether to hand the call to PatchProxy.accessDispatch,
 * and runs its own body only when that check returns false.
 */
package com.meituan.android.movie.player.widget;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.movie.player.R;
import com.meituan.android.movie.player.core.PlayerCallback;
import com.meituan.android.movie.player.core.PlayerControl;
import com.meituan.android.movie.player.core.SystemPlayer;
import com.meituan.android.movie.player.core.VideoSource;
import com.meituan.android.movie.player.util.Logger;
import com.meituan.android.movie.player.util.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Timer;
import java.util.TimerTask;

/**
 * As a PlayerControl, its seekTo takes a percentage rather than a position, and its start toggles
 * between playing and paused.
 */
public class LiveVideoView extends FrameLayout implements PlayerControl {
    /**
     * Handed to every PatchProxy check in the outer class's methods; nothing in this file assigns
     * it.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Public, and set to null by release; applyTopBottomMargins checks it for null, while
     * applyPadding relies on its catch block instead.
     */
    public SurfaceView surfaceView;
    /**
     * Replaced by the holder passed to surfaceCreated, and set to null by release.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Optional cover; every use except the one in setShowTitleInSmallScreenMode is null-checked,
     * so setCoverView must come before that call.
     */
    private MoviePlayerWidget coverView;
    /**
     * Created once in the constructor and nulled by release under synchronized (this), the same
     * lock ProgressTimerTask takes, so a progress tick never reads the player while it is being
     * released.
     */
    private SystemPlayer player;
    /**
     * URL from the latest setVideoSource; startPlay does nothing while it is null or empty.
     */
    private String playPath;
    /**
     * Bound to the main looper, so messages sent from the timer thread or player callbacks are all
     * handled on the main thread; release clears its queue and nulls it.
     */
    private PlayerHandler handler;
    /**
     * Single background thread for ProgressTimerTask, created in inflateViews and cancelled in
     * release.
     */
    private Timer progressTimer;
    /**
     * Set only by onPrepared and never cleared in this file; until it is true, pause and resume
     * leave the player alone.
     */
    private boolean isMediaPlayerPrepared = false;
    /**
     * Set by onCompletion and cleared by restart; while it is true, resume returns early.
     */
    public boolean isCompleted = false;
    /**
     * This and the next two fields are written by ProgressTimerTask on the timer thread and read
     * by the MSG_UPDATE_PROGRESS case on the main thread.
     */
    private int currentPosition = 0;
    private int duration = 0;
    /**
     * Whole percent played: 30000 of a 120000 duration gives 25.
     */
    private int progressPercent = 0;
    /**
     * True after start pauses playback and false after start resumes it; onPrepared reads it to
     * come up paused, and resume refuses to run while it is true.
     */
    public boolean isPausedByUser = false;
    /**
     * Position from getCurrentPosition kept by pause and reset to 0 by onCompletion; onPrepared
     * and the runnable posted by resume seek back to it.
     */
    private int savedPosition = 0;
    /**
     * Height-to-width threshold, 9/16 = 0.5625 by default, that onVideoSizeChanged compares the
     * video's own ratio against to choose margins or padding.
     */
    private float ratio = 9 / 16.0f;
    /**
     * Passed into the SystemPlayer constructor; field initialisers run before the constructor
     * body, so it already exists when the player is built.
     */
    private PlayerCallback playerListener = new PlayerCallback() {
        // This anonymous class's own redirect field, separate from the outer static one.
        public ChangeQuickRedirect quickRedirect;

        @Override
        public void onBufferingUpdate(int percent){
            // Buffering progress is only logged; it never reaches the cover's seek bar.
            if(PatchProxy.isSupport(new Object[]{new Integer(percent)},this,quickRedirect,false,"fffcc2de5f67632cca8a5bd5a9195df6",4611686018427387904L,new Class[]{int.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{new Integer(percent)}, this, quickRedirect, false, "fffcc2de5f67632cca8a5bd5a9195df6", new Class[]{int.class}, void.class);
            }
            else{
                Logger.debug("player", "entry mFSPlayerCallback onBufferingUpdate");
            }
        }

        @Override
        public void onCompletion(){
            if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"4e560bca8cfc9d81e7446e860bba423a",4611686018427387904L,new Class[]{},void.class)){
                PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false, "4e560bca8cfc9d81e7446e860bba423a", new Class[]{}, void.class);
            }
            else{
                Logger.error("player", "entry mFSPlayerCallback onCompleted, live cannot be completed!!,it is error", null);
                // The view is marked completed so resume stays off until restart, the saved
                // position is dropped so a later resume starts from 0, the cover is told through
                // MSG_COMPLETE, and the screen may turn off.
                isCompleted = true;
                savedPosition = 0;
                requestShowCover();
                setKeepScreenOn(false);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height){
            // A zero width or height is ignored, which also keeps the divisions in both layout
            // helpers from dividing by zero.
            if(PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height)},this,quickRedirect,false,"f95a37c8591af27a973fdc9af67434c5",4611686018427387904L,new Class[]{int.class,int.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{new Integer(width),new Integer(height)}, this, quickRedirect, false, "f95a37c8591af27a973fdc9af67434c5", new Class[]{int.class,int.class}, void.class);
            }
            else if(width == 0 || height == 0){}
            else{
                // With the default ratio, a 1920x1080 video gives 1080/1920 = 0.5625, which is not
                // greater, so padding is used; a 1080x1920 video gives about 1.78 and takes the
                // margin path.
                if ((float) height / width > ratio) {
                    applyTopBottomMargins(width, height);
                } else {
                    applyPadding(width, height);
                }
                Logger.debug("player", "entry mFSPlayerCallback onVideoSizeChanged");
            }
        }

        // 按视频宽高比设置上下外边距
        public void applyTopBottomMargins(int width, int height){
            if(PatchProxy.isSupport(new Object[]{new Integer(width),new Integer(height)},this,quickRedirect,false,"af82ade978ea1c08c8ee6cd589b2fc05",4611686018427387904L,new Class[]{int.class,int.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{new Integer(width),new Integer(height)},this,quickRedirect,false,"af82ade978ea1c08c8ee6cd589b2fc05",new Class[]{int.class,int.class},void.class);
            }
            else if(surfaceView==null||width==0||height==0){}
            else{
                try {
                    // The video is fitted to the view's width, so its shown height is
                    // getWidth()*height/width and the space left is split evenly; a 1920x1080
                    // video in a 1080x1920 view gives (1920 - 1166400/1920)/2 = (1920 - 607)/2 =
                    // 656, with each integer division truncating.
                    final int margin = (getHeight() - getWidth() * height / width) / 2;
                    // The cast assumes the surface sits directly in a FrameLayout; any exception
                    // here, a ClassCastException included, is swallowed and the layout is left as
                    // it was.
                    final FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) surfaceView
                            .getLayoutParams();
                    layoutParams.setMargins(0, margin, 0, margin);
                    // Setting the params back is what requests a new layout pass; changing the
                    // margins on the object alone would not.
                    surfaceView.setLayoutParams(layoutParams);
                } catch (Exception e) {
                }
            }
        }

        // 按视频宽高比设置上下内边距
        public void applyPadding(final int width, final int height) {
            if(PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height)},this,quickRedirect,false,"24743d154060922d78d32b2253722459",4611686018427387904L,new Class[]{int.class,int.class},void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(width),new Integer(height)}, this, quickRedirect, false, "24743d154060922d78d32b2253722459", new Class[]{int.class,int.class}, void.class);
            }
            else if (width == 0 || height == 0) {
            } else {
                try {
                    // Same split as the margin path but applied as padding inside the surface
                    // view; once release has nulled surfaceView, the exception this throws is
                    // dropped by the catch.
                    int padding = (getHeight() - getWidth() * height / width) / 2;
                    surfaceView.setPadding(0, padding, 0, padding);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public boolean onError(int what, int extra){
            // The local path always reports the error as handled by returning true.
            boolean ret = true;
            if (PatchProxy.isSupport(new Object[]{new Integer(what), new Integer(extra)}, this, quickRedirect, false, "e71b1e9309d1386cf2ff0b896f1e83e9", 4611686018427387904L, new Class[]{int.class,int.class},boolean.class)) {
                ret = (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(what), new Integer(extra)}, this, quickRedirect, false, "e71b1e9309d1386cf2ff0b896f1e83e9", new Class[]{int.class,int.class},boolean.class);
            } else {
                Logger.debug("player", "entry mFSPlayerCallback onError");
                // With a connection, playback is paused and the cover switches to its error state
                // through MSG_PAUSE; with no connection nothing else happens here.
                if (NetworkUtils.isNetworkAvailable(getContext())){
                    resetPlayback();
                }

            }
            return ret;
        }

        @Override
        public void onSeekComplete(){
            if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"121a5c2f278e848d2201496417386ee6",4611686018427387904L,new Class[]{},void.class)){
                PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"121a5c2f278e848d2201496417386ee6",new Class[]{},void.class);
            }
            else{
                Logger.debug("player", "entry mFSPlayerCallback onSeekComplete");
            }
        }

        @Override
        public boolean onInfo(int what, int extra) {
            // Info events are only logged, and the local path returns true.
            boolean ret = true;
            if(PatchProxy.isSupport(new Object[]{new Integer(what),new Integer(extra)},this,quickRedirect,false,"bb3a5f014ae84a041e7550713e1a3458",4611686018427387904L,new Class[]{int.class,int.class},boolean.class)){
                ret = (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(what), new Integer(extra)}, this, quickRedirect, false, "bb3a5f014ae84a041e7550713e1a3458", new Class[]{int.class,int.class}, boolean.class);
            }
            else{
                Logger.debug("player", "entry mFSPlayerCallback onInfo what(" + what + "),extxa(" + extra + ")");
            }
            return ret;
        }

        @Override
        public void onPrepared(){
            if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"09afc780ca5e126887bdd22052ee4680",4611686018427387904L,new Class[]{},void.class)){
                PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"09afc780ca5e126887bdd22052ee4680",new Class[]{},void.class);
            }
            else{
                Logger.debug("player", "entry mFSPlayerCallback onPrepared  ");
                isMediaPlayerPrepared = true;
                // startPlayer runs before the branch, so even a view the user paused first starts
                // and is then seeked to savedPosition and paused.
                startPlayer();
                if (isPausedByUser) {
                    player.seekTo(savedPosition);
                    pause();
                } else {
                    // MSG_RESUME hides the loading overlay that play's MSG_STOP put up, then
                    // MSG_START tells the cover playback began; removeAndSendMessage keeps only
                    // one MSG_START queued.
                    handler.sendEmptyMessage(PlayerHandler.MSG_RESUME);
                    removeAndSendMessage(handler, PlayerHandler.MSG_START);
                    // The first progress tick comes after 500 ms, then one every second.
                    // Timer.schedule throws once the timer has been cancelled by release, so this
                    // must not run after release.
                    progressTimer.schedule(new ProgressTimerTask(), 500, 1000);
                }
            }
        }
    };
    /**
     * Gives the player a display only once the surface exists; until surfaceCreated runs the
     * player has nothing to draw on.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public ChangeQuickRedirect quickRedirect;

        @Override
        public void surfaceCreated(SurfaceHolder holder){
            if(PatchProxy.isSupport(new Object[]{holder},this,quickRedirect,false,"fea540378bbdf79e354a3a0ae58e62e1",4611686018427387904L,new Class[]{SurfaceHolder.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{holder},this,quickRedirect,false,"fea540378bbdf79e354a3a0ae58e62e1",new Class[]{SurfaceHolder.class},void.class);
            }
            else{
                // The holder from the callback replaces the one fetched in inflateViews.
                surfaceHolder = holder;
                Logger.debug("player", "entry surfaceCreated");
                player.setDisplay(surfaceHolder);
            }
        }

        // Nothing happens when the surface goes away; surface cleanup happens only in release.
        @Override
        public void surfaceDestroyed(SurfaceHolder holder){

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder,int  format,int width,int height){
            if(PatchProxy.isSupport(new Object[]{holder,new Integer(format),new Integer(width),new Integer(height)},this,quickRedirect,false,"de9f36efb7036e706a1b53c3fa40b65d",4611686018427387904L,new Class[]{SurfaceHolder.class,int.class,int.class,int.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{holder,new Integer(format),new Integer(width),new Integer(height)},this,quickRedirect,false,"de9f36efb7036e706a1b53c3fa40b65d",new Class[]{SurfaceHolder.class,int.class,int.class,int.class},void.class);
            }
            else{
                Logger.debug("player", "entry surfaceChanged");
                // Size reports after release are skipped because the player is set to null there.
                if (player != null) {
                    player.onSizeReported(width, height);
                }
            }
        }
    };


    /**
     * Only this single-argument constructor exists, so the view is built in code rather than
     * inflated from XML; the player is created before initialize because inflateViews writes its
     * audioManager field.
     */
    public LiveVideoView(Context context){
        super(context);
        if(PatchProxy.isSupport(new Object[]{context},this,quickRedirect,false,"3c1ca4cfe677e1697152439ea3bb1e58",6917529027641081856L,new Class[]{Context.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{context},this,quickRedirect,false,"3c1ca4cfe677e1697152439ea3bb1e58",new Class[]{Context.class},void.class);
        }
        else{
            player = new SystemPlayer(playerListener);
            initialize();
        }
    }

    /**
     * Inflation comes first, then the handler; nothing in inflateViews touches the handler.
     */
    private void initialize(){
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"e659da3bb87c129068ad5b5e28311d8e",4611686018427387904L,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"e659da3bb87c129068ad5b5e28311d8e",new Class[]{},void.class);
        }
        else{
            inflateViews();
            initHandler();
        }
    }

    private void inflateViews(){
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"54afa2699b842298a85565159f4f95a5",4611686018427387904L,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"54afa2699b842298a85565159f4f95a5",new Class[]{},void.class);
        }
        else{
            // attachToRoot is true, so the inflated views become children of this FrameLayout and
            // findViewById below can find the surface.
            LayoutInflater.from(getContext()).inflate(R.layout.movie_player_video_view, this, true);
            surfaceView = (SurfaceView) findViewById(R.id.player_video_surface_view);
            surfaceHolder = surfaceView.getHolder();
            // Registered before any surface exists, so surfaceCreated cannot be missed.
            surfaceHolder.addCallback(surfaceCallback);
            // Created here but scheduled only in onPrepared.
            progressTimer = new Timer();
            // The player's audioManager field is filled straight from the system audio service.
            player.audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        }
    }

    private void initHandler(){
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"27966903a125214e740c101da73b9afd",4611686018427387904L,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"27966903a125214e740c101da73b9afd",new Class[]{},void.class);
        }
        else{
            // The main looper is used whatever thread builds the view, so every handled message
            // runs on the UI thread.
            handler = new PlayerHandler(Looper.getMainLooper());
        }
    }

    /**
     * A null widget is ignored and the previous cover kept; otherwise the widget gets a
     * back-reference to this view through setLivePlayer.
     */
    public void setCoverView(MoviePlayerWidget titleView){
        if(PatchProxy.isSupport(new Object[]{titleView},this,quickRedirect,false,"777614177f897c87463511d74bb97489",4611686018427387904L,new Class[]{MoviePlayerWidget.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{titleView},this,quickRedirect,false,"777614177f897c87463511d74bb97489",new Class[]{MoviePlayerWidget.class},void.class);
        }
        else if(titleView != null){
            coverView = titleView;
            coverView.setLivePlayer(this);
        }
    }

    /**
     * No validation and no PatchProxy check; the new threshold affects only later
     * onVideoSizeChanged calls.
     */
    public void setRatio(float ratio){
        this.ratio = ratio;
    }

    public void setShowTitleInSmallScreenMode(boolean isShow) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "6c2374a9f4a4381b0f1067b1c1325a37", 4611686018427387904L, new Class[]{boolean.class},void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "6c2374a9f4a4381b0f1067b1c1325a37", new Class[]{boolean.class},void.class);
        } else {
            // coverView is not null-checked here, so setCoverView must have been called with a
            // widget first.
            coverView.setShowTitleInSmallScreenMode(isShow);
        }
    }

    public void pause(){
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"d9bece2152c23089d1249293b341e543",4611686018427387904L,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"d9bece2152c23089d1249293b341e543",new Class[]{},void.class);
        }
        else{
            // The player is paused only when it exists, is prepared and is playing; otherwise the
            // calls below still run.
            if (player != null && isMediaPlayerPrepared && isPlaying()) {
                Logger.debug("player", "pause ,isMediaPlayerPrepared==" + isMediaPlayerPrepared);
                savedPosition = getCurrentPosition();
                pausePlayer();
            }
            // Taken outside the guard as well, so a pause before preparation still updates
            // savedPosition, and one after release sets it to 0.
            savedPosition = getCurrentPosition();
            setKeepScreenOn(false);
        }
    }

    private void pausePlayer(){
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"a40bafbcf1bf25e1d99c4e9758334187",4611686018427387904L,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"a40bafbcf1bf25e1d99c4e9758334187",new Class[]{},void.class);
        }
        else{
            // Callers check player for null first; here it is used directly.
            player.pause();
            setKeepScreenOn(false);
        }
    }

    public void resume(){
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"d54b2ef7971ed15ca1bc4d142a01ee50",4611686018427387904L,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false, "d54b2ef7971ed15ca1bc4d142a01ee50", new Class[]{}, void.class);
        }
        else{
            Logger.debug("player", "entry resume,isMediaPlayerPrepared==" + isMediaPlayerPrepared);
            // Resume is refused while unprepared, already playing, paused through start, or
            // completed; restart clears isCompleted before calling here.
            if (player == null || isPlaying() || !isMediaPlayerPrepared || isPausedByUser || isCompleted) {
                return;
            }
            if (coverView != null) {
                // The cover's status overlay is hidden before playback restarts.
                coverView.hideStatusOverlay();
            }
            // The seek and start are posted to run after the current message, by which time player
            // may have been released by release; the runnable then does nothing.
            post(new Runnable() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"f0d1f3fcbdad4db8847894b0f0235cdb",4611686018427387904L,new Class[]{},void.class)){
                        PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"f0d1f3fcbdad4db8847894b0f0235cdb",new Class[]{},void.class);
                    }
                    else if (player != null) {
                        player.seekTo(savedPosition);
                        startPlayer();
                    }
                }
            });

            // The screen stays on from here, before the posted seek and start have run.
            setKeepScreenOn(true);
        }
    }

    public void release(){
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"4c4b1d45a121f2c73e860779e293b91c",4611686018427387904L,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"4c4b1d45a121f2c73e860779e293b91c",new Class[]{},void.class);
        }
        else{
            // Every step sits in one try, so an exception in an early step silently skips the
            // later ones.
            try {
                if (progressTimer != null) {
                    // cancel stops any further ticks, and purge drops the cancelled task from the
                    // timer's queue.
                    progressTimer.cancel();
                    progressTimer.purge();
                    progressTimer = null;
                }
                if (coverView != null) {
                    // The seek bar is reset directly, because the handler that would carry a
                    // progress message is cleared next.
                    coverView.setSeekBarProgress(0);
                }
                if (handler != null) {
                    // A null token removes every pending message and runnable, so no queued cover
                    // update runs after release.
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
                synchronized (this) {
                    // Same lock as ProgressTimerTask.run, so a tick either finishes first or then
                    // sees a null player, reads isPlaying as false and does nothing.
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                }
                if (surfaceView != null) {
                    // The surface view is hidden and its Surface released before both references
                    // are dropped.
                    surfaceView.setVisibility(View.GONE);
                    surfaceView.getHolder().getSurface().release();
                    surfaceView = null;
                    surfaceHolder = null;
                }
            } catch (Exception e) {
            }
        }
    }

    public void restart() {
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"c68c4e1187cf313c4a77bb844507da05",4611686018427387904L,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false, "c68c4e1187cf313c4a77bb844507da05", new Class[]{}, void.class);
        }
        else{
            isCompleted = false;
            // seekTo takes a percentage, so 0 seeks to the start; resume then runs with
            // isCompleted cleared but still does nothing if the user paused or the player is not
            // prepared.
            seekTo(0);
            resume();
        }
    }

    public void setVideoSource(VideoSource vsrc){
        if(PatchProxy.isSupport(new Object[]{vsrc},this,quickRedirect,false,"d79a21369eaa02936408218f9cecddc0",4611686018427387904L,new Class[]{VideoSource.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{vsrc},this,quickRedirect,false,"d79a21369eaa02936408218f9cecddc0",new Class[]{VideoSource.class},void.class);
        }
        else{
            // Only the URL is kept; playback does not begin until play.
            playPath = vsrc.getUrl();
            // The cover receives the whole source to show its data.
            if (coverView != null) {
                coverView.setViewData(vsrc);
            }

        }
    }

    public void play() {
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"42692a0465a7a93574c3e33377d73068",4611686018427387904L,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"42692a0465a7a93574c3e33377d73068",new Class[]{},void.class);
        }
        else{
            // The loading overlay is requested before preparation starts, and the MSG_STOP sent
            // here shows loading until onPrepared sends MSG_RESUME.
            if (surfaceView != null) {
                surfaceView.setVisibility(View.VISIBLE);
            }
            if (handler != null) {
                handler.sendEmptyMessage(PlayerHandler.MSG_STOP);
            }
            // Failures inside startPlay are caught there and turned into the cover's error state.
            startPlay();
        }
    }

    /**
     * Returns 0 once release has nulled the player.
     */
    public int getDuration() {
        int ret = 0;
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"9184a256d94a00b589c2ba6f93b9a24b",4611686018427387904L,new Class[]{},int.class)){
            ret = (Integer) PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"9184a256d94a00b589c2ba6f93b9a24b",new Class[]{},int.class);
        }
        else if (player != null) {
            ret = player.getDuration();
        }
        return ret;
    }

    /**
     * Returns 0 once release has nulled the player, which is also what pause stores then.
     */
    public int getCurrentPosition() {
        int ret = 0;
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"a79c4a3b62fb4daf32437609c3ed26d0",4611686018427387904L,new Class[]{},int.class)){
            ret = (Integer) PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"a79c4a3b62fb4daf32437609c3ed26d0",new Class[]{},int.class);
        }
        else if (player != null) {
            ret = player.getCurrentPosition();
        }
        return ret;
    }

    @Override
    public void seekTo(int progress){
        if(PatchProxy.isSupport(new Object[]{new Integer(progress)},this,quickRedirect,false,"bdebb5c723923acedb76e8d3bfeb96d8",4611686018427387904L,new Class[]{int.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{new Integer(progress)},this,quickRedirect,false,"bdebb5c723923acedb76e8d3bfeb96d8",new Class[]{int.class},void.class);
        }
        else if (player != null) {
            // progress is a percentage of duration, not a position: 25 on a 120000 duration seeks
            // to 30000; the float product is truncated, and a duration of 0 seeks to 0.
            int pos = (int) (player.getDuration() * (progress / 100.0f));
            player.seekTo(pos);
        }
    }

    /**
     * False once release has nulled the player.
     */
    public boolean isPlaying(){
        boolean ret = false;
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"7828f3ba81124e8c4f88189f97e1defa",4611686018427387904L,new Class[]{},boolean.class)){
            ret = (Boolean) PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"7828f3ba81124e8c4f88189f97e1defa",new Class[]{},boolean.class);
        }
        else if (player != null && player.isPlaying()) {
            ret = true;
        }
        return ret;
    }

    @Override
    public void start(){
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"7dcefce68eaf9cf9cbbce538ebc00223",4611686018427387904L,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"7dcefce68eaf9cf9cbbce538ebc00223",new Class[]{},void.class);
        }
        else if (player != null) {
            boolean isPlaying = player.isPlaying();
            if (coverView != null) {
                // The cover gets the state before the toggle, so true means playback is about to
                // pause.
                coverView.setPlayOrPause(isPlaying);
            }
            // Pausing here marks isPausedByUser, which then blocks resume until start is called
            // again.
            if (isPlaying) {
                pausePlayer();
                isPausedByUser = true;
            } else {
                startPlayer();
                isPausedByUser = false;
            }
        }
    }

    /**
     * Returns 0 once release has nulled the player.
     */
    public int getVideoWidth() {
        int videoWidth = 0;
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"d34582c6581810fa929870658fda28dd",4611686018427387904L,new Class[]{},int.class)){
            videoWidth = (Integer) PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"d34582c6581810fa929870658fda28dd",new Class[]{},int.class);
        }
        else if (player != null) {
            videoWidth = player.getVideoWidth();
        }
        return videoWidth;
    }

    /**
     * Returns 0 once release has nulled the player.
     */
    public int getVideoHeight() {
        int videoHeight = 0;
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"1eebca65c6c02cd370b63152920b3dd7",4611686018427387904L,new Class[]{},int.class)){
            videoHeight = (Integer) PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"1eebca65c6c02cd370b63152920b3dd7",new Class[]{},int.class);
        }
        else if (player != null) {
            videoHeight = player.getVideoHeight();
        }
        return videoHeight;
    }

    /**
     * Stops playback and leaves a single MSG_PAUSE in the queue, which puts the cover in its error
     * state; called after a failed prepare and on player errors while the network is available.
     */
    private void resetPlayback(){
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"a54299e7d920e2ca20eaf9ac1445c9aa",4611686018427387904L,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"a54299e7d920e2ca20eaf9ac1445c9aa",new Class[]{},void.class);
        }
        else{
            if (player != null) {
                pausePlayer();
            }
            if (handler != null) {
                // Clearing first drops any queued start, resume or progress message that would
                // otherwise run after MSG_PAUSE and overwrite the error state.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(PlayerHandler.MSG_PAUSE);
            }

        }
    }

    private void requestShowCover(){
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"38aae3e09ce1c823af1460e8b8285e5f",4611686018427387904L,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"38aae3e09ce1c823af1460e8b8285e5f",new Class[]{},void.class);
        }
        else if (handler != null) {
            handler.sendEmptyMessage(PlayerHandler.MSG_COMPLETE);
        }
    }

    private void startPlay(){
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"d845410e4a59a90f82942cf3339e5f9f",4611686018427387904L,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"d845410e4a59a90f82942cf3339e5f9f",new Class[]{},void.class);
        }
        else{
            // Returning here sends no message, so the loading overlay that play requested stays
            // up.
            if (TextUtils.isEmpty(playPath)) {
                Logger.debug("player", "play() mPlayPath is null, do nothing");
                return;
            }
            try {
                player.setDataSource(playPath);
                player.prepare();
                Logger.debug("player", "play() has invoked play method of player");
            } catch (Exception e) {
                // Any failure from setting the source or preparing is logged and shown as the
                // error state through resetPlayback.
                Logger.error("player", "run() of PlaySubjVideo,", e);
                resetPlayback();
            }
        }
    }

    private void startPlayer(){
        if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"b75626aec8683be6a15344da3bad3467",4611686018427387904L,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"b75626aec8683be6a15344da3bad3467",new Class[]{},void.class);
        }
        else{
            // The player is used with no null check, so this must not run after release.
            player.start();
            // The screen is kept on whenever playback starts; pause, pausePlayer and onCompletion
            // each turn it off again.
            setKeepScreenOn(true);
        }
    }

    /**
     * The handler parameter hides the field of the same name; callers pass that field, so after
     * release this does nothing.
     */
    private void removeAndSendMessage(Handler handler , int what){
        if(PatchProxy.isSupport(new Object[]{handler,new Integer(what)},this,quickRedirect,false,"3aac8685ec15ff31c639d8a9cf66151c",4611686018427387904L,new Class[]{Handler.class,int.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{handler,new Integer(what)},this,quickRedirect,false,"3aac8685ec15ff31c639d8a9cf66151c",new Class[]{Handler.class,int.class},void.class);
        }
        else if (handler != null) {
            // Keeps at most one message of this code queued, so ticks that arrive faster than the
            // main thread handles them collapse into one progress update.
            handler.removeMessages(what);
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * Runs on the Timer's thread, once after 500 ms and then every second; it reads the player
     * under the view's lock and leaves the cover update to the main thread.
     */
    public class ProgressTimerTask extends TimerTask {
        public ChangeQuickRedirect quickRedirect;

        public ProgressTimerTask() {
            if (PatchProxy.isSupport(new Object[]{LiveVideoView.this}, this, quickRedirect, false, "9e38869f99adda1dd362301e13c131c6", 6917529027641081856L, new Class[]{LiveVideoView.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{LiveVideoView.this}, this, quickRedirect, false, "9e38869f99adda1dd362301e13c131c6", new Class[]{LiveVideoView.class}, void.class);
            }
        }

        @Override
        public void run(){
            if(PatchProxy.isSupport(new Object[]{},this,quickRedirect,false,"a5a685a4abffd120d7fa4b76afa330c7",4611686018427387904L,new Class[]{},void.class)){
                PatchProxy.accessDispatch(new Object[]{},this,quickRedirect,false,"a5a685a4abffd120d7fa4b76afa330c7",new Class[]{},void.class);
            }
            else {
                synchronized (LiveVideoView.this) {
                    if (isPlaying()) {
                        currentPosition = LiveVideoView.this.getCurrentPosition();
                        duration = LiveVideoView.this.getDuration();
                        // A duration of 0 or less skips the update and avoids dividing by zero.
                        if (duration > 0) {
                            // Example: position 45000 of duration 180000 gives 45000 * 100 /
                            // 180000 = 25.
                            progressPercent = (int) (currentPosition * 100.0f / duration);
                            removeAndSendMessage(handler, PlayerHandler.MSG_UPDATE_PROGRESS);
                        }
                    }
                }
            }
        }
    }


    /**
     * Turns the message codes into cover-widget calls on the looper it was built with; every case
     * does nothing when no cover is set.
     */
    public class PlayerHandler extends Handler {

        private static final int MSG_START = 1;
        private static final int MSG_PAUSE = 2;
        private static final int MSG_STOP = 4;
        private static final int MSG_RESUME = 5;
        private static final int MSG_COMPLETE = 6;
        private static final int MSG_UPDATE_PROGRESS = 7;
        public ChangeQuickRedirect quickRedirect;

        public PlayerHandler(Looper looper) {
            super(looper);
            if (PatchProxy.isSupport(new Object[]{LiveVideoView.this, looper}, this, quickRedirect, false, "720907bd0e16752bf41586e6813d9817", 6917529027641081856L, new Class[]{LiveVideoView.class, Looper.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{LiveVideoView.this, looper}, this, quickRedirect, false, "720907bd0e16752bf41586e6813d9817", new Class[]{LiveVideoView.class, Looper.class}, void.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, quickRedirect, false, "8c05747d4852c722ee00a037496cc17c", 4611686018427387904L, new Class[]{Message.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, quickRedirect, false, "8c05747d4852c722ee00a037496cc17c", new Class[]{Message.class}, void.class);
                // When the call is redirected, returning here skips the switch entirely.
                return;
            }
            if (msg != null) {
                switch (msg.what) {
                    case MSG_START:
                        if (coverView != null) {
                            // Tells the cover view that playback started.
                            coverView.onPlayerStart();
                        }
                        break;
                    // resetPlayback is the only sender, so this shows the error state rather than
                    // a plain pause.
                    case MSG_PAUSE:
                        if (coverView != null) {
                            coverView.onPlayerPause();
                            coverView.showError();
                        }
                        break;
                    // play is the only sender; loading stays visible until MSG_RESUME, MSG_PAUSE
                    // or MSG_COMPLETE changes it.
                    case MSG_STOP:
                        if (coverView != null) {
                            coverView.onPlayerPause();
                            coverView.showLoading();
                        }
                        break;
                    case MSG_RESUME:
                        if (coverView != null) {
                            coverView.hideStatusOverlay();
                        }
                        break;
                    // Sent only by requestShowCover, which onCompletion calls.
                    case MSG_COMPLETE:
                        if (coverView != null) {
                            coverView.showComplete();
                        }
                        break;
                    // Reads whatever values the timer thread stored most recently, not a copy
                    // taken when the message was sent.
                    case MSG_UPDATE_PROGRESS:
                        if (coverView != null) {
                            coverView.setSeekBarProgress(progressPercent);
                            coverView.updateProgress(currentPosition, duration);
                        }
                        break;
                    default:
                        break;
                }
                // The base Handler.handleMessage is empty, so this call adds no behaviour.
                super.handleMessage(msg);
            }
        }
    }
}
