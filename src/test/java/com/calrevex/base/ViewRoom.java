/*
 * Assertion helper for Robolectric tests: after draining the main looper, it checks that each
 * given view exists under a root and has a laid-out width and height above zero.
 */
package com.calrevex.base;

import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Whether the views that a job reads or taps have room on the laid-out screen, as a user sees them.
 */
public final class ViewRoom {
    private ViewRoom() {
    }

    /** Each view under the root, found by its id, is laid out wider and taller than nothing. */
    public static void assertRoom(View root, int... ids) {
        // Runs the main looper's queued tasks first, so a layout that was posted has happened
        // before any size is read.
        ShadowLooper.idleMainLooper();
        for (int id : ids) {
            View view = root.findViewById(id);
            // The id's resource entry name labels both assertions, so a failure names the view
            // rather than a number.
            String name = root.getResources().getResourceEntryName(id);
            assertNotNull(name, view);
            assertTrue(name + " has room: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        }
    }
}
