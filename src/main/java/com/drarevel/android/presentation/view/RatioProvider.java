/*
 * Interface with a single getRatio method that returns a float ratio to whoever asks for it.
 */
package com.drarevel.android.presentation.view;

public interface RatioProvider {
    float getRatio();
}
