/*
 * Shows a text message with a single middle button whose callback receives this dialog itself as
 * the result. The constructor switches the inherited footer to middle-only mode, setMessage fills
 * the body text, and show highlights the buttons before displaying.
 */
package com.calrevex.base.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calrevex.base.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 简单文字对话框
 */
public class TextPopupDialog extends PopupDialog{
    /**
     * Separate redirect slot for this class's own PatchProxy checks; the inherited
     * changeQuickRedirect stays with PopupDialog's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect3;
    /**
     * Assigned in createBodyView during the superclass constructor; it must stay without an
     * initializer, or that assignment would be overwritten with null.
     */
    private TextView bodyText;

    public TextPopupDialog(Context context, int stringId, Callback2<TextPopupDialog> cb) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(stringId), cb}, this, changeQuickRedirect3, false, "35780595c41233228e737ab56a45f7f7", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE, Callback2.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(stringId), cb}, this, changeQuickRedirect3, false, "35780595c41233228e737ab56a45f7f7", new Class[]{Context.class, Integer.TYPE, Callback2.class}, Void.TYPE);
        } else {
            // Runs after the superclass has built the layout, so the middle button already exists
            // here.
            showMiddleButton(stringId, cb);
        }
    }

    public TextPopupDialog getDialog() {
        return this;
    }

    @Override
    public View createBodyView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect3, false, "e5517a7eb45bc8e34f5f617b856f6bdb", 4611686018427387904L, new Class[]{Context.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect3, false, "e5517a7eb45bc8e34f5f617b856f6bdb", new Class[]{Context.class}, View.class);
        }
        View v = View.inflate(context, R.layout.layout_common_dialog_body, null);
        bodyText = (TextView) v.findViewById(R.id.tv_common_dialog_body);
        return v;
    }

    @Override
    public Object getResult() {
        // The result is the dialog itself, so cb receives this same TextPopupDialog.
        return getDialog();
    }

    public void setMessage(CharSequence message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect3, false, "fa68b1afda9ad88072cd1aafa0a9010d", 4611686018427387904L, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect3, false, "fa68b1afda9ad88072cd1aafa0a9010d", new Class[]{CharSequence.class}, Void.TYPE);
        } else {
            // bodyText is assigned by createBodyView during construction, so the message can be
            // set before show.
            bodyText.setText(message);
        }
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "a9fbbc389595cda5df55a90c10af2e5d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "a9fbbc389595cda5df55a90c10af2e5d", new Class[0], Void.TYPE);
            return;
        }
        // Highlighting is reapplied on every show; the right button is styled as well, even though
        // showMiddleButton hid it.
        setRightButtonHighlight(true);
        setMiddleButtonHighlight(true);
        super.show();
    }
}
