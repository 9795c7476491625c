/*
 * The layout is set in onCreate, and only then are the two buttons wired. The callback is read
 * when the button is tapped, so setCallback may be called before or after the dialog is shown.
 */
package com.calbefen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calbefen.R;

/**
 * Asks whether to save the picture being previewed: "save" tells the callback, "cancel" closes.
 */
public class SavePicDialog extends Dialog {

    public interface SaveClick {
        void onSavePicClick();
    }

    private SaveClick mCallback;

    public SavePicDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setCallback(SaveClick callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_pic);
        findViewById(R.id.save_pic_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving leaves the dialog open; closing it is left to the callback.
                if (mCallback != null) {
                    mCallback.onSavePicClick();
                }
            }
        });
        findViewById(R.id.save_pic_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so any cancel listener on the dialog is told as
                // well.
                cancel();
            }
        });
    }
}
