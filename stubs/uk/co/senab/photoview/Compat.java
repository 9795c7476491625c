// Stand-in for the PhotoView library (uk.co.senab.photoview 1.x, not on Maven Central): runs a
// step on the next animation frame.
package uk.co.senab.photoview;

import android.view.View;

public class Compat {
    public static void postOnAnimation(View view, Runnable runnable) {
        // Calls postOnAnimation directly, with no pre-API-16 fallback as PhotoView has.
        view.postOnAnimation(runnable);
    }
}
