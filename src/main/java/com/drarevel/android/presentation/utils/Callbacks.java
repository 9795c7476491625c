/*
 * Groups listener interfaces; ToggleListener takes a success flag and a wished flag.
 */
package com.drarevel.android.presentation.utils;

public class Callbacks {
    public interface ToggleListener {
        void onToggled(boolean success, boolean wished);
    }
}
