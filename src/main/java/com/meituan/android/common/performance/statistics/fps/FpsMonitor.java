/*
 * Drives a per-frame callback from the main-thread Choreographer to a single FrameListener. The
 * constructor prepares the choreographer and callback only on API 16 and later and only when it
 * runs on the main looper, and it sets ready when both exist. start then registers the first
 * listener and posts the callback. Each doFrame passes the frame time on and re-posts itself while
 * a listener is set. release ends the loop and drops the shared instance.
 */
package com.meituan.android.common.performance.statistics.fps;

import android.os.Build;
import android.os.Looper;
import android.view.Choreographer;

import com.meituan.android.common.performance.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FpsMonitor {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully constructed
     * monitor across threads.
     */
    private static volatile FpsMonitor instance;
    private FrameListener listener;
    private Choreographer choreographer;
    private Choreographer.FrameCallback frameCallback;
    private boolean ready; // 初始化是否完成

    public FpsMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f088463af69bfd606e71f7a0d9a89ba5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f088463af69bfd606e71f7a0d9a89ba5", new Class[0], Void.TYPE);
            return;
        }
        // Stays false below API 16 or when the monitor is constructed off the main thread; nothing
        // resets it later, so start on such a monitor does nothing.
        ready = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setupChoreographer();
        }
    }

    public static FpsMonitor getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "eae9cde21f71286e12306c0d2b6de119", 6917529027641081856L, new Class[0], FpsMonitor.class)) {
            return (FpsMonitor) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "eae9cde21f71286e12306c0d2b6de119", new Class[0], FpsMonitor.class);
        }
        if (instance == null) {
            synchronized (FpsMonitor.class) {
                if (instance == null) {
                    instance = new FpsMonitor();
                }
            }
        }
        return instance;
    }

    private void setupChoreographer() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a8930b29bcc10150b66a1d9c8586e9ca", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a8930b29bcc10150b66a1d9c8586e9ca", new Class[0], Void.TYPE);
            return;
        }
        //必须在主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                // Choreographer.getInstance is per thread and needs a looper, hence the
                // main-looper check above; any failure here is logged and leaves ready false.
                choreographer = Choreographer.getInstance();
                frameCallback = new Choreographer.FrameCallback() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public void doFrame(long frameTimeNanos) {
                        if (PatchProxy.isSupport(new Object[]{new Long(frameTimeNanos)}, this, patchRedirect, false, "1b03a6d35b1047caeb88780114fc7d2b", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Long(frameTimeNanos)}, this, patchRedirect, false, "1b03a6d35b1047caeb88780114fc7d2b", new Class[]{Long.TYPE}, Void.TYPE);
                        } else {
                            // The frame time goes to the listener first and the callback is
                            // re-posted after; once listener is null the callback is not re-posted
                            // and the loop ends.
                            if (listener != null) {
                                listener.onFrame(frameTimeNanos);
                                choreographer.postFrameCallback(frameCallback);
                            }
                        }
                    }
                };
            } catch (Throwable e) {
                LogUtils.logError(FpsMonitor.class.getSimpleName(), e.toString());
            }
            if (choreographer != null && frameCallback != null) {
                ready = true;
            }
        }
    }

    public void start(FrameListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "9621c35fc7eee842f480d914cc78bc2c", 6917529027641081856L, new Class[]{FrameListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "9621c35fc7eee842f480d914cc78bc2c", new Class[]{FrameListener.class}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            registerListener(listener);
        }
    }

    private void registerListener(FrameListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "010aa6ff798bf7ac94bf1abd2d741e40", 6917529027641081856L, new Class[]{FrameListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "010aa6ff798bf7ac94bf1abd2d741e40", new Class[]{FrameListener.class}, Void.TYPE);
        } else if (ready && this.listener == null) {
            this.listener = listener;
            if (frameCallback != null) {
                choreographer.postFrameCallback(frameCallback);
            }
        }
    }

    /**
     * Clearing listener and removing the pending callback stops the loop. The next getInstance() builds a new
     * monitor, which must be set up on the main thread again.
     */
    public void release() {
        listener = null;
        // A callback may already be queued, so it is removed here; because listener was cleared
        // first, a callback that still runs will not re-post.
        if (choreographer != null && frameCallback != null) {
            choreographer.removeFrameCallback(frameCallback);
        }
        instance = null;
    }

    public interface FrameListener {
        /**
         * Receives the Choreographer frame time in nanoseconds, on the main thread where the
         * callback was posted.
         */
        public void onFrame(long frameTimeNanos);
    }
}
