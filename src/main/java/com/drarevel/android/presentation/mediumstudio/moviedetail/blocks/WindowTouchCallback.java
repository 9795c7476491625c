/*
 * Callback that takes a view, its window layout parameters and a pin flag, and returns a boolean.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.view.View;
import android.view.WindowManager;

public interface WindowTouchCallback {
    boolean onTouchWindow(View view, WindowManager.LayoutParams params, boolean pin);
}
