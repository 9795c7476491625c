/*
 * Drives registered ProgressAnimation objects from a single message loop. addAnimation registers
 * an animation and schedules a message with what 1 after frameInterval milliseconds. Each
 * handleMessage then computes elapsed-time progress for every registered animation, calls its
 * update and finish callbacks, and drops finished ones. It reschedules itself while any animation
 * is still running. removeAnimation unregisters one animation and cancels pending ticks once the
 * list is empty. ProgressAnimation.start and stop are the callers that add and remove, so the
 * animations list is the state the two classes share.
 */
package com.meituan.android.movie.tradebase.seat.ainmation;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class AnimationHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lazily created shared handler; ProgressAnimation.start and stop reach the loop through it.
     */
    private static AnimationHandler instance;
    /**
     * Animations ticked on each message; an animation stays here until a tick reports it finished
     * or removeAnimation takes it out.
     */
    private ArrayList<ProgressAnimation> animations;
    /**
     * Delay in milliseconds between ticks; 15 ms gives about 66 ticks per second.
     */
    private int frameInterval;

    static {
        if (PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,true,"6f94aafec530553b762315ae205a200b",4611686018427387904L,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],null,changeQuickRedirect,true,"6f94aafec530553b762315ae205a200b",new Class[0],Void.TYPE);
        }else{
            instance=null;
        }
    }

    /**
     * Handler's no-argument constructor binds to the Looper of the constructing thread, so every
     * tick and every animation callback runs on that thread.
     */
    public AnimationHandler() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"0fda0938e56070cf6ae0cd191e7b95f2",6917529027641081856L,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"0fda0938e56070cf6ae0cd191e7b95f2",new Class[0],Void.TYPE);
            return;
        }
        this.frameInterval = 15;
        this.animations = new ArrayList();
    }

    public static AnimationHandler getInstance() {
        if (PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,true,"bad7542672d9715611f66b7b5f968d3a",4611686018427387904L,new Class[0],AnimationHandler.class)){
            return (AnimationHandler)PatchProxy.accessDispatch(new Object[0],null,changeQuickRedirect,true,"bad7542672d9715611f66b7b5f968d3a",new Class[0],AnimationHandler.class);
        }else{
            // Created on first use, so the thread that first calls getInstance decides which
            // Looper runs all animations.
            if (instance == null) {
                instance = new AnimationHandler();
            }
            return instance;
        }
    }

    public void addAnimation(ProgressAnimation progressAnimation) {
        if (PatchProxy.isSupport(new Object[]{progressAnimation},this,changeQuickRedirect,false,"3dfc8098fbe006448998344167be8f04",4611686018427387904L,new Class[]{ProgressAnimation.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{progressAnimation},this,changeQuickRedirect,false,"3dfc8098fbe006448998344167be8f04",new Class[]{ProgressAnimation.class},Void.TYPE);
        }else{
            this.animations.add(progressAnimation);
            // A tick is scheduled on every add, even when one is already pending.
            sendEmptyMessageDelayed(1, this.frameInterval);
        }
    }

    public void removeAnimation(ProgressAnimation progressAnimation) {
        if (PatchProxy.isSupport(new Object[]{progressAnimation},this,changeQuickRedirect,false,"e374ddfd54b9c9c66409e54aa22619fa",4611686018427387904L,new Class[]{ProgressAnimation.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{progressAnimation},this,changeQuickRedirect,false,"e374ddfd54b9c9c66409e54aa22619fa",new Class[]{ProgressAnimation.class},Void.TYPE);
        }else{
            this.animations.remove(progressAnimation);
            // Pending ticks are cancelled only once nothing is left to animate; while other
            // animations remain registered the loop keeps going.
            if (this.animations.size() == 0 && hasMessages(1)) {
                removeMessages(1);
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (PatchProxy.isSupport(new Object[]{message},this,changeQuickRedirect,false,"29f0ca4830f76acfb58047357d634a0b",4611686018427387904L,new Class[]{Message.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{message},this,changeQuickRedirect,false,"29f0ca4830f76acfb58047357d634a0b",new Class[]{Message.class},Void.TYPE);
            return;
        }
        // Becomes true as soon as any animation reports that it has not finished this tick.
        boolean hasRunning = false;
        // Finished animations are collected here and removed after the loop, because removing from
        // animations while iterating it would throw ConcurrentModificationException.
        Collection arrayList = new ArrayList();
        Iterator it = this.animations.iterator();
        while (it.hasNext()) {
            ProgressAnimation progressAnimation = (ProgressAnimation) it.next();
            boolean updateAnimation = updateAnimation(progressAnimation);
            // Equivalent to hasRunning |= !updateAnimation; for example, results true then false
            // leave hasRunning true, so another tick follows.
            if (!(hasRunning || updateAnimation)) {
                hasRunning = true;
            }
            if (updateAnimation) {
                arrayList.add(progressAnimation);
            }
        }
        // keep ticking while any animation is still running
        if (hasRunning) {
            sendEmptyMessageDelayed(1, this.frameInterval);
        } else if (hasMessages(1)) {
            // When every animation finished this tick, any leftover pending tick is dropped so the
            // loop stops until the next addAnimation.
            removeMessages(1);
        }
        // Removal happens after rescheduling; a finished animation has already received
        // onUpdate(1.0) and onFinish this tick, so it is never updated again.
        this.animations.removeAll(arrayList);
    }

    /**
     * Computes one animation's progress from wall-clock time, stores it and fires its callbacks;
     * returns true once the full duration has elapsed.
     */
    private boolean updateAnimation(ProgressAnimation progressAnimation) {
        if (PatchProxy.isSupport(new Object[]{progressAnimation},this,changeQuickRedirect,false,"7f4aa1081dc264f2b3850fcbbdd39ca6",4611686018427387904L,new Class[]{ProgressAnimation.class},Boolean.TYPE)){
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{progressAnimation},this,changeQuickRedirect,false,"7f4aa1081dc264f2b3850fcbbdd39ca6",new Class[]{ProgressAnimation.class},Boolean.TYPE)).booleanValue();
        }else{
            // Elapsed time is clamped to the duration. For example, with start 1000 and duration
            // 500, a time of 1200 gives elapsed 200 and progress 0.4. A time of 1600 clamps
            // elapsed to 500, so finished is true and progress is 1.0.
            double elapsed = Math.min(((double) System.currentTimeMillis()) - progressAnimation.getStartTime(), progressAnimation.getDuration());
            boolean finished = elapsed >= progressAnimation.getDuration();
            double progress;
            // With duration 0, elapsed clamps to 0 and finished is already true, so the division
            // is skipped and progress is 1.0 on the first tick.
            if (finished) {
                progress = 1.0d;
            } else {
                progress = elapsed / progressAnimation.getDuration();
            }
            // Progress is stored before onUpdate, so isFinished inside the callback sees the new
            // value; onFinish follows the final onUpdate(1.0).
            progressAnimation.setProgress(progress);
            progressAnimation.onUpdate(progress);
            if (finished) {
                progressAnimation.onFinish();
            }
            return finished;
        }
    }
}
