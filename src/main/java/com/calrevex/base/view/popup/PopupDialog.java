/*
 * Builds a reusable dialog whose layout holds a header with a title, a body supplied by a subclass
 * through createBodyView, and a footer with left, middle and right buttons. The constructor
 * inflates the layout, looks up those views, binds one shared click listener to all three buttons
 * and only then asks the subclass for its body. A click or a cancel asks the subclass for
 * getResult and hands that value to the matching Callback2, and clicks then dismiss the dialog.
 * Each constructor and concrete method first asks PatchProxy whether a redirect applies and, if
 * so, dispatches there instead of running its own body.
 */
package com.calrevex.base.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calrevex.base.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 通用对话框，底部显示通用按钮，主体布局由子类通过createBodyView提供
 */
public abstract class PopupDialog extends Dialog {
    /**
     * Redirect slot passed to each PatchProxy.isSupport check in this class; it is static, so one
     * value applies to all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = PopupDialog.class.getSimpleName();
    /**
     * Receives the value from getResult when a footer button is clicked, or, for the left
     * listener, also when the dialog is cancelled.
     */
    public interface Callback2<T>{
        void onResult(T result);
    }

    private View rootView;
    private ViewGroup header;
    private ViewGroup body;
    private ViewGroup footer;
    private TextView title;

    private Button rightButton;
    private Callback2 rightListener;
    private Button leftButton;
    private Callback2 leftListener;
    private Button middleButton;
    private Callback2 middleListener;
    /**
     * Set to true in the constructor; when true every button click dismisses the dialog, when
     * false only the left button does.
     */
    private boolean dismissOnClick;

    /**
     * Cancel handler installed at the end of the constructor; it reports getResult to
     * leftListener, so a back press or outside touch reaches the same callback as the left button.
     */
    private DialogInterface.OnCancelListener cancelListener;

