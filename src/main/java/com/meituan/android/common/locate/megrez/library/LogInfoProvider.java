/*
 * Fans out log strings to registered listeners. Callers register through addListener, and each
 * notify call writes the string to MegrezLogger and then hands it to every listener in the static
 * list, in registration order. All state is that one static list, shared across the process and
 * never cleared here, so a listener stays referenced until removeListener is called for it.
 */
package com.meituan.android.common.locate.megrez.library;

import com.meituan.android.common.locate.megrez.library.utils.MegrezLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

public class LogInfoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "LogInfoProvider ";
    /**
     * Plain ArrayList with no locking. Duplicates and null are accepted, so a listener added twice
     * is notified twice, and a null entry makes notify throw NullPointerException.
     */
    private static ArrayList<Listener> listeners;

    public interface Listener {
        void onNotify(String log);
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1b7adbb3d85229742a6045ad7223704b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1b7adbb3d85229742a6045ad7223704b", new Class[0], Void.TYPE);
        } else {
            listeners = new ArrayList<>();
        }
    }

    public LogInfoProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7df452b00e531cd7f46e69e3b1b3d5a1", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7df452b00e531cd7f46e69e3b1b3d5a1", new Class[0], Void.TYPE);
        }
    }

    public static void addListener(Listener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, "7e765736a1968bd7d338ceba9f9b6305", 4611686018427387904L, new Class[]{Listener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, "7e765736a1968bd7d338ceba9f9b6305", new Class[]{Listener.class}, Void.TYPE);
        } else {
            listeners.add(listener);
        }
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry, so one call undoes one
     * addListener; removing a listener that is absent does nothing.
     */
    public static void removeListener(Listener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, "adc394be428ceda647c1cb1f169805ea", 4611686018427387904L, new Class[]{Listener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, "adc394be428ceda647c1cb1f169805ea", new Class[]{Listener.class}, Void.TYPE);
        } else {
            listeners.remove(listener);
        }
    }

    public static void notify(String log) {
        if (PatchProxy.isSupport(new Object[]{log}, null, changeQuickRedirect, true, "a6edefe3bd746382fe7bd38015373a6b", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{log}, null, changeQuickRedirect, true, "a6edefe3bd746382fe7bd38015373a6b", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The prefix has no separator, so the message text follows "native" directly.
        MegrezLogger.log("notify log from native" + log);
        // Listeners must not add or remove listeners from inside onNotify, because the fail-fast
        // iterator would throw ConcurrentModificationException on its next step.
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((Listener) it.next()).onNotify(log);
        }
    }

}
