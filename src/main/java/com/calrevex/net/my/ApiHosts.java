/*
 * Holds a fixed table of base-URL pairs, keyed by small integer indexes, built once when the class
 * loads and read through getHostPair. The comments on indexes 3 and 4 label a pair's first element
 * as online and its second as test, and index 5 uses the same URL on both sides. Index 1's test
 * side comes from mockHost, which is read only during that one-time build, so a later change to
 * the mock_host setting reaches the table only after the class is loaded again.
 */
package com.calrevex.net.my;

import android.util.Pair;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApiHosts {

    private static String TAG;

    public static ChangeQuickRedirect redirect;

    /**
     * Sparse map from index to URL pair, and only indexes 0 through 5 are filled.
     */
    private static SparseArray<Pair<String, String>> hostPairs;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "d4ff42df5ec4809b354266af5139070a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "d4ff42df5ec4809b354266af5139070a", new Class[0], Void.TYPE);
        } else {
            TAG = ApiHosts.class.getSimpleName();
            hostPairs = new SparseArray<>();

            hostPairs.put(0, new Pair<String, String>("https://m.show-portal.example/myshow/ajax/", "http://m.show-staging.example/myshow/ajax/"));

            // Index 1 points its test side at the servers' stand-in on this machine (setting mock_host).
            hostPairs.put(1, new Pair<String, String>("https://m.show-portal.example/", "http://" + mockHost() + "/"));

            hostPairs.put(2, new Pair<String, String>("https://wx.ticket-site.example/show/myshow/ajax/", "http://m.show-staging.example/myshow/ajax/"));
            //线上 测试
            hostPairs.put(3, new Pair<String, String>("https://api.ticket-site.example/", "http://api.test-backend.example/api/"));
            //线上 测试
            hostPairs.put(4, new Pair<String, String>("http://ad.ticket-site.example/", "http://ad.test-backend.example/"));

            hostPairs.put(5, new Pair<String, String>("https://api.ticket-site.example/", "https://api.ticket-site.example/"));
        }
    }

    public ApiHosts() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "04477357343733dc35042ec09166520e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "04477357343733dc35042ec09166520e", new Class[0], Void.TYPE);
        }
    }

    public static Pair<String, String> getHostPair(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, null, redirect, true, "87179b03070f51221f6be72592cd3244", 4611686018427387904L, new Class[]{int.class}, Pair.class)) {
            return (Pair<String, String>) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, null, redirect, true, "87179b03070f51221f6be72592cd3244", new Class[]{int.class}, Pair.class);
        }
        // SparseArray.get returns null for an index never put, so getHostPair(6) or
        // getHostPair(-1) yields null instead of throwing.
        return hostPairs.get(index);
    }

    /**
     * The servers' stand-in on this machine, host:port: the setting mock_host of the preferences
     * mock_config, else the system property mock_host.
     */
    private static String mockHost() {
        String fallback = System.getProperty("mock_host", "127.0.0.1:8080");
        android.content.Context context = com.calrevex.base.init.AppContext.getContext();
        return context == null ? fallback : context.getSharedPreferences("mock_config", 0).getString("mock_host", fallback);
    }
}
