/*
 * Runs a Runnable repeatedly on one Looper thread by sending itself one message code through a
 * Handler. post() starts or restarts the cycle with an immediate message. Each handled message
 * queues the next one delayMillis later, then runs the task, so the cycle continues until cancel()
 * removes the pending message. Configure with setTask and setDelay before calling post().
 */
package com.meituan.android.common.locate.megrez.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DelayedTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only message code used; cancel() and post() remove pending messages by this code, which
     * clears the whole cycle.
     */
    private static final int MSG_INTERVAL = 1;
    private Handler handler;
    private Runnable task;
    /**
     * Defaults to 0, so without setDelay every run is queued again with no delay.
     */
    private long delayMillis;

    public DelayedTask(){
        // Binds to the calling thread's Looper, so the task runs on the thread that built this
        // object. The redirect check below runs after the delegated constructor has already
        // created the handler.
        this(Looper.myLooper());
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "39385242c2fd65ef884cbbabaa4a6804",
                6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "39385242c2fd65ef884cbbabaa4a6804", new Class[0],
                    Void.TYPE);
        }
    }

    public DelayedTask(Looper looper){
        // When PatchProxy.isSupport reports a redirect, accessDispatch handles the call and the
        // return skips the original body; every method here follows this pattern.
        if (PatchProxy.isSupport(new Object[]{looper}, this, changeQuickRedirect,
                false, "06aca34e7747b868c82cbea91b10ae03",
                6917529027641081856L, new Class[]{Looper.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{looper}, this,
                    changeQuickRedirect, false, "06aca34e7747b868c82cbea91b10ae03",
                    new Class[]{Looper.class}, Void.TYPE);
            return;
        }
        handler = new Handler(looper){
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg){
                if (PatchProxy.isSupport(new Object[]{msg}, this,
                        changeQuickRedirect, false, "17261475d84406818e6e6f07898d17b6",
                        4611686018427387904L, new Class[]{Message.class},
                        Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{msg}, this,
                            changeQuickRedirect, false, "17261475d84406818e6e6f07898d17b6",
                            new Class[]{Message.class}, Void.TYPE);
                    return;
                }
                switch (msg.what){
                    case MSG_INTERVAL:
                        // The next run is queued before the task runs. A task that calls cancel()
                        // therefore removes that queued message and stops the cycle, and a task
                        // that throws still runs again.
                        DelayedTask.this.postDelayed();
                        try{
                            task.run();
                        }catch(Throwable t){
                            MegrezLogger.log(t.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public DelayedTask setTask(Runnable r){
        this.task = r;
        return DelayedTask.this;
    }

    /**
     * The value is read each time the next run is queued, so a change applies from the following
     * cycle. With 1000, runs fall at roughly 0, 1000 and 2000 ms after post().
     */
    public DelayedTask setDelay(long delayMillis){
        if (PatchProxy.isSupport(new Object[]{new Long(delayMillis)}, this,
                changeQuickRedirect, false, "d0ecc84d79ce7593c45002d3b53d64c4",
                4611686018427387904L, new Class[]{Long.TYPE},
                DelayedTask.class)) {
            return (DelayedTask) PatchProxy.accessDispatch(new Object[]{Long.valueOf(delayMillis)}, this, changeQuickRedirect, false, "d0ecc84d79ce7593c45002d3b53d64c4", new Class[]{Long.TYPE}, DelayedTask.class);
        }
        this.delayMillis = delayMillis;

        return DelayedTask.this;
    }

    public void cancel(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "6af6fe4c2ae06ae8f8f3343f513775c6",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "6af6fe4c2ae06ae8f8f3343f513775c6", new Class[0],
                    Void.TYPE);
            return;
        }
        // Removes only the single pending message; a task already running finishes.
        handler.removeMessages(MSG_INTERVAL);
    }

    public void post(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "44d4055e49f680ee9276948c7b018eaa",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "44d4055e49f680ee9276948c7b018eaa", new Class[0],
                    Void.TYPE);
            return;
        }
        // Clearing the pending message first keeps a second post() from starting a second,
        // parallel cycle.
        if(handler.hasMessages(MSG_INTERVAL)){
            handler.removeMessages(MSG_INTERVAL);
        }
        // A delay of 0 runs the task on the looper's next turn, not inside post().
        handler.sendEmptyMessageDelayed(MSG_INTERVAL, 0);
    }

    private void postDelayed(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "eb0a8d28a01eaf210a5fa01345450b60",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "eb0a8d28a01eaf210a5fa01345450b60", new Class[0],
                    Void.TYPE);
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_INTERVAL, delayMillis);
    }

}
