/*
 * Shows a modal, untitled loading dialog whose message can be replaced or reset to the default
 * string. The message view is looked up only in onCreate, so every setter does nothing until the
 * dialog has been shown once.
 */
package com.calbefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.calbefen.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        this(context, R.style.AlertDialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, R.style.AlertDialog);
    }


    private TextView tvLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_dialog);
        setCanceledOnTouchOutside(false);
        tvLoadingView = (TextView) findViewById(R.id.tv_loading_view);

    }

    public void setText(int id) {
        // Calls made before the dialog is first shown are dropped, not queued, because the view is
        // still null.
        if (tvLoadingView != null) {
            tvLoadingView.setText(id);
        }
    }

    public void setText(String msg) {
        // Null or empty strings leave the current text unchanged, unlike the resource-id overload.
        if (!TextUtils.isEmpty(msg) && tvLoadingView != null) {
            tvLoadingView.setText(msg);
        }
    }

    /**
     * 恢复默认文子
     */
    public void restoreText() {
        if (tvLoadingView != null) {
            tvLoadingView.setText(R.string.progress_view_text);
        }
    }


}
