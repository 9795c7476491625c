/*
 * Shows a modal prompt with a title and either two buttons or one, and passes each button press,
 * or a cancel of the dialog, to a caller-supplied OnViewClickListener. The constructor inflates
 * the layout, attaches one shared click handler to both buttons and installs a cancel handler. A
 * later call to showTimeOverDialog or showTimeOneButtonDialog sets the texts and stores the
 * listeners in two fields that those handlers read only when an event arrives. Neither call shows
 * the dialog, so show() must still be called. Each method and constructor first asks
 * PatchProxy.isSupport and, when it returns true, hands the call to accessDispatch instead of the
 * rest of its body.
 */
package com.calbefen.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calbefen.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TimerOverDialog extends Dialog {
    /**
     * Static redirect holder passed to every PatchProxy check in this class; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag, filled in the static block below from the simple class name.
     */
    private static String TAG;
    private Button mBtnCancel;
    private Button mBtnSure;
    /**
     * Run when mBtnCancel is clicked and when the dialog is cancelled; showTimeOverDialog fills it
     * from its cancelListener argument.
     */
    private OnViewClickListener mButtonCancelListener;
    /**
     * Run when mBtnSure is clicked; filled from sureListener in two-button mode and from the
     * single listener in one-button mode.
     */
    private OnViewClickListener mButtonSureListener;
    /**
     * Built in the constructor, this listener reads mButtonSureListener at cancel time, so
     * listeners stored after construction still take effect.
     */
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * Separator between the two buttons, hidden in one-button mode.
     */
    private View mIvDivider;
    private View mRootView;
    private TextView mTvTitleMsg;

    /**
     * Callback with no arguments; either stored listener may be null, and null means the event
     * only dismisses.
     */
    public interface OnViewClickListener {
        abstract void onClick();
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e35ade18ba633016c6ad67ab77ee2f28", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e35ade18ba633016c6ad67ab77ee2f28", new Class[0], Void.TYPE);
        } else {
            TAG = TimerOverDialog.class.getSimpleName();
        }
    }

    /**
     * Delegates all setup to the two-argument constructor with R.style.Theme_Dialog, so the patch
     * check here runs only after the dialog is fully built.
     */
    public TimerOverDialog(Context context) {
        this(context, R.style.Theme_Dialog);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0c66a6d6074fa0bf827737c160e16486", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0c66a6d6074fa0bf827737c160e16486", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public TimerOverDialog(Context context, int themeResId) {
        super(context, themeResId);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(themeResId)}, this, changeQuickRedirect, false, "d8e0cd11f8ac6dbd3fb6a63bc80a2002", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(themeResId)}, this, changeQuickRedirect, false, "d8e0cd11f8ac6dbd3fb6a63bc80a2002", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The handler is created before setOnCancelListener below installs it.
        this.cancelListener = new DialogInterface.OnCancelListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.DialogInterface.OnCancelListener
            public void onCancel(DialogInterface dialogInterface) {
                if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "45d0ff47dd36e1fcefcda167f156e66d", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "45d0ff47dd36e1fcefcda167f156e66d", new Class[]{DialogInterface.class}, Void.TYPE);
                } else if (TimerOverDialog.this.mButtonSureListener != null) {
                    TimerOverDialog.this.mButtonSureListener.onClick();
                }
            }
        };
        // With both flags set, the back key and a tap outside the window cancel the dialog, and
        // that runs cancelListener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // onCreateView must run before registerViewListener, because mBtnCancel and mBtnSure are
        // null until the layout is inflated, and setting their listeners would throw a
        // NullPointerException.
        onCreateView();
        registerViewListener();
        // Only cancel reaches this listener, not dismiss, so a button click, which calls
        // dismiss(), does not also run the cancel path.
        setOnCancelListener(this.cancelListener);
    }

    private void registerViewListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0f4b1fbbb423257259c979d5507dcd9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0f4b1fbbb423257259c979d5507dcd9", new Class[0], Void.TYPE);
            return;
        }
        // One handler serves both buttons and tells them apart by reference, comparing the clicked
        // view with the stored button fields.
        View.OnClickListener clickListener = new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c743bea5121b937aaf52dbb6241b1ffd", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c743bea5121b937aaf52dbb6241b1ffd", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // A click on mBtnCancel runs mButtonSureListener, which holds the caller's
                // cancelListener. A click on mBtnSure runs mButtonCancelListener.
                if (view == TimerOverDialog.this.mBtnCancel) {
                    if (TimerOverDialog.this.mButtonSureListener != null) {
                        TimerOverDialog.this.mButtonSureListener.onClick();
                        Log.i(TimerOverDialog.TAG, "sure click");
                    }
                } else if (view == TimerOverDialog.this.mBtnSure && TimerOverDialog.this.mButtonCancelListener != null) {
                    TimerOverDialog.this.mButtonCancelListener.onClick();
                    Log.i(TimerOverDialog.TAG, "cancel click");
                }
                // The dialog is dismissed after the listener has run, and only if it is still
                // showing, for example when the listener did not already close it.
                if (TimerOverDialog.this.isShowing()) {
                    TimerOverDialog.this.dismiss();
                }
            }
        };
        this.mBtnCancel.setOnClickListener(clickListener);
        this.mBtnSure.setOnClickListener(clickListener);
    }

    private void onCreateView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1e2a0ae1b7740281845c7f4da10d2056", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1e2a0ae1b7740281845c7f4da10d2056", new Class[0], Void.TYPE);
            return;
        }
        // Inflating with a null parent means the root element's layout_ attributes are not
        // applied; setContentView then hosts the view.
        this.mRootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_time_over_layout, null);
        this.mBtnCancel = (Button) this.mRootView.findViewById(R.id.btn_cancel);
        this.mBtnSure = (Button) this.mRootView.findViewById(R.id.btn_sure);
        this.mTvTitleMsg = (TextView) this.mRootView.findViewById(R.id.tv_title_msg);
        // Fetched as a plain View, because only its visibility is changed.
        this.mIvDivider = this.mRootView.findViewById(R.id.vi_divider);
        setContentView(this.mRootView);
    }

    /**
     * Only sets texts and listeners. For example, with ids A, B and T and listeners L1 and L2,
     * mBtnCancel shows A and runs L1, mBtnSure shows B and runs L2, and cancelling runs L1. It
     * does not make mBtnCancel or the divider visible again after an earlier one-button setup on
     * the same instance.
     */
    public void showTimeOverDialog(int cancelTextId, int sureTextId, int titleId, OnViewClickListener cancelListener, OnViewClickListener sureListener) {
        if (PatchProxy.isSupport(new Object[]{new Integer(cancelTextId), new Integer(sureTextId), new Integer(titleId), cancelListener, sureListener}, this, changeQuickRedirect, false, "deca02f71620f63a4587cabdb7574dfc", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, OnViewClickListener.class, OnViewClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(cancelTextId), new Integer(sureTextId), new Integer(titleId), cancelListener, sureListener}, this, changeQuickRedirect, false, "deca02f71620f63a4587cabdb7574dfc", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, OnViewClickListener.class, OnViewClickListener.class}, Void.TYPE);
        } else {
            setButton(cancelTextId, sureTextId, titleId, cancelListener, sureListener);
        }
    }

    /**
     * Single-button mode. buttonTextId is the text of the visible button and titleId is the title. Both are string
     * resource IDs.
     */
    public void showTimeOneButtonDialog(int buttonTextId, int titleId, OnViewClickListener listener) {
        // Like showTimeOverDialog, this only configures the dialog and does not call show().
        if (PatchProxy.isSupport(new Object[]{new Integer(buttonTextId), new Integer(titleId), listener}, this, changeQuickRedirect, false, "7eb3016fa798fdba855bc0a22612cb70", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, OnViewClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(buttonTextId), new Integer(titleId), listener}, this, changeQuickRedirect, false, "7eb3016fa798fdba855bc0a22612cb70", new Class[]{Integer.TYPE, Integer.TYPE, OnViewClickListener.class}, Void.TYPE);
        } else {
            setButton(buttonTextId, titleId, listener);
        }
    }

    /**
     * Hides the cancel button and the divider with visibility 8 (View.GONE), so that only mBtnSure
     * remains and it runs listener. mButtonSureListener is left unchanged, so cancelling runs
     * whatever it held before, or does nothing if it is null.
     */
    private void setButton(int buttonTextId, int titleId, OnViewClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{new Integer(buttonTextId), new Integer(titleId), listener}, this, changeQuickRedirect, false, "79252d2430a2dad11ca5e02d0cdc0b9b", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, OnViewClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(buttonTextId), new Integer(titleId), listener}, this, changeQuickRedirect, false, "79252d2430a2dad11ca5e02d0cdc0b9b", new Class[]{Integer.TYPE, Integer.TYPE, OnViewClickListener.class}, Void.TYPE);
            return;
        }
        this.mBtnCancel.setVisibility(8);
        this.mButtonCancelListener = listener;
        this.mIvDivider.setVisibility(8);
        this.mTvTitleMsg.setText(titleId);
        this.mBtnSure.setText(buttonTextId);
    }

    /**
     * The listeners are stored after the texts are set, and the handlers read them only when an
     * event arrives.
     */
    private void setButton(int cancelTextId, int sureTextId, int titleId, OnViewClickListener cancelListener, OnViewClickListener sureListener) {
        if (PatchProxy.isSupport(new Object[]{new Integer(cancelTextId), new Integer(sureTextId), new Integer(titleId), cancelListener, sureListener}, this, changeQuickRedirect, false, "1cd2689b37b5ac36f798e3d50cb9d3c7", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, OnViewClickListener.class, OnViewClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(cancelTextId), new Integer(sureTextId), new Integer(titleId), cancelListener, sureListener}, this, changeQuickRedirect, false, "1cd2689b37b5ac36f798e3d50cb9d3c7", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, OnViewClickListener.class, OnViewClickListener.class}, Void.TYPE);
            return;
        }
        setTextView(cancelTextId, sureTextId, titleId);
        // cancelListener fires from mBtnCancel and from cancelling the dialog.
        // sureListener fires from mBtnSure. Either may be null, in which case the click
        // only dismisses.
        this.mButtonSureListener = cancelListener;
        this.mButtonCancelListener = sureListener;
    }

    /**
     * Each id must be a valid string resource, because TextView.setText(int) throws
     * Resources.NotFoundException otherwise.
     */
    private void setTextView(int cancelTextId, int sureTextId, int titleId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(cancelTextId), new Integer(sureTextId), new Integer(titleId)}, this, changeQuickRedirect, false, "3ffbee8d9f94bc4ffc65631c43ec57e4", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(cancelTextId), new Integer(sureTextId), new Integer(titleId)}, this, changeQuickRedirect, false, "3ffbee8d9f94bc4ffc65631c43ec57e4", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // cancelTextId goes to mBtnCancel, sureTextId to mBtnSure, and titleId to the title.
        this.mBtnCancel.setText(cancelTextId);
        this.mBtnSure.setText(sureTextId);
        this.mTvTitleMsg.setText(titleId);
    }

    /**
     * Overridden so that a failing dismiss does not propagate.
     */
    @Override // android.app.Dialog, android.content.DialogInterface
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7888321dd21b2954dc7ea6953eb1061a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7888321dd21b2954dc7ea6953eb1061a", new Class[0], Void.TYPE);
            return;
        }
        // Any exception from super.dismiss() is logged at info level and swallowed, so neither
        // callers nor the click handler ever see it.
        try {
            super.dismiss();
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
    }
}
