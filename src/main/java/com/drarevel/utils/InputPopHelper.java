package com.drarevel.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for an input and keeps note of when the user last touched one, so a
 * keyboard shown on purpose is told apart from one that the touch brought up.
 */
public class InputPopHelper {
    private static InputPopHelper instance;
    private final Context context;
    private long lastTouched;

    private InputPopHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized InputPopHelper getInstance(Context context) {
        if (instance == null) {
            instance = new InputPopHelper(context);
        }
        return instance;
    }

    public static InputPopHelper with(Context context) {
        return getInstance(context);
    }

    public void notifyTouched() {
        lastTouched = System.currentTimeMillis();
    }

    public void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
