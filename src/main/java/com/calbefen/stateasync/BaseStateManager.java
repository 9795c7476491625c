/*
 * Base for managers that keep per-id state objects in a map and react to main-thread messages
 * naming one of them. The constructor builds the map and a handler whose callback routes each
 * message to dispatchMessage. dispatchMessage finds the matching state and passes it to the
 * subclass's onStateChanged. onAdd and onRemove do nothing here and are meant for subclasses to
 * override.
 */
package com.calbefen.stateasync;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.calbefen.util.CallbackHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public abstract class BaseStateManager<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    /**
     * Keyed by id strings; messages are matched against these keys after their what or obj is
     * turned into a string.
     */
    protected HashMap<String, T> states;
    protected CallbackHandler handler;

    public BaseStateManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{ context }, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{ Context.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ context }, this, changeQuickRedirect, false, "", new Class[]{ Context.class }, Void.TYPE);
        } else {
            this.states = new HashMap();
            this.context = context;
            // Bound to the main looper, so every dispatched message, and with it onStateChanged,
            // runs on the UI thread whichever thread sent it.
            this.handler = new CallbackHandler(Looper.getMainLooper(), StateMessageCallback.create(this));
        }
    }

    public abstract void onStateChanged(T state);

    // Looks up the state keyed by the message's what, or else by its obj, and passes it on.
    public static boolean dispatchMessage(BaseStateManager manager, Message message) {
        boolean dispatch = false;
        if (PatchProxy.isSupport(new Object[]{ manager, message }, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{ BaseStateManager.class, Message.class }, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ manager, message }, null, changeQuickRedirect, true, "", new Class[]{ BaseStateManager.class, Message.class }, Boolean.TYPE);
        } else {
            // what is tried before obj. For a message with what 0 and obj "42", this looks up "0"
            // and, if that is absent, "42". If neither key is found, nothing is called.
            if (manager.states.containsKey(message.what + "")) {
                manager.onStateChanged(manager.states.get(message.what + ""));
            } else if (manager.states.containsKey(message.obj + "")) {
                manager.onStateChanged(manager.states.get(message.obj + ""));
            }

            return dispatch;
        }
    }

    public void onAdd(String type, String id) {

    }

    public void onRemove(String type, String id) {

    }
}
