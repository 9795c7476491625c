/*
 * Holds one shared Gson behind a lazily created singleton, so JSON callers such as SearchHistory
 * reuse a single instance. getInstance creates the provider on first use, and getGson returns the
 * Gson its constructor built.
 */
package com.drarevel.android.presentation.search.controler;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GsonProvider {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * volatile, so a thread that passes the unlocked null check sees a provider fully built by the
     * thread that created it inside the lock.
     */
    private static volatile GsonProvider instance;

    public static GsonProvider getInstance() {
        // When PatchProxy.isSupport reports a redirect through quickRedirect, the result of
        // PatchProxy.accessDispatch is returned and the singleton logic below is skipped.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "2ac15d4dbb2e86d15c1b8eb8fb887b63", 4611686018427387904L, new Class[0], GsonProvider.class)) {
            return (GsonProvider) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "2ac15d4dbb2e86d15c1b8eb8fb887b63", new Class[0], GsonProvider.class);
        }
        if (instance == null) {
            synchronized (GsonProvider.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a provider.
                if (instance == null) {
                    instance = new GsonProvider();
                }
            }

        }
        return instance;
    }

    private Gson gson;

    public Gson getGson() {
        return gson;
    }

    public GsonProvider() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "85923d5a37b8e8967ebdd4358abfba3f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "85923d5a37b8e8967ebdd4358abfba3f", new Class[0], Void.TYPE);
        } else {
            gson = new Gson();
        }

    }
}
