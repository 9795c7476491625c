package com.calbefen.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of the show screens whose buttons report to listeners.
 */
public abstract class BaseDialog extends Dialog {
    /** Told of a tap on a button; the argument is the dialog. */
    public interface OnButtonClickListener {
        void onClick(Object dialog);
    }

    protected BaseDialog(Context context) {
        super(context);
    }
}
