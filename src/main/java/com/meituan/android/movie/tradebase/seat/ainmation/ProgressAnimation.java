/*
 * Base for time-driven animations whose progress runs from 0 to 1. start resets the clock, calls
 * onStart and registers with the shared AnimationHandler. On each tick the handler sets progress
 * and calls onUpdate, then calls onFinish once the duration has elapsed. stop unregisters the
 * animation and marks it finished without a callback. Subclasses supply the three callbacks.
 */
package com.meituan.android.movie.tradebase.seat.ainmation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ProgressAnimation {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Length in milliseconds, compared against differences of System.currentTimeMillis; 500 unless
     * setDuration changes it.
     */
    private double duration;
    /**
     * -1 before the first start, 0 right after start, then between 0 and 1 as ticks arrive, and 1
     * after finishing or stop.
     */
    private double progress;
    /**
     * Wall-clock milliseconds at the last start, held as a double; 0 until start is called.
     */
    private double startTime;

    /**
     * Called by the handler in the tick where progress reaches 1.0; stop ends an animation without
     * calling it.
     */
    public abstract void onFinish();

    public abstract void onStart();

    /**
     * Receives progress between 0 and 1, equal to elapsed time divided by duration.
     */
    public abstract void onUpdate(double d);

    public ProgressAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7f3dc77ad985586fbf568084885de32",  6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7f3dc77ad985586fbf568084885de32", new Class[0], Void.TYPE);
            return;
        }
        this.duration = 500.0d;
        this.progress = -1.0d;
    }

    public double getStartTime() {
        return this.startTime;
    }

    public double getDuration() {
        return this.duration;
    }

    /**
     * A new duration reaches a running animation on its next tick, since each tick reads
     * getDuration afresh.
     */
    public void setDuration(double duration) {
        if (PatchProxy.isSupport(new Object[]{new Double(duration)}, this, changeQuickRedirect, false, "e1ee47163d6f27abc441c5d924ccddda",  4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(duration)}, this, changeQuickRedirect, false, "e1ee47163d6f27abc441c5d924ccddda", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            this.duration = duration;
        }
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f27e42e0981d7af71a52219cdde60c9",  4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f27e42e0981d7af71a52219cdde60c9", new Class[0], Void.TYPE);
            return;
        }
        // Stopping first removes any earlier registration, so restarting a running animation
        // resets its clock instead of adding it to the handler twice.
        stop();
        this.progress = 0.0d;
        this.startTime = (double) System.currentTimeMillis();
        onStart();
        // Registration comes last, so onStart runs before the first onUpdate, which arrives one
        // frame interval later.
        AnimationHandler.getInstance().addAnimation(this);
    }

    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abaee92a9bc56f0d64dff53be96c8d4e",  4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abaee92a9bc56f0d64dff53be96c8d4e", new Class[0], Void.TYPE);
            return;
        }
        AnimationHandler.getInstance().removeAnimation(this);
        // Marks the animation finished for isFinished without calling onFinish.
        this.progress = 1.0d;
    }

    /**
     * False only while progress is at least 0 and below 1, that is, between start and the
     * finishing tick or stop.
     */
    public boolean isFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f306350b3d1a7609928e9e107f28eab6",  4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f306350b3d1a7609928e9e107f28eab6", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // -1 means the animation was never started
        return this.progress >= 1.0d || this.progress == -1.0d;
    }

    /**
     * The handler calls this on every tick before onUpdate, so a value set from outside is
     * overwritten on the next tick.
     */
    public void setProgress(double progress) {
        if (PatchProxy.isSupport(new Object[]{new Double(progress)}, this, changeQuickRedirect, false, "85c48bc8cdb8d4208eeaef962fbc2311",  4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(progress)}, this, changeQuickRedirect, false, "85c48bc8cdb8d4208eeaef962fbc2311", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            this.progress = progress;
        }
    }
}
