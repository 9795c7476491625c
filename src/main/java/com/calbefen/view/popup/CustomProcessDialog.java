/*
 * Shows a dialog built from the dialog_custom_process layout. The message view is looked up once
 * in the constructor, then setContentMessage fills it in.
 */
package com.calbefen.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calbefen.R;

/**
 * A loading dialog: a spinner and an optional line of text under it.
 */
public class CustomProcessDialog extends Dialog {

    private final TextView mMessage;

    public CustomProcessDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_custom_process);
        // The layout must contain custom_process_message; the view is found once and kept.
        mMessage = (TextView) findViewById(R.id.custom_process_message);
    }

    public void setContentMessage(String message) {
        mMessage.setText(message);
        // A null or empty message hides the line, so only the spinner shows.
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
