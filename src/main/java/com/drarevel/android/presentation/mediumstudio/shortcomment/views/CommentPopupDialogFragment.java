/*
 * Shows a caller-supplied view in a bottom-anchored dialog that cannot be cancelled, sized to a
 * given width and height. newInstance stores the view and size. onAttach keeps the host Activity,
 * and onActivityCreated fetches a SoftInputHelper and gives it the show and hide callbacks.
 * onCreateDialog builds a PopupDialog, which moves the view into a KeyInterceptLayout, sets that
 * as its content, configures the window and lets the helper observe it. While the dialog is shown,
 * touches outside its window close the keyboard and the Back key goes to the host Activity.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.drarevel.android.common.view.SoftInputHelper;
import com.drarevel.android.presentation.mediumstudio.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommentPopupDialogFragment extends DialogFragment {
    /**
     * Passed to the PatchProxy checks in the outer class's methods; nothing in this class assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host stored in onAttach. It is the dialog's context and is cast back to Activity to forward
     * Back key events, so both uses need onAttach to have run first.
     */
    private Context activity = null;
    private WindowManager windowManager = null;
    private View anchorView = null;
    private View contentView = null;
    /**
     * width and height go unchanged to Window.setLayout and to both LayoutParams in setupContent,
     * so they are pixel sizes or the platform MATCH_PARENT/WRAP_CONTENT values. The default of 0
     * gives a zero-sized window.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Both callbacks are copied into popupHelper only in onActivityCreated, so setShowCallback and
     * setDismissCallback must be called before then to reach the helper.
     */
    private SoftInputHelper.OnShowListener showCallback = null;
    private SoftInputHelper.OnHideListener dismissCallback = null;
    private SoftInputHelper popupHelper = null;

    public CommentPopupDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "941d7645a13852dbfcab286365338422", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "941d7645a13852dbfcab286365338422", new Class[0], Void.TYPE);
        }
    }

    public static CommentPopupDialogFragment newInstance(View view, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, "64acb4ec3de814ff7286dcdbd5658470", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, CommentPopupDialogFragment.class)) {
            return (CommentPopupDialogFragment) PatchProxy.accessDispatch(new Object[]{view, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, "64acb4ec3de814ff7286dcdbd5658470", new Class[]{View.class, Integer.TYPE, Integer.TYPE}, CommentPopupDialogFragment.class);
        }
        CommentPopupDialogFragment commentPopupDialogFragment = new CommentPopupDialogFragment();
        commentPopupDialogFragment.setAnchorView(view);
        commentPopupDialogFragment.setWidth(width);
        commentPopupDialogFragment.setHeight(height);
        // Not cancelable, so neither Back nor an outside touch cancels the dialog;
        // KeyInterceptLayout sends Back to the Activity instead.
        commentPopupDialogFragment.setCancelable(false);
        return commentPopupDialogFragment;
    }

    @Override // android.support.v4.app.Fragment
    public void onAttach(Activity activity) {
        // When PatchProxy reports a replacement for this method, the call is routed there and the
        // whole body, including super.onAttach, is skipped.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "6d054604f96dc459b2e5d8e7270ab6c0", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "6d054604f96dc459b2e5d8e7270ab6c0", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override // android.support.v4.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "bfef9a235c15931e8dfb11563266e694", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "bfef9a235c15931e8dfb11563266e694", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        // Fetches the helper and registers whatever callbacks were set earlier. When the helper is
        // null, PopupDialog neither registers its window nor hides the keyboard on outside
        // touches.
        this.popupHelper = SoftInputHelper.getInstance(getContext());
        if (this.popupHelper != null) {
            this.popupHelper.setShowListener(this.showCallback);
            this.popupHelper.setHideListener(this.dismissCallback);
        }
    }

    @Override // android.support.v4.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "74dd950e57160ffcdd15679167bc96d6", 4611686018427387904L, new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "74dd950e57160ffcdd15679167bc96d6", new Class[]{Bundle.class}, Dialog.class);
        }
        // Uses the Activity from onAttach and the InputDialog style. requestWindowFeature(1)
        // (FEATURE_NO_TITLE) must come before any content is set, which happens later in
        // PopupDialog.onCreate.
        PopupDialog popupDialog = new PopupDialog(this.activity);
        popupDialog.requestWindowFeature(1);
        return popupDialog;
    }

    public void setAnchorView(View view) {
        this.anchorView = view;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public View getAnchorView() {
        return this.anchorView;
    }

    public void setShowCallback(SoftInputHelper.OnShowListener onShowListener) {
        this.showCallback = onShowListener;
    }

    public void setDismissCallback(SoftInputHelper.OnHideListener onHideListener) {
        this.dismissCallback = onHideListener;
    }

    /**
     * Dialog that builds its content from the fragment's anchor view and size when it is created.
     * As an inner class, it reads and writes the outer fragment's fields directly.
     */
    public class PopupDialog extends Dialog {
        public ChangeQuickRedirect changeQuickRedirect;

        public PopupDialog(Context context) {
            super(context, R.style.InputDialog);
            if (PatchProxy.isSupport(new Object[]{CommentPopupDialogFragment.this, context}, this, changeQuickRedirect, false, "3db48141d64e9c81d2cfcbcc893ed570", 6917529027641081856L, new Class[]{CommentPopupDialogFragment.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{CommentPopupDialogFragment.this, context}, this, changeQuickRedirect, false, "3db48141d64e9c81d2cfcbcc893ed570", new Class[]{CommentPopupDialogFragment.class, Context.class}, Void.TYPE);
            }
        }

        @Override // android.app.Dialog
        public void onCreate(Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "e407d4c6ac96cc7320475d6c2508c51b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "e407d4c6ac96cc7320475d6c2508c51b", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            super.onCreate(bundle);
            // The content is set before the window is configured. Gravity 80 (Gravity.BOTTOM) pins
            // the window to the bottom edge.
            setupContent();
            getWindow().setGravity(80);
            // watch outside touches and let touches outside the window pass through
            getWindow().addFlags(262176);
            // Clearing flag 2 (FLAG_DIM_BEHIND) leaves the screen behind undimmed, which suits
            // outside touches passing through to it.
            getWindow().clearFlags(2);
            // Sizes the window to the same width and height given to the content in setupContent.
            getWindow().setLayout(CommentPopupDialogFragment.this.width, CommentPopupDialogFragment.this.height);
            if (CommentPopupDialogFragment.this.popupHelper != null) {
                // The window's layout is observed only if popupHelper was already assigned in
                // onActivityCreated; otherwise it is never registered.
                CommentPopupDialogFragment.this.popupHelper.observeLayout(getWindow());
            }
        }

        @Override // android.app.Dialog
        public boolean dispatchTouchEvent(MotionEvent motionEvent) {
            if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "a1a1e54c1083a414a9dba94c454dbaec", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "a1a1e54c1083a414a9dba94c454dbaec", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
            }
            // 4 is ACTION_OUTSIDE, delivered because of the watch-outside flag added in onCreate.
            // Such a touch only closes the keyboard and leaves the dialog open. Nothing is done
            // when popupHelper was not set.
            if (motionEvent.getAction() == 4 && CommentPopupDialogFragment.this.getAnchorView() != null && CommentPopupDialogFragment.this.popupHelper != null) {
                CommentPopupDialogFragment.this.popupHelper.hideKeyboard(CommentPopupDialogFragment.this.getAnchorView().getWindowToken());
            }
            // Every event, including ACTION_OUTSIDE, still goes through the normal dialog
            // dispatch, and its result is returned.
            return super.dispatchTouchEvent(motionEvent);
        }

        /**
         * Wraps the anchor view in a KeyInterceptLayout and makes that the dialog content. With no
         * anchor view nothing is set, and the dialog has no content.
         */
        private void setupContent() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a773ac8a14e08325d4ad221b0aadf76", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a773ac8a14e08325d4ad221b0aadf76", new Class[0], Void.TYPE);
            } else if (CommentPopupDialogFragment.this.anchorView != null) {
                KeyInterceptLayout keyInterceptLayout = new KeyInterceptLayout(getContext());
                keyInterceptLayout.setLayoutParams(new ViewGroup.LayoutParams(CommentPopupDialogFragment.this.width, CommentPopupDialogFragment.this.height));
                // A view can have only one parent, and addView throws if it already has one. So
                // the anchor is first detached from its current parent, which removes it from that
                // layout.
                if (CommentPopupDialogFragment.this.anchorView.getParent() != null) {
                    ((ViewGroup) CommentPopupDialogFragment.this.anchorView.getParent()).removeView(CommentPopupDialogFragment.this.anchorView);
                }
                keyInterceptLayout.addView(CommentPopupDialogFragment.this.anchorView);
                CommentPopupDialogFragment.this.contentView = keyInterceptLayout;
                // The wrapper and setContentView both get width by height, matching the window
                // size set in onCreate.
                setContentView(CommentPopupDialogFragment.this.contentView, new ViewGroup.LayoutParams(CommentPopupDialogFragment.this.width, CommentPopupDialogFragment.this.height));
            }
        }
    }

    /**
     * FrameLayout wrapper whose only change from FrameLayout is routing the Back key to the host
     * Activity.
     */
    public class KeyInterceptLayout extends FrameLayout {
        public ChangeQuickRedirect changeQuickRedirect;

        public KeyInterceptLayout(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{CommentPopupDialogFragment.this, context}, this, changeQuickRedirect, false, "0aa0e7f7c451edd7bc5720f9df17d38a", 6917529027641081856L, new Class[]{CommentPopupDialogFragment.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{CommentPopupDialogFragment.this, context}, this, changeQuickRedirect, false, "0aa0e7f7c451edd7bc5720f9df17d38a", new Class[]{CommentPopupDialogFragment.class, Context.class}, Void.TYPE);
            }
        }

        @Override // android.view.ViewGroup
        public boolean dispatchKeyEvent(KeyEvent keyEvent) {
            if (PatchProxy.isSupport(new Object[]{keyEvent}, this, changeQuickRedirect, false, "5da7cdbc49a1fcbf88ba4d206d87af3d", 4611686018427387904L, new Class[]{KeyEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{keyEvent}, this, changeQuickRedirect, false, "5da7cdbc49a1fcbf88ba4d206d87af3d", new Class[]{KeyEvent.class}, Boolean.TYPE)).booleanValue();
            }
            // Key code 4 is KEYCODE_BACK. It goes to the Activity's own dispatchKeyEvent and that
            // result is returned, so Back reaches the Activity while this non-cancelable dialog
            // has focus. The cast relies on activity having been set from an Activity in onAttach.
            if (keyEvent.getKeyCode() == 4) {
                return ((Activity) CommentPopupDialogFragment.this.activity).dispatchKeyEvent(keyEvent);
            }
            return super.dispatchKeyEvent(keyEvent);
        }
    }
}
