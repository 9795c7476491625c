/*
 * Keeps a running long total that grows by the what value of each Message handed to a Handler
 * bound to the main looper, and shares it through one lazily created instance. The handler built
 * in the constructor is the only writer of count, so every addition runs one after another on the
 * main thread, while getCount reads the total as it stands.
 */
package com.meituan.android.common.performance.statistics.traffic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description:  流量总计，每次发送自增
 *
 */
public class TrafficAccumulator {

    /**
     * Hot-patch hook: whenever PatchProxy.isSupport reports a patch for a method, the call goes to
     * accessDispatch and the method's own body below is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static volatile TrafficAccumulator instance;
    private Handler handler;
    private long count;

    public TrafficAccumulator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1e7d38b8c3cc4b1e1a86e270a933b301", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1e7d38b8c3cc4b1e1a86e270a933b301", new Class[0], Void.TYPE);
        } else {
            // Binding to Looper.getMainLooper() makes handleMessage run on the main thread
            // whichever thread constructed the object, so two additions never overlap.
            this.handler = new Handler(Looper.getMainLooper()) {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void handleMessage(Message message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "7cf0a28e30ee8142d737872d2460e738", 6917529027641081856L, new Class[]{Message.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "7cf0a28e30ee8142d737872d2460e738", new Class[]{Message.class}, Void.TYPE);
                    } else {
                        // Each message adds its what field, e.g. messages with what 300 and then
                        // 1200 take count from 0 to 1500. Because what is an int, one message adds
                        // at most Integer.MAX_VALUE, and a negative what lowers the total.
                        TrafficAccumulator.this.count += message.what;
                    }
                }
            };
        }
    }

    /**
     * Same double-checked locking as FpsMonitorEntry: the volatile field plus the second null check
     * inside the lock allow only one instance.
     */
    public static TrafficAccumulator getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "eb6f4cd083db476c91373be9688cd596", 6917529027641081856L, new Class[0], TrafficAccumulator.class)) {
            return (TrafficAccumulator) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "eb6f4cd083db476c91373be9688cd596", new Class[0], TrafficAccumulator.class);
        }
        if (instance == null) {
            synchronized (TrafficAccumulator.class) {
                if (instance == null) {
                    instance = new TrafficAccumulator();
                }
            }
        }
        return instance;
    }

    /**
     * Returns only what has already been handled; messages still waiting in the main queue are not
     * in the total yet, and no lock is taken for the read.
     */
    public long getCount() {
        return this.count;
    }
}
