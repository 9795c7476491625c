/*
 * Estimates the soft keyboard's height from how far the window's visible frame stops short of the
 * root view's bottom, on every global layout pass after register. Each pass compares the new
 * height with the last one and sends listeners a show, hide or change event only when it differs.
 * unregister stops the callbacks.
 */
package com.calrevex.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a root view's visible height and tells its listeners when the soft keyboard comes up,
 * goes down or changes height.
 */
public class SoftInputObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftInputListener {
        void onSoftInputShow(int height);

        void onSoftInputHide();

        void onSoftInputChanged(int height);
    }

    private final View rootView;
    private final List<SoftInputListener> listeners = new ArrayList<>();
    /**
     * The last height reported, 0 while hidden; each layout pass compares against it.
     */
    private int keyboardHeight;

    public SoftInputObserver(View rootView) {
        this.rootView = rootView;
    }

    public void register() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void unregister() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void addListener(SoftInputListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // For example, a 1920 px root with the visible frame ending at 1100 gives 820 px, which is
        // above 1920 / 6 = 320, so the keyboard counts as shown.
        int height = rootView.getRootView().getHeight() - visible.bottom;
        // Less than a sixth of the screen is taken as bars, not as a keyboard.
        boolean shown = height > rootView.getRootView().getHeight() / 6;
        int newHeight = shown ? height : 0;
        // Repeated layout passes in the same state send nothing.
        if (newHeight == keyboardHeight) {
            return;
        }
        int old = keyboardHeight;
        keyboardHeight = newHeight;
        // Iterates over a copy so that a listener can add listeners during its callback without a
        // ConcurrentModificationException.
        for (SoftInputListener listener : new ArrayList<>(listeners)) {
            // A change from 0 is a show, a change to 0 is a hide, and a change between two nonzero
            // heights is a resize.
            if (old == 0) {
                listener.onSoftInputShow(newHeight);
            } else if (newHeight == 0) {
                listener.onSoftInputHide();
            } else {
                listener.onSoftInputChanged(newHeight);
            }
        }
    }
}
