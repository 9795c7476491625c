/*
 * Keeps a fixed table of base URL pairs keyed by an int host type, built once when the class
 * initializes and read through getHostPair. Types 0 to 4 are filled. The second URL of type 1 is
 * built from mockHost at that moment, so it depends on whether an application context is available
 * when the class first loads.
 */
package com.calbefen.net;

import android.util.Pair;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ServerHosts {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String logTag;
    // Host type -> (production base URL, test base URL)
    private static SparseArray<Pair<String, String>> hostPairs;

    static {
        // When a redirect takes over static initialization, this block assigns neither logTag nor
        // hostPairs.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "701712a69cd83f5ecf953eee2d637bc8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "701712a69cd83f5ecf953eee2d637bc8", new Class[0], Void.TYPE);
        } else {
            logTag = ServerHosts.class.getSimpleName();
            hostPairs = new SparseArray<>();
            hostPairs.put(0, new Pair<>("https://m.shows.example/myshow/ajax/", "http://m.staging.example/myshow/ajax/"));
            // mockHost runs here, during class initialization, so the host:port is read once;
            // changing the preference later does not alter this pair in a running process.
            hostPairs.put(1, new Pair<>("https://m.shows.example/", "http://" + mockHost() + "/"));
            hostPairs.put(2, new Pair<>("https://wx.tickets.example/mobile/myshow/ajax/", "http://m.staging.example/myshow/ajax/"));
            hostPairs.put(3, new Pair<>("https://api.tickets.example/", "http://api.backend.test.example/api/"));
            hostPairs.put(4, new Pair<>("http://ad.tickets.example/", "http://ad.test.example/"));
        }
    }

    public ServerHosts() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff525a8e107b3f89cf467126e3152e48", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff525a8e107b3f89cf467126e3152e48", new Class[0], Void.TYPE);
        }
    }

    public static Pair<String, String> getHostPair(int type) {
        // Returns the stored pair for type. SparseArray.get gives null for any type outside 0 to
        // 4, so callers must check the result.
        return PatchProxy.isSupport(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, "fe446b6f0082046ae28828151878aeaf", 4611686018427387904L, new Class[]{Integer.TYPE}, Pair.class) ? (Pair) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, "fe446b6f0082046ae28828151878aeaf", new Class[]{Integer.TYPE}, Pair.class) : hostPairs.get(type);
    }

    /**
     * The servers' stand-in on this machine, host:port: the setting mock_host of the preferences
     * mock_config, else the system property mock_host.
     */
    private static String mockHost() {
        // The system property supplies the fallback, with a fixed default when the property is
        // unset.
        String fallback = System.getProperty("mock_host", "127.0.0.1:8080");
        android.content.Context context = com.calbefen.bridge.ContextHolder.getContext();
        // With no context yet available, the preferences are skipped and the fallback is used.
        // Mode 0 is MODE_PRIVATE.
        return context == null ? fallback : context.getSharedPreferences("mock_config", 0).getString("mock_host", fallback);
    }
}
