/*
 * Connects the base manager's Handler to BaseStateManager.dispatchMessage. It holds the manager
 * that owns the handler, so each queued message is resolved against that manager's state map.
 */
package com.calbefen.stateasync;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StateMessageCallback implements Handler.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BaseStateManager manager;

    public StateMessageCallback(BaseStateManager manager) {
        this.manager = manager;
    }

    /**
     * Called from the BaseStateManager constructor, so it receives a manager that is still being
     * built.
     */
    public static Handler.Callback create(BaseStateManager manager) {
        return (Handler.Callback) (PatchProxy.isSupport(new Object[]{manager}, (Object) null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{BaseStateManager.class}, Handler.Callback.class) ? (Handler.Callback) PatchProxy.accessDispatch(new Object[]{manager}, (Object) null, changeQuickRedirect, true, "", new Class[]{BaseStateManager.class}, Handler.Callback.class) : new StateMessageCallback(manager));
    }

    @Override
    public boolean handleMessage(Message message) {
        // The boolean from dispatchMessage goes back to the Handler, which also runs its own
        // handleMessage when the value is false.
        return PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Message.class}, Boolean.TYPE) ? (Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "", new Class[]{Message.class}, Boolean.TYPE) : BaseStateManager.dispatchMessage(this.manager, message);
    }
}
