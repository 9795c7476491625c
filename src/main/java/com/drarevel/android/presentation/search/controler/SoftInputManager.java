/*
 * Wraps the system InputMethodManager to show the soft keyboard for a view, hide it from an
 * Activity's focused window, and track whether it is believed to be visible. inputVisible is set
 * by markVisible and by the show and hide notifications, and hideSoftInput acts only while that
 * flag is true. InputHandler turns MSG_SHOW and MSG_HIDE messages into those notifications on its
 * own thread while holding the manager only weakly. Each notification calls its registered
 * listener before it updates inputVisible.
 */
package com.drarevel.android.presentation.search.controler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 软键盘{@link InputMethodManager}管理类
 */
public class SoftInputManager {

    public static ChangeQuickRedirect quickRedirect;

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public static class InputHandler extends Handler {

        public static ChangeQuickRedirect quickRedirect;
        /**
         * Held weakly so queued messages do not keep the manager alive; handleMessage drops
         * messages once the manager has been collected.
         */
        private WeakReference<SoftInputManager> managerRef = null;

        /**
         * Values of Message.what: MSG_SHOW leads to notifyShown and MSG_HIDE leads to
         * notifyHidden, while any other code is ignored.
         */
        private static final int MSG_SHOW = 1;
        private static final int MSG_HIDE = 0;

        public InputHandler(SoftInputManager manager) {
            if (PatchProxy.isSupport(new Object[]{manager}, this, quickRedirect, false, "cf25a01fa6c1742f926631ca4969372a", 6917529027641081856L, new Class[]{SoftInputManager.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{manager}, this, quickRedirect, false, "cf25a01fa6c1742f926631ca4969372a", new Class[]{SoftInputManager.class}, Void.TYPE);
            } else {
                managerRef = new WeakReference<>(manager);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // When PatchProxy.isSupport reports a redirect, PatchProxy.accessDispatch handles the
            // message instead of the switch below.
            if (PatchProxy.isSupport(new Object[]{msg}, this, quickRedirect, false, "2eb7cdf8401ad86a2c62fd524abb19d4", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, quickRedirect, false, "2eb7cdf8401ad86a2c62fd524abb19d4", new Class[]{Message.class}, Void.TYPE);
            } else {
                // Checked on every message because the manager may have been collected after the
                // message was posted.
                if (managerRef.get() != null) {
                    switch (msg.what) {
                        case MSG_SHOW:
                            showFromHandler(managerRef.get());
                            break;
                        case MSG_HIDE:
                            hideFromHandler(managerRef.get());
                            break;
                    }
                }
            }
        }
    }

    private static void hideFromHandler(SoftInputManager manager) {
        manager.notifyHidden();
    }

    private static void showFromHandler(SoftInputManager manager) {
        manager.notifyShown();
    }

    /**
     * Tracked by this class rather than read from the system; only markVisible, notifyShown and
     * notifyHidden change it, so it can differ from the real keyboard state.
     */
    private boolean inputVisible = false;
    private InputMethodManager inputMethodManager = null;
    private InputHandler handler = null;
    private int[] position = new int[]{0, 0};
    private int state = 0;
    private OnShowListener showListener = null;
    private OnHideListener hideListener = null;

    public SoftInputManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "9fe217144f24b1903e800141679d8d30", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "9fe217144f24b1903e800141679d8d30", new Class[]{Context.class}, Void.TYPE);
        } else {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // InputHandler uses the no-argument Handler constructor, so this constructor must run
            // on a thread with a Looper, and messages are handled on that thread.
            handler = new InputHandler(this);
        }
    }

    public void markVisible() {
        // Sets the flag without touching the keyboard, so a later hideSoftInput will act.
        this.inputVisible = true;
    }


    public boolean isInputVisible() {
        return this.inputVisible;
    }

    public void showSoftInput(View focusView) {
        if (PatchProxy.isSupport(new Object[]{focusView}, this, quickRedirect, false, "7603fc1fc360ae96103069d3557e1b7e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{focusView}, this, quickRedirect, false, "7603fc1fc360ae96103069d3557e1b7e", new Class[]{View.class}, Void.TYPE);
        } else {
            // Showing the keyboard does not set inputVisible; only markVisible or a MSG_SHOW
            // message does that.
            focusAndToggle(focusView);
        }
    }

    private void focusAndToggle(View focusView) {
        if (PatchProxy.isSupport(new Object[]{focusView}, this, quickRedirect, false, "f9cea913cb172953df478d5b3c5c79fe", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{focusView}, this, quickRedirect, false, "f9cea913cb172953df478d5b3c5c79fe", new Class[]{View.class}, Void.TYPE);
        } else if (focusView != null) {
            // Focus is requested first because the input method shows the keyboard for the focused
            // view; a null view is ignored.
            focusView.requestFocus();
            inputMethodManager.showSoftInput(focusView, 0);
        }
    }

    public void hideSoftInput(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, "4aee3134ba139e5e803ce9ab03fed7f5", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, "4aee3134ba139e5e803ce9ab03fed7f5", new Class[]{Activity.class}, Void.TYPE);
        } else if (inputVisible && activity != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private void notifyShown() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0bad662e44c1a8264e95d4beda653cc0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0bad662e44c1a8264e95d4beda653cc0", new Class[0], Void.TYPE);
        } else {
            // The listener runs before the flag is set, so isInputVisible still returns the old
            // value inside onShow.
            if (showListener != null) {
                showListener.onShow();
            }
            this.inputVisible = true;
        }
    }

    private void notifyHidden() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b54d7edeb6ddc90234712d603a88a94d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b54d7edeb6ddc90234712d603a88a94d", new Class[0], Void.TYPE);
        } else {
            // Likewise, inside onHide isInputVisible still returns true if the keyboard was
            // believed visible.
            if (hideListener != null) {
                hideListener.onHide();
            }
            this.inputVisible = false;
        }
    }
}
