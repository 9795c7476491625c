package com.meituan.android.movie.tradebase.show.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Two-layer TransitionDrawable that runs its own fade, with state moving STARTING, then RUNNING,
 * then done; the first draw only records the start time.
 */
public class CrossFadeDrawable extends TransitionDrawable {
    public static ChangeQuickRedirect patchRedirect;

    private static final int TRANSITION_STARTING = 0;
    private static final int TRANSITION_RUNNING = 1;
    private static final int TRANSITION_NONE = 2;

    /**
     * Alpha runs from 0 to 255, the range Drawable.setAlpha takes.
     */
    private int startAlpha;
    private int endAlpha;
    private int currentAlpha;
    private int transitionDuration;
    private int duration;

    private boolean finished;

    private int state;
    private long startTime;

    private Drawable[] layers;

    /**
     * Creates a new transition drawable with the specified list of layers. At least
     * 2 layers are required for this drawable to work properly.
     *
     * @param layers The layers that will be stacked up to create a transition
     */
    public CrossFadeDrawable(Drawable[] layers) {
        super(layers);
        if (PatchProxy.isSupport(new Object[]{layers}, this, patchRedirect, false, "cd9f793bc4ed51d02c89a224798e0aee", 6917529027641081856L, new Class[]{Drawable[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{layers}, this, patchRedirect, false, "cd9f793bc4ed51d02c89a224798e0aee", new Class[]{Drawable[].class}, Void.TYPE);
        } else {
            // TRANSITION_NONE with alpha 0 means that until startTransition is called, draw shows
            // only layers[0].
            this.state = TRANSITION_NONE;
            this.currentAlpha = 0;
            this.layers = layers;
        }
    }

    /**
     * Begin the cross fade transition
     *
     * @param i The duration of the transition, in milliseconds
     */
    @Override
    public void startTransition(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "d42f5bf0ee81e3945126662a22f8ac1c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "d42f5bf0ee81e3945126662a22f8ac1c", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            startAlpha = 0;
            endAlpha = 255;
            currentAlpha = startAlpha;
            transitionDuration = i;
            // A duration of 0 makes the fraction infinite or NaN; infinite ends at once, while NaN
            // never finishes.
            duration = i;
            finished = false;
            state = TRANSITION_STARTING;
            invalidateSelf();
        }
    }

    /**
     * Draw the dynamic drawables.
     *
     * @param canvas to draw
     */
    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "5b12dbc991b494866c31cc8b988a2f09", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "5b12dbc991b494866c31cc8b988a2f09", new Class[]{Canvas.class}, Void.TYPE);
        } else {
            boolean done = true;

            switch (state) {
                case TRANSITION_STARTING:
                    // The clock starts on the first frame, not when the call is made, so a delay
                    // before drawing does not eat into the fade.
                    startTime = SystemClock.uptimeMillis();
                    done = false;
                    state = TRANSITION_RUNNING;
                    break;
                case TRANSITION_RUNNING:
                    if (startTime >= 0) {
                        // elapsed fraction of the transition, clamped to 1
                        float normalized = (float) (SystemClock.uptimeMillis() - startTime) / duration;
                        done = normalized >= 1.0f;
                        normalized = Math.min(normalized, 1.0f);
                        // For example, 150 ms into a 300 ms fade gives 0.5 * 255 = 127.
                        currentAlpha = (int) (normalized * (endAlpha - startAlpha) + startAlpha);
                    }
                    break;
            }

            final int alpha = currentAlpha;
            final boolean crossFade = isCrossFadeEnabled();

            // Once done, nothing calls invalidateSelf again, so the frame loop stops.
            if (done) {
                // the setAlpha() calls below trigger invalidation and redraw. If we're done, just draw
                // the appropriate drawable[s] and return
                if (!crossFade || alpha == 0) {
                    layers[0].draw(canvas);
                }
                // Drawn only at full alpha, so a transition that ends early draws layers[0] alone.
                if (alpha == 0xFF) {
                    layers[1].draw(canvas);
                }
                return;
            }

            // At alpha 0 the second layer would be invisible, so drawing it is skipped.
            if (alpha > 0) {
                // draw the second layer underneath
                final Drawable d = layers[1];
                d.setAlpha(255);
                d.draw(canvas);
                d.setAlpha(255);
            }

            // draw the first layer fading out on top
            final Drawable d = layers[0];
            if (crossFade) {
                d.setAlpha(0xFF - alpha);
            }
            d.draw(canvas);
            if (crossFade) {
                // Restored to opaque so later draws of the shared drawable are not left faded.
                d.setAlpha(0xFF);
            }
            if (!done) {
                invalidateSelf();
            }
        }
    }


}
