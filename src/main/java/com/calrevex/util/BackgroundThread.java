/*
 * Runs posted tasks one at a time, in posting order, on a single background looper thread named
 * YPBackgroundThread that starts lazily. post takes the class lock, lets ensureStarted start the
 * thread and build its Handler on first use, then queues the runnable on that Handler.
 */
package com.calrevex.util;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BackgroundThread extends HandlerThread {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static BackgroundThread instance;
	/**
	 * Bound to the background thread's looper; null until ensureStarted runs for the first time.
	 */
	private static Handler handler;
	
	public BackgroundThread() {
		super("YPBackgroundThread", android.os.Process.THREAD_PRIORITY_DEFAULT);
        // No return follows the dispatch, so the rest of the constructor runs either way; super
        // has already named the thread and set its priority.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dafbb305efb0dad14cabbcb4cdc3a52a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dafbb305efb0dad14cabbcb4cdc3a52a", new Class[0], Void.TYPE);
        }
	}
	
	private static void ensureStarted(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "db22750543f5215ae7fa81d3e92bd039", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "db22750543f5215ae7fa81d3e92bd039", new Class[0], Void.TYPE);
            return;
        }
		if(instance == null) {
			instance = new BackgroundThread();
			instance.start();
			// getLooper blocks until the started thread has prepared its looper, which is why
			// start must come first.
			handler = new Handler(instance.getLooper());
		}
	}
	
	public static void post(Runnable runnable){
        if (PatchProxy.isSupport(new Object[]{runnable}, null, changeQuickRedirect, true, "dfe8fb6cac7888b142f1159b79554dab", 4611686018427387904L, new Class[]{Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, null, changeQuickRedirect, true, "dfe8fb6cac7888b142f1159b79554dab", new Class[]{Runnable.class}, Void.TYPE);
            return;
        }
		// Holding the lock makes the null check in ensureStarted and the handler use one step, so
		// two first posts at once start only one thread.
		synchronized (BackgroundThread.class) {
			ensureStarted();
			handler.post(runnable);
		}
	}

}
