/*
 * Keeps one process-wide registry of location listeners and switches two locators, Gears and
 * System, on and off according to the provider modes those listeners ask for. setLocationService
 * must be called before getInstance first builds the manager; without a service the constructor
 * returns with no context and no setup. With one, the constructor posts a setup task to the
 * BackgroundExecutor. That task does the one-time SDK init, creates the listener map, adds the
 * Gears then System locators and starts the app-info report timer. requestLocationUpdates,
 * removeUpdates and destroy also post their work to that executor. addListener and removeListener
 * keep the locating flag in step with the map, and onLocationGot fans each fix out to every
 * registered wrapper.
 */
package com.meituan.mars.android.libmain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.mars.android.libmain.defination.ILocationChangeListener;
import com.meituan.mars.android.libmain.locator.GearsLocator;
import com.meituan.mars.android.libmain.locator.LocatorLifecycle;
import com.meituan.mars.android.libmain.locator.SystemLocator;
import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.provider.AppInfoProvider;
import com.meituan.mars.android.libmain.utils.BackgroundExecutor;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class MtLocationManager {
    /**
     * Static redirect target read by this class's PatchProxy.isSupport checks; when a check
     * succeeds, the method body is skipped and PatchProxy.accessDispatch handles the call instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lazily built by getInstance and set back to null by the destroy task, so the next
     * getInstance call builds a fresh manager.
     */
    private static MtLocationManager instance;
    /**
     * Supplied through setLocationService; the constructor reads its context and its network
     * requester from it.
     */
    private static MtLocationService locationService;
    /**
     * Static, so it outlives destroy: the setup task creates and initialises it only when it is
     * still null, and later managers reuse it.
     */
    private static LocationSdkInitializer locationCore;

    private Context context;
    /**
     * Maps each caller's listener to the LocationListener wrapping it, in registration order; it
     * stays null until the background setup task has run.
     */
    private LinkedHashMap<ILocationChangeListener, LocationListener> listeners;
    /**
     * Filled by the setup task with the Gears locator first and the System locator second, and set
     * to null by destroy.
     */
    private List<LocatorLifecycle> locators;
    /**
     * True only while the System locator is running for at least one listener whose mode is "mars"
     * or "both".
     */
    private boolean locating = false;
    private ReportTimer reportTimer;

    public MtLocationManager() {
        // When a redirect is present, none of the fields below get initialised.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8d396baffcda363ee1cc5c837c75fc0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8d396baffcda363ee1cc5c837c75fc0", new Class[0], Void.TYPE);
            return;
        }
        // Created eagerly so startLocators and stopLocators see a list even before the setup task
        // has added the locators.
        locators = new ArrayList();
        this.reportTimer = new ReportTimer();
        LogUtils.d("MtLocationManager constructor");
        if (locationService == null) {
            LogUtils.d("MtLocationManager MtLocationService is null");
            return;
        }
        // Declared final so the anonymous task below can capture it for the locator constructors.
        final Context context = locationService.getContext();
        if (context == null) {
            LogUtils.d("MtLocationManager context is null");
            return;
        }
        this.context = context;
        // The SDK init, the map, the locators and the timer are all set up off the calling thread,
        // so they are not ready when the constructor returns.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87c11bfe68521e6581d414e894a65ce4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87c11bfe68521e6581d414e894a65ce4", new Class[0], Void.TYPE);
                    return;
                }
                // Only the first manager that finds the shared initializer null runs init;
                // managers rebuilt after destroy skip it.
                if (MtLocationManager.locationCore == null) {
                    MtLocationManager.locationCore = new LocationSdkInitializer();
                    MtLocationManager.locationCore.init(MtLocationManager.this.context, MtLocationManager.locationService.getNetworkRequester());
                }
                //初始化数据容器
                MtLocationManager.this.listeners = new LinkedHashMap();
                // Each locator is handed this manager along with the context.
                GearsLocator gearsLocator = new GearsLocator(context, MtLocationManager.this);
                SystemLocator systemLocator = new SystemLocator(context, MtLocationManager.this);
                MtLocationManager.this.locators.add(gearsLocator);
                MtLocationManager.this.locators.add(systemLocator);
                // The first report fires 10 s later, then repeats on the interval chosen in
                // ReportHandler.
                MtLocationManager.this.reportTimer.startReport();
            }
        });
    }

    /**
     * synchronized so concurrent first calls cannot build two managers, because the constructor
     * itself is not guarded.
     */
    public static synchronized MtLocationManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f1deb6dc4c090da6bb8fbbdfdb7a9c88", 4611686018427387904L, new Class[0], MtLocationManager.class)) {
            return (MtLocationManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f1deb6dc4c090da6bb8fbbdfdb7a9c88", new Class[0], MtLocationManager.class);
        }
        if (instance == null) {
            instance = new MtLocationManager();
        }
        return instance;
    }

    /**
     * Stores the service for the next manager to be built; a manager that already exists keeps
     * whatever context it captured.
     */
    public static void setLocationService(MtLocationService mtLocationService) {
        if (PatchProxy.isSupport(new Object[]{mtLocationService}, null, changeQuickRedirect, true, "1894be7843e5b54ee8030d0e3228d404", 4611686018427387904L, new Class[]{MtLocationService.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mtLocationService}, null, changeQuickRedirect, true, "1894be7843e5b54ee8030d0e3228d404", new Class[]{MtLocationService.class}, Void.TYPE);
        } else {
            locationService = mtLocationService;
        }
    }

    /**
     * Requires the listener map, which exists only after the setup task has run; the locating flag
     * decides whether the System locator must be started as well.
     */
    private void addListener(LocationListener locationListener, ILocationChangeListener iLocationChangeListener) {
        if (PatchProxy.isSupport(new Object[]{locationListener, iLocationChangeListener}, this, changeQuickRedirect, false, "e68cd861e997f5a0212e35f9fc0e29aa", 4611686018427387904L, new Class[]{LocationListener.class, ILocationChangeListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{locationListener, iLocationChangeListener}, this, changeQuickRedirect, false, "e68cd861e997f5a0212e35f9fc0e29aa", new Class[]{LocationListener.class, ILocationChangeListener.class}, Void.TYPE);
        } else if (locationListener == null || iLocationChangeListener == null) {
            LogUtils.d("MtLocationManager listener to be added is null");
        } else {
            // Read before the put, so it tells whether this is the first listener and whether
            // locators must be started from nothing.
            boolean isEmpty = this.listeners.isEmpty();//第一次添加listener时为true
            String mode = locationListener.getProvider();
            // Only the "mars" and "both" modes need the System locator; any other mode string is
            // served by Gears alone.
            boolean needsSystem = "mars".equals(mode) || "both".equals(mode);
            // A key that is already present is overwritten, but requestLocationUpdates removes an
            // existing key first, so this path only sees new keys.
            this.listeners.put(iLocationChangeListener, locationListener);
            if (isEmpty) {//添加前没有listener
                LogUtils.d("MtLocationManager isOriginalEmpty true startLocate");
                // Trace: the first listener has mode "x", so only Gears starts and locating stays
                // false. A second listener with "both" then takes the branch below and starts
                // every locator. A third with "mars" changes nothing.
                startLocators(needsSystem);//根据本次添加的listener的定位模式选择开启gears还是开gears+system
                this.locating = needsSystem;
            } else if (!this.locating && needsSystem) {//system locator没有被开启
                // startLocators(true) starts every locator, so Gears gets start called a second
                // time here.
                startLocators(true);//再次开启gears+system
                this.locating = true;
            }
        }
    }

    /**
     * Stops and drops the wrapper, then shuts down locators that no remaining listener needs.
     */
    private void removeListener(ILocationChangeListener iLocationChangeListener) {
        if (PatchProxy.isSupport(new Object[]{iLocationChangeListener}, this, changeQuickRedirect, false, "3344a4a359d80c9fd6c02f134298415d", 4611686018427387904L, new Class[]{ILocationChangeListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iLocationChangeListener}, this, changeQuickRedirect, false, "3344a4a359d80c9fd6c02f134298415d", new Class[]{ILocationChangeListener.class}, Void.TYPE);
        } else if (iLocationChangeListener == null) {
            LogUtils.d("MtLocationManager listener to be removed is null");
        } else if (this.listeners == null || this.listeners.size() == 0) {
            LogUtils.d("MtLocationManager hashMap null or size is 0");
        } else {
            // The wrapper is stopped before it leaves the map, so it receives no more fixes once
            // it is removed.
            this.listeners.get(iLocationChangeListener).stop();
            this.listeners.remove(iLocationChangeListener);
            boolean isEmpty = this.listeners.isEmpty();
            if (isEmpty) {//若无listener存在，关闭locator
                LogUtils.d("MtLocationManager isAlreadyEmpty true stopLocate");
                // false means stop every locator, not only the System one.
                stopLocators(false);//关闭locator
                this.locating = false;//标记locator状态
            } else if (this.locating) { //system locator是开的
                boolean needsSystem = false;
                // Scans the remaining wrappers and breaks at the first "mars" or "both" mode.
                // Example: with one "both" and one "x" left, it breaks at "both" and the System
                // locator keeps running.
                for (ILocationChangeListener key : this.listeners.keySet()) {
                    LocationListener locationListener = (LocationListener) this.listeners.get(key);
                    if (locationListener != null) {
                        String mode = locationListener.getProvider();
                        if ("mars".equals(mode) || "both".equals(mode)) {
                            needsSystem = true;
                            break;
                        }
                    }
                }
                if (!needsSystem) {//当剩下的listener都是gears方式时，关闭system
                    // Stops just the System locator; Gears keeps running for the listeners that
                    // are left.
                    stopLocators(true);
                }
                this.locating = needsSystem;
            }
        }
    }

    /**
     * Delivers one fix to every registered wrapper in registration order; it does nothing while
     * the map is null or empty.
     */
    public void onLocationGot(MtLocation mtLocation) {
        if (PatchProxy.isSupport(new Object[]{mtLocation}, this, changeQuickRedirect, false, "75d09b92fa582a59583e781734d7ea31", 4611686018427387904L, new Class[]{MtLocation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mtLocation}, this, changeQuickRedirect, false, "75d09b92fa582a59583e781734d7ea31", new Class[]{MtLocation.class}, Void.TYPE);
            return;
        }
        LogUtils.d("MtLocationManager onLocationGot");
        if (this.listeners != null && this.listeners.size() != 0) {
            for (ILocationChangeListener iLocationChangeListener : this.listeners.keySet()) {
                ((LocationListener) this.listeners.get(iLocationChangeListener)).onLocationGot(mtLocation);
            }
        }
    }

    /**
     * true starts every locator in the list; false starts every locator except SystemLocator
     * instances.
     */
    private void startLocators(boolean includeSystem) {
        if (PatchProxy.isSupport(new Object[]{new Byte(includeSystem ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "62e1bb37f7b411ee88425b5a55d0422c", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(includeSystem ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "62e1bb37f7b411ee88425b5a55d0422c", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.locators == null) {
            LogUtils.d("MtLocationManager startLocate locators null");
        } else if (includeSystem) {
            for (LocatorLifecycle locator : this.locators) {
                locator.start();
            }
        } else {
            for (LocatorLifecycle locatorLifecycle : this.locators) {
                if (!(locatorLifecycle instanceof SystemLocator)) {//启动GearsLocator
                    locatorLifecycle.start();
                }
            }
        }
    }

    /**
     * true stops only the first SystemLocator found and returns at once; false stops every
     * locator.
     */
    private void stopLocators(boolean systemOnly) {
        if (PatchProxy.isSupport(new Object[]{new Byte(systemOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b4f2a5794cef36470c6958758dce621c", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(systemOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b4f2a5794cef36470c6958758dce621c", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.locators == null) {
            LogUtils.d("MtLocationManager stopLocate locators null");
        } else if (systemOnly) {//关闭system locator
            for (LocatorLifecycle locatorLifecycle : this.locators) {
                if (locatorLifecycle instanceof SystemLocator) {
                    locatorLifecycle.stop();
                    return;
                }
            }
        } else {
            for (LocatorLifecycle locator : this.locators) {
                locator.stop();
            }
        }
    }

    /**
     * Returns whatever setLocationService last stored, including null.
     */
    public static MtLocationService getService() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "94bb595b87cc775cba9a57b51b644a18", 4611686018427387904L, new Class[0], MtLocationService.class)) {
            return (MtLocationService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "94bb595b87cc775cba9a57b51b644a18", new Class[0], MtLocationService.class);
        }
        return locationService;
    }

    /**
     * Same as the five-argument form with a null looper, which is passed on unchanged to the
     * LocationListener.
     */
    public void requestLocationUpdates(String mode, long interval, int distance, ILocationChangeListener iLocationChangeListener) {
        if (PatchProxy.isSupport(new Object[]{mode, new Long(interval), new Integer(distance), iLocationChangeListener}, this, changeQuickRedirect, false, "94342949ec30403ca9cb0cecb5078e99", 4611686018427387904L, new Class[]{String.class, Long.TYPE, Integer.TYPE, ILocationChangeListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mode, new Long(interval), new Integer(distance), iLocationChangeListener}, this, changeQuickRedirect, false, "94342949ec30403ca9cb0cecb5078e99", new Class[]{String.class, Long.TYPE, Integer.TYPE, ILocationChangeListener.class}, Void.TYPE);
        } else {
            requestLocationUpdates(mode, interval, distance, iLocationChangeListener, null);
        }
    }

    /**
     * Returns at once; the registration happens later on the BackgroundExecutor.
     */
    public void requestLocationUpdates(final String mode, final long interval, final int distance, final ILocationChangeListener iLocationChangeListener, final Looper looper) {
        if (PatchProxy.isSupport(new Object[]{mode, new Long(interval), new Integer(distance), iLocationChangeListener, looper}, this, changeQuickRedirect, false, "9ce88255fe8b88b82ab37b59cbb5634c", 4611686018427387904L, new Class[]{String.class, Long.TYPE, Integer.TYPE, ILocationChangeListener.class, Looper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mode, new Long(interval), new Integer(distance), iLocationChangeListener, looper}, this, changeQuickRedirect, false, "9ce88255fe8b88b82ab37b59cbb5634c", new Class[]{String.class, Long.TYPE, Integer.TYPE, ILocationChangeListener.class, Looper.class}, Void.TYPE);
        } else {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "79b8cccc04007b62a0f024c7f6e957e6", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "79b8cccc04007b62a0f024c7f6e957e6", new Class[0], Void.TYPE);
                        return;
                    }
                    //判重先移除listener再走新注册流程
                    if (MtLocationManager.this.listeners.containsKey(iLocationChangeListener)) {
                        MtLocationManager.this.removeListener(iLocationChangeListener);//已注册过则先注销
                        LogUtils.d("MtLocationManager update listener");
                    } else {
                        LogUtils.d("MtLocationManager add new listener");//注册listener
                    }
                    //创建新的LocationListener
                    LocationListener locationListener = new LocationListener(MtLocationManager.this.context, mode, interval, distance, iLocationChangeListener, looper);
                    MtLocationManager.this.addListener(locationListener, iLocationChangeListener);//添加listener并开启locator
                    // The wrapper starts only after addListener has brought the locators in line
                    // with its mode.
                    locationListener.start();
                }
            });
        }
    }

    /**
     * Runs on the BackgroundExecutor; a listener that was never registered is silently ignored.
     */
    public void removeUpdates(final ILocationChangeListener iLocationChangeListener) {
        if (PatchProxy.isSupport(new Object[]{iLocationChangeListener}, this, changeQuickRedirect, false, "4ec7a3ca3b98f699ad0bed410c205601", 4611686018427387904L, new Class[]{ILocationChangeListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iLocationChangeListener}, this, changeQuickRedirect, false, "4ec7a3ca3b98f699ad0bed410c205601", new Class[]{ILocationChangeListener.class}, Void.TYPE);
        } else {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c15a2fc0fc15b2a532e53d058b6a370a", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c15a2fc0fc15b2a532e53d058b6a370a", new Class[0], Void.TYPE);
                    } else if (MtLocationManager.this.listeners.isEmpty()) {
                        LogUtils.d("MtLocationManager map is empty");
                    } else if (MtLocationManager.this.listeners.containsKey(iLocationChangeListener)) {
                        MtLocationManager.this.removeListener(iLocationChangeListener);
                        LogUtils.d("MtLocationManager listener has been removed");
                    }
                }
            });
        }
    }

    /**
     * Runs on the BackgroundExecutor: it tears down the listeners, the locators, the report timer
     * and the singleton reference.
     */
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "718f81bcf2712b3d6b0b1518e6a84115", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "718f81bcf2712b3d6b0b1518e6a84115", new Class[0], Void.TYPE);
        } else {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb4f85cf7803949cbd609d54fb242a9b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb4f85cf7803949cbd609d54fb242a9b", new Class[0], Void.TYPE);
                        return;
                    }
                    LogUtils.d("MtLocationManager destroy");
                    // Clears the map directly instead of going through removeListener, so the
                    // locating flag is not changed here.
                    MtLocationManager.this.listeners.clear();
                    if (MtLocationManager.this.locators != null && MtLocationManager.this.locators.size() != 0) {
                        // Each locator gets destroy rather than stop, and the list is then set to
                        // null, so later startLocators or stopLocators calls only log.
                        for (LocatorLifecycle locator : MtLocationManager.this.locators) {
                            locator.destroy();
                        }
                        MtLocationManager.this.locators.clear();
                        MtLocationManager.this.locators = null;
                    }
                    MtLocationManager.this.reportTimer.stopReport();
                    // The next getInstance builds a new manager, which reuses the static
                    // initializer and the current service.
                    MtLocationManager.instance = null;
                }
            });
        }
    }

    /**
     * Runs a repeating report through message 0: startReport posts the first one, each handled
     * message posts the next, and stopReport removes whatever is still pending.
     */
    public static class ReportTimer {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created by startReport; stopReport uses it, so startReport must have run first.
         */
        public ReportHandler handler;

        public static class ReportHandler extends Handler {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ReportHandler(Looper looper) {
                super(looper);
                if (PatchProxy.isSupport(new Object[]{looper}, this, changeQuickRedirect, false, "fcdf1764099049236200f3f15fccd17b", 6917529027641081856L, new Class[]{Looper.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{looper}, this, changeQuickRedirect, false, "fcdf1764099049236200f3f15fccd17b", new Class[]{Looper.class}, Void.TYPE);
                }
            }

            public void handleMessage(Message message) {
                if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "6b6038cfd539d01c21006e018a0adef4", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "6b6038cfd539d01c21006e018a0adef4", new Class[]{Message.class}, Void.TYPE);
                    return;
                }
                // Only message 0 is acted on; any other value is dropped without posting a
                // follow-up.
                switch (message.what) {
                    case 0:
                        JSONObject processInfo = null;
                        // While reporting is enabled, a failure to read the process info is only
                        // logged, and the next run is still scheduled.
                        if (AppInfoProvider.isAppInfoReportEnabled()) {
                            try {
                                processInfo = AppInfoProvider.getAppProcessInfo();
                            } catch (Exception e) {
                                LogUtils.d("MtLocationManager " + e.getMessage());
                            }
                            if (processInfo != null) {
                                // Written only when the process info was read without an exception
                                // and is not null.
                                Alog.writeEncoded("MtLocationManager ", processInfo.toString());
                            }
                            // The configured interval is in seconds; multiplying by 1000L gives
                            // milliseconds in long arithmetic, so large values do not overflow
                            // int.
                            sendEmptyMessageDelayed(0, AppInfoProvider.getReportAppInfoTime() * 1000L);
                            return;
                        }
                        // While reporting is disabled, the flag is checked again after 1800000 ms,
                        // which is 30 minutes, so the chain keeps running.
                        sendEmptyMessageDelayed(0, 1800000);
                        LogUtils.d("MtLocationManager  ENABLE_REPORT_APP_INFO is false");
                        return;
                    default:
                        return;
                }
            }
        }

        public ReportTimer() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "370793d18ae0270fbc5337261de970f6", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "370793d18ae0270fbc5337261de970f6", new Class[0], Void.TYPE);
            }
        }

        public void startReport() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "796a970d28ea04de2d3c44de1c2a0d40", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "796a970d28ea04de2d3c44de1c2a0d40", new Class[0], Void.TYPE);
            } else {
                // Handled messages run on the looper returned by the BackgroundExecutor, not on
                // the caller's thread.
                this.handler = new ReportHandler(BackgroundExecutor.getInstance().getLooper());
                // The first report runs after 10000 ms, which is 10 s.
                this.handler.sendEmptyMessageDelayed(0, 10000);
            }
        }

        public void stopReport() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25c97ffa4145eddf33bf76abae9d78e0", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25c97ffa4145eddf33bf76abae9d78e0", new Class[0], Void.TYPE);
            } else {
                // Removing the pending message 0 ends the chain, because only a handled message
                // posts the next one.
                this.handler.removeMessages(0);
            }
        }
    }
}
