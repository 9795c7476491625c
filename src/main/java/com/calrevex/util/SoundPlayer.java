/*
 * Gives feedback with a short beep plus a vibration, with the beep turned off when the ringer is
 * not in normal mode. The calls must come in order: construct, then initAudioState to read the
 * ringer state and volume and build the pool, then playSoundAndVibrate for each event, and release
 * when finished. The soundPool field also serves as the readiness flag. playSoundAndVibrate does
 * nothing while it is null, and release sets it back to null so that a later initSoundPool can
 * rebuild the pool.
 */
package com.calrevex.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class SoundPlayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Starts true and is only ever cleared, in initAudioState. Once the ringer has been seen in a
     * non-normal mode, sound stays off for the life of this object.
     */
    private boolean soundEnabled;
    private SoundPool soundPool;
    /**
     * Maps caller-chosen sound ids to the sample ids that SoundPool.load returns. It is created
     * together with the pool in initSoundPool.
     */
    private HashMap<Integer, Integer> soundMap;
    /**
     * Read once in initAudioState and never refreshed, so later changes to the device volume are
     * not picked up.
     */
    private int streamVolume;

    public SoundPlayer(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1e16f322f7e40f7213baa077b98d5166", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1e16f322f7e40f7213baa077b98d5166", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.soundEnabled = true;
        this.context = context;
    }

    public void initAudioState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9dfbad408af88c8b7f869553756d053c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9dfbad408af88c8b7f869553756d053c", new Class[0], Void.TYPE);
            return;
        }
        AudioManager mgr = (AudioManager) this.context.getSystemService("audio");
        // 2 is AudioManager.RINGER_MODE_NORMAL
        if (mgr.getRingerMode() != 2) {
            // Only the sound is turned off here. vibrate is still called from playSoundAndVibrate.
            this.soundEnabled = false;
        }
        this.streamVolume = mgr.getStreamVolume(3);
        // If initSoundPool is called directly instead of through this method, the ringer check is
        // skipped and streamVolume stays 0.
        initSoundPool();
    }

    public void initSoundPool() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3091d159cf5f81b968d9ee80a64b59a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3091d159cf5f81b968d9ee80a64b59a", new Class[0], Void.TYPE);
        } else if (this.soundPool == null) {
            this.soundPool = new SoundPool(10, 3, 100);
            this.soundMap = new HashMap<>();
            // The beep is registered under id 1, the value callers pass to playSoundAndVibrate.
            // SoundPool loads samples asynchronously, so a play issued right after this may not be
            // heard.
            loadSound(this.context, R.raw.beep, 1);
        }
    }

    /**
     * initSoundPool must have run first, because soundMap and soundPool are created there. Loading
     * again under an id that is already used replaces its mapping.
     */
    public void loadSound(Context context, int resId, int soundId) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(resId), new Integer(soundId)}, this, changeQuickRedirect, false, "a51154217b684c6126e7041a5028fc03", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(resId), new Integer(soundId)}, this, changeQuickRedirect, false, "a51154217b684c6126e7041a5028fc03", new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.soundMap.put(Integer.valueOf(soundId), Integer.valueOf(this.soundPool.load(context, resId, 1)));
    }

    public void playSound(int soundId, int loop) {
        if (PatchProxy.isSupport(new Object[]{new Integer(soundId), new Integer(loop)}, this, changeQuickRedirect, false, "49151298d4a7207286edd9613653d7ec", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(soundId), new Integer(loop)}, this, changeQuickRedirect, false, "49151298d4a7207286edd9613653d7ec", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // soundId must have been loaded; otherwise the map lookup gives null and unboxing it
        // throws NullPointerException. With loop 0 the sample plays once. Priority is 1, and a
        // rate of 1.0 plays at normal speed.
        this.soundPool.play(this.soundMap.get(Integer.valueOf(soundId)).intValue(), (float) this.streamVolume, (float) this.streamVolume, 1, loop, 1.0f);
    }

    public void vibrate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "790d907ef3760c49bc0ee8608071da3e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "790d907ef3760c49bc0ee8608071da3e", new Class[0], Void.TYPE);
            return;
        }
        ((Vibrator) this.context.getSystemService("vibrator")).vibrate(200L);
    }

    public void playSoundAndVibrate(int soundId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(soundId)}, this, changeQuickRedirect, false, "043a68b250d6822fa78d465376cfbe30", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(soundId)}, this, changeQuickRedirect, false, "043a68b250d6822fa78d465376cfbe30", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.soundPool != null) {
            if (this.soundEnabled) {
                playSound(soundId, 0);
            }
            vibrate();
        }
    }

    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e004a29355f0fc989ada9f8beda481c4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e004a29355f0fc989ada9f8beda481c4", new Class[0], Void.TYPE);
        } else if (this.soundPool != null) {
            // The field is cleared after release, so a second call does nothing and
            // playSoundAndVibrate becomes a no-op.
            this.soundPool.release();
            this.soundPool = null;
        }
    }
}
