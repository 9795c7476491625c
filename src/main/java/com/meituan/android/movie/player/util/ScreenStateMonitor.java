/*
 * Reports screen-on, screen-off and user-present events to one listener. The constructor only
 * builds a broadcast receiver, and startMonitor registers it on the given context for those three
 * system actions. The inner receiver reads the outer listener field on each broadcast, and it
 * filters screen-on and user-present through a keyguard check. stopMonitor unregisters the
 * receiver and clears both the receiver and the listener, so the calls are expected in the order
 * construct, startMonitor, then stopMonitor.
 */
package com.meituan.android.movie.player.util;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScreenStateMonitor {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Used both to register and to unregister the receiver, so both calls go to the same context.
     */
    private Context context;
    /**
     * Set to null by stopMonitor, which makes a later stopMonitor call skip unregistering.
     */
    private ScreenStateReceiver screenStateReceiver;
    /**
     * Read by the inner receiver on every broadcast. stopMonitor clears it, and after that
     * incoming events are dropped.
     */
    private ScreenStateListener listener;

    public ScreenStateMonitor(Context context, ScreenStateListener listener) {
        if (PatchProxy.isSupport(new Object[]{context, listener}, this, patchRedirect, false, "4d73b7d05e923bb8cb2e4a1ccf49a7bc", 6917529027641081856L, new Class[]{Context.class, ScreenStateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, listener}, this, patchRedirect, false, "4d73b7d05e923bb8cb2e4a1ccf49a7bc", new Class[]{Context.class, ScreenStateListener.class}, Void.TYPE);
            // When a patch handles the constructor, the fields below stay unset, and later calls
            // would then work on a null context and receiver.
            return;
        }
        this.context = context;
        this.listener = listener;
        screenStateReceiver = new ScreenStateReceiver();
    }

    /**
     * A non-static inner class, so onReceive can read the enclosing monitor's listener field
     * directly.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        public ChangeQuickRedirect changeQuickRedirect;

        public ScreenStateReceiver() {
            if (PatchProxy.isSupport(new Object[]{ScreenStateMonitor.this}, this, changeQuickRedirect, false, "db9c8e81b613b198ca26b6482da6fb3b", 6917529027641081856L, new Class[]{ScreenStateMonitor.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ScreenStateMonitor.this}, this, changeQuickRedirect, false, "db9c8e81b613b198ca26b6482da6fb3b", new Class[]{ScreenStateMonitor.class}, Void.TYPE);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "0e95c5979d1daac57b751a050836b4ad", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "0e95c5979d1daac57b751a050836b4ad", new Class[]{Context.class, Intent.class}, Void.TYPE);
                return;
            }
            // Guards against broadcasts that arrive after stopMonitor has cleared the listener.
            if (listener != null) {
                // Screen-on is reported only when the keyguard is not locking input. Turning the
                // screen on at a lock screen reports nothing; when the user then unlocks,
                // USER_PRESENT is reported instead.
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && !KeyguardUtils.isKeyguardLocked(context)) {
                    listener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    listener.onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) && !KeyguardUtils.isKeyguardLocked(context)) {
                    listener.onUserPresent();
                }
            }
        }
    }

    public void startMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a464fa3aa05a3704d8f189e6ec385c73", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a464fa3aa05a3704d8f189e6ec385c73", new Class[0], Void.TYPE);
            return;
        }
        Logger.debug("LiveScreenMonitor", "entry startMonitor");
        // Registration happens here, not in the constructor, so no events reach the listener
        // before startMonitor is called.
        registerScreenReceiver();
    }

    public interface ScreenStateListener {
        void onScreenOn();
        void onScreenOff();
        void onUserPresent();
    }

    public void stopMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ba1f29e847962cab97eac82b18595526", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ba1f29e847962cab97eac82b18595526", new Class[0], Void.TYPE);
            return;
        }
        if (screenStateReceiver != null) {
            Logger.debug("LiveScreenMonitor", "entry stopMonitor,mScreenReceiver != null");
            // startMonitor must have run first, because Android's unregisterReceiver throws
            // IllegalArgumentException for a receiver that was never registered.
            context.unregisterReceiver(screenStateReceiver);
            screenStateReceiver = null;
            listener = null;
        }
    }

    private void registerScreenReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6565fbc5d27956094493b93a7a48630e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6565fbc5d27956094493b93a7a48630e", new Class[0], Void.TYPE);
            return;
        }
        // Registers one receiver for all three actions; onReceive tells them apart by the intent
        // action.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenStateReceiver, filter);
    }

    public static class KeyguardUtils {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Returns whether the keyguard is restricting input, for example while the lock screen is
         * showing.
         */
        public static boolean isKeyguardLocked(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "6bdd64dfc269bc766cfc11eb2d05da44", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "6bdd64dfc269bc766cfc11eb2d05da44", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
            }
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return km.inKeyguardRestrictedInputMode();
        }
    }
}
