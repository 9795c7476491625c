/*
 * Builds and configures the analytics core for a given Context: create assembles a list of
 * collectors, one processor, one listener and one observer around the HttpClient, SessionInfo and
 * StatusStore handed to the constructor. The StatusStore is the most widely shared piece: it is
 * registered both as a collector and as the observer. Its constructor restores the saved push id
 * into AppEnvironment.sourceTag and the saved msid into the SessionInfo. The other nested types
 * are small plugins that at most keep a Context, a SessionInfo or the device's Android ID.
 */
package com.calrevex.base.analyzer;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.Gson;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;

public class AnalyticsProvider implements com.meituan.android.common.analyse.mtanalyse.AnalyseCore.AnalyseFactory {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Simple class name of AnalyticsProvider, used by AndroidIdProvider as its log tag.
     */
    private static String tag;
    public static Gson gson;
    public HttpClient httpClient;
    public SessionInfo sessionInfo;
    public StatusStore statusStore;

    static {
        // tag and gson are assigned only in the unpatched branch of this initializer.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "b3abc1c78a05385dd86b1bab8aa6928e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "b3abc1c78a05385dd86b1bab8aa6928e", new Class[0], Void.TYPE);
        } else {
            tag = AnalyticsProvider.class.getSimpleName();
            gson = new Gson();
        }
    }

    public static String getTag() {
        return tag;
    }

    /**
     * Strategy passed to the AnalyseCore constructor; its constructor only runs the patch check
     * and it adds no members here.
     */
    public static class DefaultStrategy implements com.meituan.android.common.analyse.mtanalyse.interfaces.AnalyseMarker {
        public static ChangeQuickRedirect quickRedirect;

        public DefaultStrategy() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9a18291801ad67d662261801972f1d68", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9a18291801ad67d662261801972f1d68", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * Keeps the three collaborators that create wires into every core; a patched constructor
     * returns before assigning them.
     */
    public AnalyticsProvider(HttpClient httpClient, SessionInfo sessionInfo, StatusStore statusStore) {
        if (PatchProxy.isSupport(new Object[]{httpClient, sessionInfo, statusStore}, this, quickRedirect, false, "9e96809631143084934535bedd705db6", 6917529027641081856L, new Class[]{HttpClient.class, SessionInfo.class, StatusStore.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{httpClient, sessionInfo, statusStore}, this, quickRedirect, false, "9e96809631143084934535bedd705db6", new Class[]{HttpClient.class, SessionInfo.class, StatusStore.class}, Void.TYPE);
            return;
        }
        this.httpClient = httpClient;
        this.sessionInfo = sessionInfo;
        this.statusStore = statusStore;
    }

    @Override
    public com.meituan.android.common.analyse.mtanalyse.AnalyseCore create(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "f55080564b0b44db93eae2e63296dde0", 4611686018427387904L, new Class[]{Context.class}, com.meituan.android.common.analyse.mtanalyse.AnalyseCore.class)) {
            return (com.meituan.android.common.analyse.mtanalyse.AnalyseCore) PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "f55080564b0b44db93eae2e63296dde0", new Class[]{Context.class}, com.meituan.android.common.analyse.mtanalyse.AnalyseCore.class);
        }
        // Collectors are added in this fixed order; SessionTracker and SessionReporter get the
        // same sessionInfo, so both see the msid that StatusStore restored.
        ArrayList collectors = new ArrayList();
        collectors.add(new LaunchPlugin());
        collectors.add(new AndroidIdProvider(context));
        collectors.add(new SessionTracker(this.sessionInfo));
        collectors.add(new SessionReporter(this.sessionInfo));
        // The same StatusStore object is added as a collector here and as the observer below.
        collectors.add(this.statusStore);
        collectors.add(new HelperPlugin());
        collectors.add(new AppContextPlugin(context));
        ArrayList processors = new ArrayList();
        processors.add(new ExtraPlugin());
        // When this provider comes from AnalyticsLocator, httpClient is a LazyHttpClient, so the
        // core's first use of it creates the OkHttp-based delegate.
        com.meituan.android.common.analyse.mtanalyse.AnalyseCore analyseCore = new com.meituan.android.common.analyse.mtanalyse.AnalyseCore(context, new DefaultStrategy(), this.httpClient);
        analyseCore.addCollectors(collectors);
        analyseCore.addProcessors(processors);
        // The listener keeps the same Context that was passed to create.
        analyseCore.addListener(new ContextHolderPlugin(context));
        analyseCore.addObserver(this.statusStore);
        return analyseCore;
    }

    /**
     * Processor with no state of its own; like LaunchPlugin and HelperPlugin, its constructor only
     * runs the patch check.
     */
    public static class ExtraPlugin {
        public static ChangeQuickRedirect quickRedirect;

        public ExtraPlugin() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1b6233be46469c0f0d2b2a7048e32bfd", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1b6233be46469c0f0d2b2a7048e32bfd", new Class[0], Void.TYPE);
            }
        }
    }

    public static class ContextHolderPlugin implements com.meituan.android.common.analyse.mtanalyse.AnalyseListener {
        public static ChangeQuickRedirect quickRedirect;
        private Context appContext;

        public ContextHolderPlugin(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "ea2c38f032756c0112ea65e34d5e512b", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "ea2c38f032756c0112ea65e34d5e512b", new Class[]{Context.class}, Void.TYPE);
            } else {
                this.appContext = context;
            }
        }
    }

    public static class LaunchPlugin {
        public static ChangeQuickRedirect quickRedirect;

        public LaunchPlugin() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b3613a20ae5dd7ae8491b7f1ffbec0a2", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b3613a20ae5dd7ae8491b7f1ffbec0a2", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * Restores persisted state when constructed and is registered with the core as an observer;
     * the fingerprint, context, preferences, session and last quit time are kept in private
     * fields.
     */
    public static class StatusStore implements com.meituan.android.common.analyse.mtanalyse.AnalyseObserver {
        public static ChangeQuickRedirect quickRedirect;
        private Context context;
        private com.meituan.android.common.fingerprint.FingerprintManager fingerprint;
        /**
         * Last stored quit time from the "status" preferences, or 0 when none was saved.
         */
        private long lastQuitTime;
        private SharedPreferences preferences;
        private ArrayList<Object> plugins;
        private SessionInfo session;

        /**
         * context and session must be non-null; both are dereferenced before any field is used.
         */
        public StatusStore(com.meituan.android.common.fingerprint.FingerprintManager fingerprint, Context context, SessionInfo session) {
            if (PatchProxy.isSupport(new Object[]{fingerprint, context, session}, this, quickRedirect, false, "314e3883dfadf7f04f39b383b6a5bf29", 6917529027641081856L, new Class[]{com.meituan.android.common.fingerprint.FingerprintManager.class, Context.class, SessionInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{fingerprint, context, session}, this, quickRedirect, false, "314e3883dfadf7f04f39b383b6a5bf29", new Class[]{com.meituan.android.common.fingerprint.FingerprintManager.class, Context.class, SessionInfo.class}, Void.TYPE);
                return;
            }
            this.plugins = new ArrayList<>();
            this.fingerprint = fingerprint;
            // Mode 0 is Context.MODE_PRIVATE, so the "status" preferences file belongs to this app
            // alone.
            this.preferences = context.getSharedPreferences("status", 0);
            this.session = session;
            this.context = context;
            // Writes a process-wide static: each StatusStore built overwrites
            // AppEnvironment.sourceTag with the saved push id, or with the empty default when none
            // is stored.
            AppEnvironment.sourceTag = this.preferences.getString("pushid", "");
            // Mutates the SessionInfo passed in, which AnalyticsLocator obtains from
            // SessionHolder, so every other holder of that object sees the restored msid.
            session.msid = this.preferences.getString("msid", "");
            this.lastQuitTime = this.preferences.getLong("lastQuitTime", 0);
        }
    }

    /**
     * Keeps the Context given to create; ContextHolderPlugin does the same but is registered as
     * the listener rather than as a collector.
     */
    public static class AppContextPlugin {
        public static ChangeQuickRedirect quickRedirect;
        private Context appContext;

        public AppContextPlugin(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "8fb06549651be2195273c8bd3025e73d", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "8fb06549651be2195273c8bd3025e73d", new Class[]{Context.class}, Void.TYPE);
            } else {
                this.appContext = context;
            }
        }
    }

    public static class HelperPlugin {
        public static ChangeQuickRedirect quickRedirect;

        public HelperPlugin() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "103800c2a47504f64d75baa671e75ca1", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "103800c2a47504f64d75baa671e75ca1", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * SessionTracker and SessionReporter each keep a reference to the shared SessionInfo, not a
     * copy, so changes to its fields are visible through both.
     */
    public static class SessionTracker {
        public static ChangeQuickRedirect quickRedirect;
        public SessionInfo session;

        public SessionTracker(SessionInfo session) {
            if (PatchProxy.isSupport(new Object[]{session}, this, quickRedirect, false, "e24a90d8aec87ba4bb2634f3390aadec", 6917529027641081856L, new Class[]{SessionInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{session}, this, quickRedirect, false, "e24a90d8aec87ba4bb2634f3390aadec", new Class[]{SessionInfo.class}, Void.TYPE);
            } else {
                this.session = session;
            }
        }
    }

    public static class SessionReporter {
        public static ChangeQuickRedirect quickRedirect;
        public SessionInfo session;

        public SessionReporter(SessionInfo session) {
            if (PatchProxy.isSupport(new Object[]{session}, this, quickRedirect, false, "d5fdea09f35bc9d4aebca1a05d1d4fec", 6917529027641081856L, new Class[]{SessionInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{session}, this, quickRedirect, false, "d5fdea09f35bc9d4aebca1a05d1d4fec", new Class[]{SessionInfo.class}, Void.TYPE);
            } else {
                this.session = session;
            }
        }
    }

    public static class AndroidIdProvider {
        public static ChangeQuickRedirect quickRedirect;
        private String androidId;

        /**
         * Reads Settings.Secure "android_id" through the application context's ContentResolver. If
         * the resolver is null, the initial empty value is kept. Any exception is logged at info
         * level under the AnalyticsProvider tag, and the empty value is kept as well.
         */
        public AndroidIdProvider(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "15268f0e8ff2debad04bd8b5be7e3770", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "15268f0e8ff2debad04bd8b5be7e3770", new Class[]{Context.class}, Void.TYPE);
                return;
            }
            String androidId = "";
            try {
                ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
                if (contentResolver != null) {
                    androidId = Settings.Secure.getString(contentResolver, "android_id");
                }
            } catch (Exception e) {
                Log.i(AnalyticsProvider.getTag(), e.toString(), e);
            }
            // Assigned after the try block so that every unpatched path sets the field, whether
            // the lookup succeeded, was skipped or threw.
            this.androidId = androidId;
        }
    }
}
