/*
 * Shows and hides the soft keyboard and infers whether it is visible from the window's layout.
 * observeLayout tracks the decor view's bottom edge on screen, keeping the first value as a
 * baseline. It reads a drop from that baseline as the keyboard appearing and a return to it as the
 * keyboard going away. Each change is posted as a message to SoftInputHandler, which calls back
 * into the helper to run the matching listener and update keyboardShown. hideKeyboard acts only
 * when that flag is set, so observeLayout must first have seen the keyboard appear.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class SoftInputHelper {
    /**
     * Each method first asks PatchProxy whether changeQuickRedirect supports it; if so, the call
     * goes there and the rest of the method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SoftInputHelper instance;
    private InputMethodManager inputMethodManager;
    private OnShowListener showListener;
    private OnHideListener hideListener;
    /**
     * Set only by notifyShown and notifyHidden, so it changes only through layout changes seen by
     * observeLayout; showKeyboard does not set it.
     */
    private boolean keyboardShown;
    /**
     * Reused buffer for getLocationOnScreen, whose index 1 holds the view's top edge on screen.
     */
    private int[] location;
    private int viewBottom;
    /**
     * Bottom edge from the first measured layout; 0 means it has not been captured yet.
     */
    private int baselineBottom;
    private int lastBottom;
    private SoftInputHandler handler;

    public SoftInputHelper(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7e78d95f0d4e3d1015cb6ea4b2a9893a", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7e78d95f0d4e3d1015cb6ea4b2a9893a", new Class[]{Context.class}, Void.TYPE);
        } else {
            keyboardShown = false;
            location = new int[]{0, 0};
            baselineBottom = 0;
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            showListener = null;
            hideListener = null;
            // A Handler built this way binds to the constructing thread's Looper, so the show and
            // hide listeners run on the thread that created the helper.
            this.handler = new SoftInputHandler(this);
        }
    }

    /**
     * Lazily creates one shared helper; once it exists, the context given on later calls is
     * ignored.
     */
    public static SoftInputHelper getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "9db41b3b8e35e4c9c85cb56504bd2c85", 4611686018427387904L, new Class[]{Context.class}, SoftInputHelper.class)) {
            return (SoftInputHelper) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "9db41b3b8e35e4c9c85cb56504bd2c85", new Class[]{Context.class}, SoftInputHelper.class);
        }
        if (instance == null) {
            instance = new SoftInputHelper(context);
        }
        return instance;
    }

    /**
     * Focuses the view and requests the keyboard for it; a null view does nothing.
     */
    public void showKeyboard(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c4adad0d1e2437f635e6610601b7f94c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c4adad0d1e2437f635e6610601b7f94c", new Class[]{View.class}, Void.TYPE);
            return;
        }
        focusAndToggleInput(view);
    }

    private void focusAndToggleInput(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "15fe53d14eda6144cc59cf68c828fad8", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "15fe53d14eda6144cc59cf68c828fad8", new Class[]{View.class}, Void.TYPE);
        } else if (view != null) {
            view.requestFocus();
            // This shows the keyboard for the view. If it is already showing, it stays shown.
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * Does nothing unless keyboardShown is true and a window token is given, so a keyboard that
     * opened before observeLayout saw it appear is not hidden here.
     */
    public void hideKeyboard(IBinder windowToken) {
        if (PatchProxy.isSupport(new Object[]{windowToken}, this, changeQuickRedirect, false, "b19206a2e36c96a5e829aab56ce22bed", 4611686018427387904L, new Class[]{IBinder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{windowToken}, this, changeQuickRedirect, false, "b19206a2e36c96a5e829aab56ce22bed", new Class[]{IBinder.class}, Void.TYPE);
        } else if (keyboardShown && windowToken != null) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 2);
        }
    }

    private void notifyShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4ccf8f85f80fa8d7a03678a8084924e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4ccf8f85f80fa8d7a03678a8084924e", new Class[0], Void.TYPE);
            return;
        }
        // The listener runs before the flag changes, so inside onShown keyboardShown still holds
        // its previous value; notifyHidden uses the same order.
        if (showListener != null) {
            showListener.onShown();
        }
        keyboardShown = true;
    }

    private void notifyHidden() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a84cbb7ab8afc4538cdc45619f5c7150", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a84cbb7ab8afc4538cdc45619f5c7150", new Class[0], Void.TYPE);
            return;
        }
        if (hideListener != null) {
            hideListener.onHidden();
        }
        keyboardShown = false;
    }

    public void setShowListener(OnShowListener listener) {
        this.showListener = listener;
    }

    public void setHideListener(OnHideListener listener) {
        this.hideListener = listener;
    }

    /**
     * Every call adds another layout listener, and all of them share location, baselineBottom and
     * lastBottom.
     */
    public void observeLayout(Window window) {
        if (PatchProxy.isSupport(new Object[]{window}, this, changeQuickRedirect, false, "fe8752c305e9e039714ee587691588e5", 4611686018427387904L, new Class[]{Window.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{window}, this, changeQuickRedirect, false, "fe8752c305e9e039714ee587691588e5", new Class[]{Window.class}, Void.TYPE);
        } else {
            window.getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (PatchProxy.isSupport(new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, "74445d0f286cf264163e631758efdd79", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, "74445d0f286cf264163e631758efdd79", new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // The first measured bottom is the baseline; returning to it means hidden, leaving it means shown.
                    v.getLocationOnScreen(location);
                    // Screen bottom is the on-screen top plus the height; for a top of 0 and a
                    // height of 1920, it is 1920.
                    viewBottom = location[1] + v.getHeight();
                    // The baseline is taken on the first pass; if that bottom happens to be 0, the
                    // baseline stays unset and the next pass tries again.
                    if (baselineBottom == 0) {
                        baselineBottom = viewBottom;
                    } else if (viewBottom > lastBottom && viewBottom == baselineBottom) {
                        // Posting through the handler means the listener runs in a later message
                        // on the handler's thread, after this layout pass finishes, not inside it.
                        Message hiddenMessage = getHandler().obtainMessage();
                        hiddenMessage.what = 0;
                        getHandler().sendMessage(hiddenMessage);
                    } else if (viewBottom < lastBottom && lastBottom == baselineBottom) {
                        Message shownMessage = getHandler().obtainMessage();
                        shownMessage.what = 1;
                        getHandler().sendMessage(shownMessage);
                    }
                    // Updated on every pass, including the first, so the next comparison is
                    // against this layout.
                    lastBottom = viewBottom;
                }
            });
        }
    }

    public interface OnShowListener {
        void onShown();
    }

    public interface OnHideListener {
        void onHidden();
    }

    private SoftInputHandler getHandler() {
        return handler;
    }

    /**
     * Turns message codes into callbacks: 0 runs notifyHidden, 1 runs notifyShown, and any other
     * code is ignored.
     */
    public static class SoftInputHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Weak so that pending messages do not keep the helper reachable; once the helper has been
         * collected, messages are dropped.
         */
        private WeakReference<SoftInputHelper> ownerRef = null;

        public SoftInputHandler(SoftInputHelper owner) {
            if (PatchProxy.isSupport(new Object[]{owner}, this, changeQuickRedirect, false, "6eb41b6897e498440a810ae6a41126e4", 6917529027641081856L, new Class[]{SoftInputHelper.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{owner}, this, changeQuickRedirect, false, "6eb41b6897e498440a810ae6a41126e4", new Class[]{SoftInputHelper.class}, Void.TYPE);
            } else {
                this.ownerRef = new WeakReference<>(owner);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "151024188ded7dae5e8e0dd5076947a5", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "151024188ded7dae5e8e0dd5076947a5", new Class[]{Message.class}, Void.TYPE);
            } else if (ownerRef.get() != null) {
                switch (msg.what) {
                    case 0:
                        dispatchHidden(ownerRef.get());
                        break;
                    case 1:
                        dispatchShown(ownerRef.get());
                        break;
                }
            }
        }

    }

    /**
     * Called by SoftInputHandler with the helper taken from its weak reference.
     */
    private static void dispatchHidden(SoftInputHelper helper) {
        helper.notifyHidden();
    }

    private static void dispatchShown(SoftInputHelper helper) {
        helper.notifyShown();
    }

}
