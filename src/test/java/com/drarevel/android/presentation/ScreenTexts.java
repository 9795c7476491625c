/*
 * Helpers for screen tests that walk a view tree. waitFor polls until a given text shows. tap
 * finds a visible text and clicks the nearest ancestor that listens. Both lay out list views on
 * the way so that their rows exist.
 */
package com.drarevel.android.presentation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the texts that a screen shows, running the main looper while the screen's network loads
 * (on the io threads) come back, and taps them.
 */
public final class ScreenTexts {
    private ScreenTexts() {
    }

    /**
     * Runs at most 100 rounds of 50 ms, about five seconds. Each round idles the main looper and
     * collects again. The last collection is returned whether or not the text appeared, so callers
     * still assert on it.
     */
    public static List<String> waitFor(View root, String expected) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            texts.clear();
            collect(root, texts);
            if (texts.contains(expected)) {
                break;
            }
            Thread.sleep(50);
        }
        return texts;
    }

    /**
     * Taps the text as a user would (the click goes to the nearest view that takes it) and gives
     * the page that the tap starts, if any.
     */
    public static Intent tap(View root, String text) {
        View view = find(root, text);
        // Climbs to the first view with a click listener; if none has one, the loop stops at the
        // root and clicks it.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Gives the next started activity not yet read from the application, or null if there is
        // none.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first search that skips invisible subtrees; the first match in child order wins.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        layOutList(view);
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void layOutList(View view) {
        // Measuring at exactly 720 by 4000 pixels lets the list lay out as many rows as fit in
        // that box.
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            // lists lay out their rows only when they are laid out themselves
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 720, 4000);
        }
    }

    private static void collect(View view, List<String> out) {
        layOutList(view);
        // Unlike find, collect walks into invisible groups and skips only the invisible text views
        // themselves.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
