/*
 * Assembles the analytics pipeline: a shared SQLite helper for the "meituan_analyse.db" file,
 * default collectors holding the Context, default processors, and sets of listeners and observers.
 * The constructor creates every collection first, then runs initCollectors and initProcessors in
 * that order. Afterwards callers may append more collectors and processors or register listeners
 * and observers. The started flag is created false and timestamps empty, and no method here
 * changes either. AnalyseFactory lets the caller decide how a core is built, which
 * AnalyseInitializer relies on.
 */
package com.meituan.android.common.analyse.mtanalyse;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.android.common.analyse.mtanalyse.interfaces.AnalyseMarker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.client.HttpClient;

public class AnalyseCore {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AnalyseMarker config;

    private HttpClient httpClient;
    /**
     * Typed as Object, so any object can be added and nothing here checks its kind; insertion
     * order is kept.
     */
    private List<Object> collectors;
    private List<Object> processors;

    private DbHelperWrapper dbHelper;

    /**
     * HashSet keeps one entry per equal listener or observer and gives no iteration order.
     */
    private Set<AnalyseListener> listeners;
    private Set<AnalyseObserver> observers;

    private List<Long> timestamps;

    private AtomicBoolean started;

    /**
     * Implemented by whoever calls AnalyseInitializer.init; create receives the same Context
     * passed there.
     */
    public interface AnalyseFactory {
        AnalyseCore create(Context context);
    }

    public AnalyseCore(Context context, AnalyseMarker config, HttpClient httpClient) {
        if (PatchProxy.isSupport(new Object[]{context, config, httpClient}, this, changeQuickRedirect, false, "c1b2faec90f700a63075015d9b2076c4", 6917529027641081856L, new Class[]{Context.class, AnalyseMarker.class, HttpClient.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, config, httpClient}, this, changeQuickRedirect, false, "c1b2faec90f700a63075015d9b2076c4", new Class[]{Context.class, AnalyseMarker.class, HttpClient.class}, Void.TYPE);
            return;
        }
        // DbOpenHelper.getInstance returns one process-wide helper, so every core shares it, and
        // the database name only takes effect on the first call.
        SQLiteOpenHelper sqLiteOpenHelper = DbOpenHelper.getInstance(context, "meituan_analyse.db");
        dbHelper = new DbHelperWrapper(sqLiteOpenHelper);
        this.collectors = new ArrayList<Object>();
        this.processors = new ArrayList<Object>();
        this.listeners = new HashSet<AnalyseListener>();
        this.observers = new HashSet<AnalyseObserver>();
        this.config = config;
        this.httpClient = httpClient;
        this.started = new AtomicBoolean(false);
        this.timestamps = new ArrayList<>();

        // These calls must follow the field setup: the lists must exist before adds, and
        // initProcessors hands dbHelper to DbEventHandler, so running it earlier would give that
        // handler null.
        initCollectors(context);
        initProcessors(context);
    }

    private void initCollectors(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "939678f2ecf6de8a34f4b9c930ee51ad", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "939678f2ecf6de8a34f4b9c930ee51ad", new Class[]{Context.class}, Void.TYPE);
        } else {
            // EventContext goes first, then ContextHolder; both keep the same Context reference.
            this.collectors.add(new EventContext(context));
            this.collectors.add(new ContextHolder(context));
        }
    }

    public void initProcessors(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d9f6f1def821c41f77a5e5b3b6eee657", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d9f6f1def821c41f77a5e5b3b6eee657", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Appends StartupHandler, DbEventHandler, IdleHandler after any processors already
        // present; calling this public method again adds a second set.
        this.processors.add(new StartupHandler());
        this.processors.add(new DbEventHandler(dbHelper));
        this.processors.add(new IdleHandler());
    }

    public void addCollectors(List<Object> col) {
        if (PatchProxy.isSupport(new Object[]{col}, this, changeQuickRedirect, false, "3caf173ef913d08b8bef1908d204870a", 6917529027641081856L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{col}, this, changeQuickRedirect, false, "3caf173ef913d08b8bef1908d204870a", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Appends in list order and keeps duplicates; a null list throws NullPointerException from
        // addAll.
        this.collectors.addAll(col);
    }

    public void addProcessors(List<Object> pro) {
        if (PatchProxy.isSupport(new Object[]{pro}, this, changeQuickRedirect, false, "3fa1c2e54d0db616cd972321d793773f", 6917529027641081856L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pro}, this, changeQuickRedirect, false, "3fa1c2e54d0db616cd972321d793773f", new Class[]{List.class}, Void.TYPE);
        } else {
            this.processors.addAll(pro);
        }
    }

    public void addListener(AnalyseListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "3f5c81d048626d528c46e6783f5f1a28", 6917529027641081856L, new Class[]{AnalyseListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "3f5c81d048626d528c46e6783f5f1a28", new Class[]{AnalyseListener.class}, Void.TYPE);
            return;
        }
        // Null is rejected with IllegalArgumentException; adding an equal listener twice leaves
        // one entry.
        if (listener == null) {
            throw new IllegalArgumentException();
        }
        this.listeners.add(listener);
    }

    public void addObserver(AnalyseObserver observer) {
        if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, "73da8904259d45574f4a6daa541bfaf0", 6917529027641081856L, new Class[]{AnalyseObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, "73da8904259d45574f4a6daa541bfaf0", new Class[]{AnalyseObserver.class}, Void.TYPE);
            return;
        }
        if (observer == null) {
            throw new IllegalArgumentException();
        }
        this.observers.add(observer);
    }
}