    /**
     * Delegates to the themed constructor with R.style.Theme_Dialog, so all view setup has already
     * happened before the check below runs.
     */
    public PopupDialog(Context context) {
        this(context, R.style.Theme_Dialog);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fd2d29e418b1d0928f6a050ad59909e7", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fd2d29e418b1d0928f6a050ad59909e7", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public PopupDialog(Context context, int theme) {
        super(context, theme);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(theme)}, this, changeQuickRedirect, false, "1eb6623f996699f576678b96500c88be", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(theme)}, this, changeQuickRedirect, false, "1eb6623f996699f576678b96500c88be", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // By default a click closes the dialog.
        dismissOnClick = true;
        cancelListener = new DialogInterface.OnCancelListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel(DialogInterface dialog) {
                if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "f5e03d38c2c2580a6d6c14d77ca4befd", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "f5e03d38c2c2580a6d6c14d77ca4befd", new Class[]{DialogInterface.class}, Void.TYPE);
                    return;
                }
                // Cancelling counts as the left (cancel) choice; with no left listener registered,
                // nothing is reported.
                if (leftListener != null) {
                    leftListener.onResult(getResult());
                }
            }
        };

        // Back press and a touch outside both cancel the dialog, which routes to cancelListener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Inflated without a parent; setContentView below attaches it to the dialog's window.
        rootView = View.inflate(getContext(), R.layout.layout_dialog_main, null);
        header = (ViewGroup) rootView.findViewById(R.id.dialog_header);
        body = (ViewGroup) rootView.findViewById(R.id.dialog_body);
        footer = (ViewGroup) rootView.findViewById(R.id.dialog_footer);

        // The title is looked up inside header and the buttons inside footer, so those ids must
        // live in those containers of layout_dialog_main.
        title = (TextView) header.findViewById(R.id.title);
        leftButton = (Button) footer.findViewById(R.id.button_left);
        middleButton = (Button) footer.findViewById(R.id.button_middle);
        rightButton = (Button) footer.findViewById(R.id.button_right);

        // Also sets the default left and right button labels.
        bindButtonListeners();

        // createBodyView is an overridable call from this constructor: it runs before any subclass
        // constructor body and field initializers, so a subclass may only keep views in fields
        // that have no initializer.
        body.addView(createBodyView(getContext()));
        setContentView(rootView);

        setOnCancelListener(cancelListener);
    }

    /**
     * Returns the view placed inside the body container; it is called once, from the constructor.
     */
    public abstract View createBodyView(Context context);
    /**
     * Value handed to whichever Callback2 fires; it is asked for again on each click or cancel.
     */
    public abstract <T> T getResult();

    private void bindButtonListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "263e87f1d8b0f195d2ef77e9a10fb6d0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "263e87f1d8b0f195d2ef77e9a10fb6d0", new Class[0], Void.TYPE);
            return;
        }
        // One listener serves all three buttons and tells them apart by object identity.
        View.OnClickListener listener = new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d91a287efce765fc35d76c100af44150", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d91a287efce765fc35d76c100af44150", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Only the listener of the clicked button gets the result; a button without a
                // listener still falls through to the dismissal step.
                if (v == rightButton) {
                    if (rightListener != null) {
                        rightListener.onResult(getResult());
                    }
                } else if (v == leftButton) {
                    if (leftListener != null) {
                        leftListener.onResult(getResult());
                    }
                } else if (v == middleButton) {
                    if (middleListener != null) {
                        middleListener.onResult(getResult());
                    }
                }

                // 左侧按钮总会关闭对话框
                if (dismissOnClick || v == leftButton) {
                    // With dismissOnClick true, as the constructor sets it, every click closes the
                    // dialog after the callback returns, so callbacks run while the dialog is
                    // still showing.
                    dismiss();
                }
            }
        };
        
        rightButton.setOnClickListener(listener);
        leftButton.setOnClickListener(listener);
        middleButton.setOnClickListener(listener);

        // Default labels; the middle button gets its text only through showMiddleButton.
        rightButton.setText(R.string.ok);
        leftButton.setText(R.string.cancel);
    }

    /**
     * Switches the footer to single-button mode: left and right are hidden, the middle button
     * shows stringId and its clicks go to listener. Hidden buttons keep their listeners, and
     * cancelling still reports to leftListener.
     */
    public void showMiddleButton(int stringId, final Callback2 listener) {
        if (PatchProxy.isSupport(new Object[]{stringId, listener}, this, changeQuickRedirect, false, "963d055986db4a52edee2527e95a6af8", 4611686018427387904L, new Class[]{Integer.TYPE, Callback2.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stringId, listener}, this, changeQuickRedirect, false, "963d055986db4a52edee2527e95a6af8", new Class[]{Integer.TYPE, Callback2.class}, Void.TYPE);
            return;
        }
        rightButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        middleButton.setVisibility(View.VISIBLE);
        middleButton.setText(stringId);
        this.middleListener = listener;
    }

    public void setHeaderVisible(boolean visible) {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false; otherwise the
        // header is shown, or removed from layout with GONE.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f4d66efe7d8aef5b9901c1f3ae4286c0", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f4d66efe7d8aef5b9901c1f3ae4286c0", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            header.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTitle(int resId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, "ad1070152a25a81eb7ec4499e237f064", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, "ad1070152a25a81eb7ec4499e237f064", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Resolves the resource and goes through setTitle(CharSequence), so both the window
            // title and the header text get updated.
            setTitle(getContext().getString(resId));
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "01d58b500890eca8e9ce55a56db6ac0b", 4611686018427387904L, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "01d58b500890eca8e9ce55a56db6ac0b", new Class[]{CharSequence.class}, Void.TYPE);
            return;
        }
        // Sets the window title and also the header TextView, because the custom layout shows its
        // own title view.
        super.setTitle(title);
        this.title.setText(title);
    }

    public void setRightButtonHighlight(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "299f48175bdb0cc4120d8be141ebcb98", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "299f48175bdb0cc4120d8be141ebcb98", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // true picks the highlight color and background, false restores the normal ones, so
        // calling with false undoes an earlier true.
        rightButton.setTextColor(enable ? getContext().getResources().getColor(R.color.dialog_text_title_highlight) : getContext().getResources().getColor(R.color.dialog_text_title));
        rightButton.setBackgroundResource(enable ? R.drawable.xml_background_dialog_button_highlight : R.drawable.xml_background_dialog_button);
    }

    public void setMiddleButtonHighlight(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "bbd2aba8ef5ead714705d959e53bbc17", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "bbd2aba8ef5ead714705d959e53bbc17", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        middleButton.setTextColor(enable ? getContext().getResources().getColor(R.color.dialog_text_title_highlight) : getContext().getResources().getColor(R.color.dialog_text_title));
        middleButton.setBackgroundResource(enable ? R.drawable.xml_background_dialog_button_highlight : R.drawable.xml_background_dialog_button);
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11e7d6f59b6692001c74a400291047d8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11e7d6f59b6692001c74a400291047d8", new Class[0], Void.TYPE);
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a050676a85e8b17daa5c10f96d789eea", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a050676a85e8b17daa5c10f96d789eea", new Class[0], Void.TYPE);
            return;
        }
        // Any exception from Dialog.dismiss is logged at info level and swallowed, so a failing
        // dismissal does not propagate into the click handler or the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
    }
}
