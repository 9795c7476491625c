/*
 * Shows a fixed base text followed by a cycling run of dots: one, two, three, then none. nextFrame
 * renders the current step, advances dotStep and posts loopRunnable on the view's Handler 600 ms
 * later. stopLoop removes any pending post of it, and detaching from the window calls stopLoop.
 * The base text is read once, in setup, while the view is built, so text set later is replaced by
 * the next frame.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePointsLoopView extends TextView {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * The step to render next: 0 to 2 add one to three dots, and any other value shows the base
     * text alone.
     */
    public int dotStep;
    /**
     * Captured at construction, including any text from XML attributes that the TextView
     * constructor applied.
     */
    private String baseText;
    public Runnable loopRunnable;
    /**
     * Created in setup on the constructing thread, so its posts run on that thread's Looper.
     */
    public Handler handler;

    // Constructor
    public MoviePointsLoopView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "f128136b5c2f08e6a6549d48727e2507", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "f128136b5c2f08e6a6549d48727e2507", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        dotStep = 0;
        baseText = "";
        // setup replaces the empty baseText with the current text straight away.
        setup();
    }

    public MoviePointsLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "a3161e3653d6d66763c5496c60d4fef7", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "a3161e3653d6d66763c5496c60d4fef7", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        dotStep = 0;
        baseText = "";
        setup();
    }


    public MoviePointsLoopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, patchRedirect, false, "ad5bebf5be821ff7d8b137b2cb6d2440", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, patchRedirect, false, "ad5bebf5be821ff7d8b137b2cb6d2440", new Class[]{Context.class, AttributeSet.class, int.class}, Void.TYPE);
            return;
        }
        dotStep = 0;
        baseText = "";
        setup();
    }

    public void stopLoop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "02e494449b8eabb61423f284d3abbbec", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "02e494449b8eabb61423f284d3abbbec", new Class[0], Void.TYPE);
            return;
        }
        // handler is a public field and stays null if setup never ran, as when the constructor
        // body is redirected by PatchProxy.
        if (this.handler != null) {
            this.handler.removeCallbacks(loopRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // this function can be treated as cleanup
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "df100edd63c132875533e8ab97dad273", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "df100edd63c132875533e8ab97dad273", new Class[0], Void.TYPE);
            return;
        }
        // Removes the pending post before the view leaves the window, so no frame updates a
        // detached view.
        stopLoop();
        super.onDetachedFromWindow();
    }

    private void setup() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "da95818d82a9265345126fdcef1287f4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "da95818d82a9265345126fdcef1287f4", new Class[0], Void.TYPE);
        } else {
            // getText() here returns whatever the TextView constructor set, such as text from XML.
            this.baseText = this.getText().toString();
            final int defaultWidth = 150;
            // At construction the view has not been laid out, so getWidth() is 0 and the width is
            // fixed at 150 pixels.
            this.setWidth(this.getWidth() + defaultWidth);

            handler = new Handler();
            loopRunnable = MoviePointsLoopRunnable.create(this);
        }
    }

    // Advances the dot animation one step and schedules the next step
    public static void nextFrame(final MoviePointsLoopView loopView) {
        // The method is static, so PatchProxy gets a null receiver and true for the static flag.
        if (PatchProxy.isSupport(new Object[]{loopView}, null, patchRedirect, true, "659e990ca7194f5334b8f230836b1911", 4611686018427387904L, new Class[]{MoviePointsLoopView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loopView}, null, patchRedirect, true, "659e990ca7194f5334b8f230836b1911", new Class[]{MoviePointsLoopView.class}, Void.TYPE);
        } else {
            final int maximumDots = 3;
            // Wraps the counter over four values: after step 3 it becomes 4, and 4 % 4 returns it
            // to 0, giving ".", "..", "...", then the base text, over and over.
            loopView.dotStep = loopView.dotStep % (maximumDots + 1);
            loopView.updateText();
            // Incremented after rendering, so the next frame shows the following step.
            loopView.dotStep++;
            if (loopView.handler != null) {
                final long loopInterval = 600;
                // Schedules loopRunnable 600 ms later; stopLoop removes it if it has not run yet.
                loopView.handler.postDelayed(loopView.loopRunnable, loopInterval);
            }
        }
    }

    private void updateText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9b0588acf015e725a19a5673b010c235", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9b0588acf015e725a19a5673b010c235", new Class[0], Void.TYPE);
            return;
        }
        switch (dotStep) {
            case 0:
                this.setText(baseText + ".");
                break;
            case 1:
                this.setText(baseText + "..");
                break;
            case 2:
                this.setText(baseText + "...");
                break;
            // Reached for dotStep 3, which shows the base text with no dots.
            default:
                this.setText(baseText);
                break;
        }
    }
}
