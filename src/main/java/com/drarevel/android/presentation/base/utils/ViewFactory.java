/*
 * Declares one hook that builds a View from an inflater and its parent.
 */
package com.drarevel.android.presentation.base.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewFactory {
    View createView(LayoutInflater inflater, ViewGroup parent);
}
