/*
 * Collects location results from several providers and decides when and what to pass to an
 * ILocationChangeListener. Incoming fixes enter through onLocationGot, which may trigger an
 * immediate distance-based delivery; updateLocation then records successes per provider and the
 * best one, or records an error. All callbacks go through LocationHandler on one looper: message 0
 * drives a repeating delivery every interval, message 1 delivers once after a large enough move,
 * and message 2 reports an error. start() must run before anything is delivered, since the stopped
 * flag starts true and makes the handler drop every message; stop() saves the offline anchor and
 * clears pending messages. When no valid fix exists and offline use is enabled, getDeliverLocation
 * builds one from cell and Wi-Fi data.
 */
package com.meituan.mars.android.libmain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.provider.SnifferReporter;
import com.meituan.mars.android.libmain.defination.ILocationChangeListener;
import com.meituan.mars.android.libmain.offline.OfflineLocator;
import com.meituan.mars.android.libmain.provider.CellTowerProvider;
import com.meituan.android.common.sniffer.SnifferClient;
import com.meituan.mars.android.libmain.provider.WifiInfoProvider;
import com.meituan.mars.android.libmain.updater.UpdaterPrefs;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * descripe:"定位回调中心"
 */
public class LocationListener {
    /**
     * Static hook checked by each PatchProxy.isSupport call in the outer class; the inner handler
     * has its own instance field with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Receives both successful deliveries and errors, always on the handler's looper.
     */
    private ILocationChangeListener listener;
    /**
     * 最优定位
     */
    private MtLocation bestLocation;
    /**
     * Latest successful fix from the gears provider; mars and network below hold the same for
     * their providers, and none is ever reset to null.
     */
    private MtLocation gearsLocation;
    private MtLocation marsLocation;
    private MtLocation networkLocation;

    /**
     * Anchor for offline positioning: read from OfflineLocator in start() when offline use is on,
     * and written back in stop().
     */
    private MtLocation offlineStartLocation;
    /**
     * Last failed result (non-zero status code), read later by message 2.
     */
    private MtLocation errorLocation;

    /**
     * 收敛需求
     */
    private long interval;
    /**
     * All message handling runs on this handler's looper, so delivery never happens inside
     * onLocationGot itself.
     */
    private LocationHandler handler;

    /**
     * 只能用于控制最终回调与距离的收敛
     */
    private int minDistance;
    /**
     * One of "both", "gears", "mars" or "network" selects which stored fix is delivered; any other
     * non-empty value acts like "both" in getCurrentLocation.
     */
    private String provider;
    /**
     * 标志是否已经stop,避免发出不应该的消息
     */
    private boolean stopped;

    /**
     * 是否使用离线
     */
    private boolean useOffline;

    /**
     * Used for the main looper, preferences and the offline locator.
     */
    private Context context;
    private WifiInfoProvider wifiInfoProvider;
    private CellTowerProvider cellTowerProvider;

    public LocationListener(
            Context context,
            String provider,
            long interval,
            int minDistance,
            ILocationChangeListener listener, Looper looper) {
        // When the redirect hook supports this constructor, the call is handed to
        // PatchProxy.accessDispatch and the initialisation below is skipped, leaving every field
        // at its default.
        if (PatchProxy.isSupport(new Object[]{context, provider, new Long(interval), new Integer(minDistance), listener, looper}, this, changeQuickRedirect, false, "3dfaddeeac1012b509616e865c281349", 6917529027641081856L, new Class[]{Context.class, String.class, long.class, int.class, ILocationChangeListener.class, Looper.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, provider, new Long(interval), new Integer(minDistance), listener, looper}, this, changeQuickRedirect, false, "3dfaddeeac1012b509616e865c281349", new Class[]{Context.class, String.class, long.class, int.class, ILocationChangeListener.class, Looper.class}, void.class);
            return;
        }
        this.provider = "both";
        // The listener starts out stopped, so nothing is delivered until start() is called.
        stopped = true;
        if (!TextUtils.isEmpty(provider)) {
            this.provider = provider;
        }
        this.context = context;
        // Clamped to at least one second: an interval of 200 becomes 1000 ms, while 5000 stays
        // 5000.
        this.interval = interval < 1000 ? 1000 : interval;
        // Negative values become 0, and 0 turns off distance-triggered delivery in onLocationGot.
        this.minDistance = minDistance < 0 ? 0 : minDistance;
        this.listener = listener;

        // Offline fallback is off unless the stored "useOffline" preference is true.
        useOffline = UpdaterPrefs.getPreferences(context).getBoolean("useOffline", false);

        wifiInfoProvider = WifiInfoProvider.getInstance(context);
        cellTowerProvider = CellTowerProvider.getInstance(context);

        // A null looper falls back to the main looper.
        handler = new LocationHandler(looper == null ? context.getMainLooper() : looper);
    }

    /**
     * 间隔收敛时的异步服务
     */
    public class LocationHandler extends Handler {
        public ChangeQuickRedirect changeQuickRedirect;

        public LocationHandler(Looper looper) {
            super(looper);
            if (PatchProxy.isSupport(new Object[]{LocationListener.this, looper}, this, changeQuickRedirect, false, "26403376312f0217b30703373f02cfb1", 6917529027641081856L, new Class[]{LocationListener.class, Looper.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{LocationListener.this, looper}, this, changeQuickRedirect, false, "26403376312f0217b30703373f02cfb1", new Class[]{LocationListener.class, Looper.class}, void.class);
            }
        }

        /**
         * Message 0 is the periodic delivery, 1 the distance-triggered delivery, and 2 the error
         * report.
         */
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "90fb086fd2f188783d24338ae2e8ad22", 4611686018427387904L, new Class[]{Message.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "90fb086fd2f188783d24338ae2e8ad22", new Class[]{Message.class}, void.class);
                return;
            }
            // Messages queued before stop() or sent while stopped are dropped here, so a stopped
            // listener never calls back.
            if (stopped) {
                LogUtils.d("LocationListener has stopped");
                return;
            }
            switch (msg.what) {
                case 0:
                    LogUtils.d("LocationListener MSG_INTERVAL_DELIVER");
                    MtLocation newLocation = getDeliverLocation();
                    // With no usable location this tick delivers nothing, yet the loop below still
                    // reschedules itself.
                    if (newLocation != null) {
                        listener.onLocationChanged(newLocation);
                        SnifferReporter.uploadSuccess(newLocation);
                    }
                    // The hasMessages check keeps a single periodic loop even if updateLocation or
                    // start() queued another message 0 in the meantime.
                    if (!handler.hasMessages(0)) {
                        handler.sendEmptyMessageDelayed(0, interval);
                    }
                    break;
                case 1:
                    LogUtils.d("LocationListener MSG_DISTANCE_DELIVER");
                    try {
                        // getDeliverLocation is evaluated separately for the callback and for the
                        // report.
                        listener.onLocationChanged(getDeliverLocation());
                        SnifferReporter.uploadSuccess(getDeliverLocation());
                    } catch (Throwable t) {
                        LogUtils.log(t);
                    }
                    break;
                case 2:
                    LogUtils.d("LocationListener MSG_ERROR_DELIVER");
                    try {
                        listener.onError(errorLocation);
                    } catch (Throwable t) {
                        LogUtils.log(t);
                    }
                    try {
                        // The report goes out only when SnifferReporter allows it; marking it
                        // reported and clearing the buffer afterwards keeps the same buffered data
                        // from being sent twice.
                        if (SnifferReporter.shouldReportSniffer()) {
                            SnifferClient.getInstance().report(
                                    "new_locate_sdk", //String tag 上报的tag
                                    "locate_deliver",  //String type 上报的类型
                                    "fail",  //String level 上报的等级
                                    "MtLocation statusCode: " + errorLocation.getStatusCode(),  //String message 上报的信息
                                    LocationUtils.getKeyInfoFingerprint(context) + SnifferReporter.getBuffer()  //extra 上报的补充入参，选填
                            );
                            SnifferReporter.markSnifferReported();
                            SnifferReporter.clearBuffer();
                        }
                    } catch (Throwable t) {
                        LogUtils.log(t);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts periodic delivery; calling it again while running does not start a second loop
     * because of the hasMessages check.
     */
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec2d1d08d729284de822998a9c0cae9a", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec2d1d08d729284de822998a9c0cae9a", new Class[0], void.class);
            return;
        }
        LogUtils.d("LocationListener start");
        if (handler == null) {
            handler = new LocationHandler(context.getMainLooper());
        }
        // The anchor is loaded before stopped is cleared, so the first delivery can already use it
        // as an offline fallback.
        if (useOffline) {
            offlineStartLocation = OfflineLocator.getLastLocation();
        }
        stopped = false;
        // If a fix is already stored, the loop starts at once; otherwise updateLocation starts it
        // when the first fix for the chosen provider arrives.
        if (getCurrentLocation() != null && !handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 停止定位，移除消息回调，记录快照
     */
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ddba1a0411bebfff8fab972fb962671", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ddba1a0411bebfff8fab972fb962671", new Class[0], void.class);
            return;
        }
        LogUtils.d("LocationListener stop");
        // Set before the null check so the listener counts as stopped even without a handler.
        stopped = true;
        if (handler == null) {
            return;
        }
        //保存离线定位起始点
        OfflineLocator.updateLocation(offlineStartLocation);
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
    }

    /**
     * Entry point for every provider result; null input is ignored.
     */
    public void onLocationGot(MtLocation mtLocation) {
        if (PatchProxy.isSupport(new Object[]{mtLocation}, this, changeQuickRedirect, false, "5cec377c1d0ac4a0411d3d745ee24b94", 4611686018427387904L, new Class[]{MtLocation.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{mtLocation}, this, changeQuickRedirect, false, "5cec377c1d0ac4a0411d3d745ee24b94", new Class[]{MtLocation.class}, void.class);
            return;
        }
        LogUtils.d("LocationListener onLocationGot");
        if (mtLocation == null) {
            LogUtils.d("LocationListener location is null");
            return;
        }
        // Distance delivery applies only when minDistance is positive and the fix comes from the
        // chosen provider, or the provider is "both".
        if (minDistance != 0 && provider != null && (provider.equals(mtLocation.getProvider())
                || "both".equals(provider))) {
            // The distance is measured against what would be delivered right now, before the new
            // fix is stored.
            MtLocation oldLocation = getDeliverLocation();
            if (oldLocation != null) {
                double meterDistance = LocationUtils.meterDistanceBetweenPoints(
                        oldLocation.getLatitude(),
                        oldLocation.getLongitude(),
                        mtLocation.getLatitude(),
                        mtLocation.getLongitude());
                // With minDistance 50, a move of 80 m stores the fix and delivers it at once
                // through message 1; a move of 30 m only stores it and waits for the next periodic
                // tick.
                if (minDistance <= meterDistance) {
                    updateLocation(mtLocation);
                    handler.sendEmptyMessage(1);
                    return;
                }
            }
        }
        // Reached on the first fix (no old location), on a small move, or when distance delivery
        // does not apply.
        updateLocation(mtLocation);
    }

    private void updateLocation(MtLocation mtLocation) {
        if (PatchProxy.isSupport(new Object[]{mtLocation}, this, changeQuickRedirect, false, "78dfda65bb3109ed3ccb81ea4f5526b9", 4611686018427387904L, new Class[]{MtLocation.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{mtLocation}, this, changeQuickRedirect, false, "78dfda65bb3109ed3ccb81ea4f5526b9", new Class[]{MtLocation.class}, void.class);
            return;
        }
        // A status code of 0 marks a success; anything else is treated as an error.
        if (mtLocation.getStatusCode() == 0) {
            // Records whether a deliverable fix existed before this update, so a null-to-present
            // change can be detected below.
            boolean needSendMsg = getCurrentLocation() != null;
            if (isBetterLocation(mtLocation, bestLocation)) {
                bestLocation = mtLocation;
                LogUtils.d("LocationListener better location is updated");
            }
            // Results from other provider names can still become bestLocation but fill no provider
            // slot.
            switch (mtLocation.getProvider()) {
                case "gears":
                    LogUtils.d("LocationListener gears location got");
                    gearsLocation = mtLocation;
                    break;
                case "mars":
                    LogUtils.d("LocationListener mars location got");
                    marsLocation = mtLocation;
                    break;
                case "network":
                    LogUtils.d("LocationListener network location got");
                    networkLocation = mtLocation;
                    break;
            }
            // True only on the change from no fix to a fix: with provider "gears", the first gears
            // success sends message 0 and starts the loop, while later successes send nothing.
            needSendMsg = getCurrentLocation() != null && !needSendMsg;
            if (needSendMsg) {
                handler.sendEmptyMessage(0);
            }
        } else {
            // Errors do not touch stored fixes; message 2 reports this error, and periodic
            // delivery keeps the last good fix.
            errorLocation = mtLocation;
            LogUtils.d("LocationListener error got");
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Chooses the stored fix matching the configured provider; it may return null before that
     * provider has produced a success.
     */
    private MtLocation getCurrentLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20c84ba5afead6a8414b2c077cba61ed", 4611686018427387904L, new Class[0], MtLocation.class)) {
            return (MtLocation) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20c84ba5afead6a8414b2c077cba61ed", new Class[0], MtLocation.class);
        }
        MtLocation currentLocation = null;
        switch (provider) {
            case "both":
                currentLocation = bestLocation;
                break;
            case "gears":
                currentLocation = gearsLocation;
                break;
            case "mars":
                currentLocation = marsLocation;
                break;
            case "network":
                currentLocation = networkLocation;
                break;
            default:
                currentLocation = bestLocation;
                break;
        }
        return currentLocation;
    }

    /**
     * Returns the fix to hand to the listener, falling back to offline positioning when the
     * provider's own fix is missing or invalid.
     */
    private MtLocation getDeliverLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd4dc8211a8c9ffad8ac80273eb5004d", 4611686018427387904L, new Class[0], MtLocation.class)) {
            return (MtLocation) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd4dc8211a8c9ffad8ac80273eb5004d", new Class[0], MtLocation.class);
        }
        // This local hides the field of the same name and holds the provider-selected fix.
        MtLocation bestLocation = getCurrentLocation();
        if (bestLocation == null || !LocationUtils.isValidLocation(bestLocation)) {
            LogUtils.d("LocationListener getDeliverLocaiton is null or invalid");
            // Offline fallback is used only when enabled and only for the "both" or "gears"
            // provider.
            if (useOffline && ("both".equals(provider)
                    || "gears".equals(provider))) {
                // First try: a position from current cell towers and Wi-Fi scan results alone.
                MtLocation offlineLocation = OfflineLocator.getInstance(context)
                        .getOfflineUserLocation(
                                cellTowerProvider.getCellInfos(),
                                wifiInfoProvider.getScanResults());
                if (LocationUtils.isValidLocation(offlineLocation)) {
                    LocationUtils.addRegeo2Location(offlineLocation);
                    return offlineLocation;
                } else if (offlineStartLocation != null && LocationUtils.isValidLocation(offlineStartLocation)) {
                    LogUtils.d("LocationListener offlineStartLocation valid");
                    offlineLocation = OfflineLocator.getInstance(context)
                            .getOfflineLocation(
                                    cellTowerProvider.getCellInfos(),
                                    wifiInfoProvider.getScanResults(),
                                    offlineStartLocation.getLatitude(),
                                    offlineStartLocation.getLongitude()
                            );
                    if (LocationUtils.isValidLocation(offlineLocation)) {
                        LocationUtils.addRegeo2Location(offlineLocation);
                        return offlineLocation;
                    }
                }
            }

        }
        // If every fallback fails, the provider's own fix is returned unchanged, which may be null
        // or invalid.
        return bestLocation;
    }

    public String getProvider() {
        return provider;
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     *
     * @param location            The new Location that you want to evaluate
     * @param currentBestLocation The current Location fix, to which you want to compare the new one
     */
    private static boolean isBetterLocation(MtLocation location, MtLocation currentBestLocation) {
        // Rules are checked in order and the first match wins: a null current best accepts any
        // input, and a null input against an existing best is rejected.
        if (PatchProxy.isSupport(new Object[]{location, currentBestLocation}, null, changeQuickRedirect, true, "977dcaa60845b3340cfaa7ee41ecb29f", 4611686018427387904L, new Class[]{MtLocation.class, MtLocation.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{location, currentBestLocation}, null, changeQuickRedirect, true, "977dcaa60845b3340cfaa7ee41ecb29f", new Class[]{MtLocation.class, MtLocation.class}, boolean.class);
        }
        if (currentBestLocation != null) {
            LogUtils.d("currentLocation is not null");
            if (location == null) {
                LogUtils.d("locationInfo is null");
                return false;
            } else if (location.getStatusCode() != 0) {
                LogUtils.d("LocationListener error happend");
                return true;
            } else if (TextUtils.equals("mars", location.getProvider())) {
                LogUtils.d("LocationListener locationInfo is from Gps");
                return true;
            } else if (TextUtils.equals("gears", currentBestLocation.getProvider())
                    && TextUtils.equals("gears", location.getProvider())) {
                LogUtils.d("LocationListener both locationInfo is from Gears");
                return true;
            } else if (TextUtils.equals("network", currentBestLocation.getProvider())) {
                LogUtils.d("LocationListener last locationInfo is from Network");
                return true;
            } else if (location.getTime() - currentBestLocation.getTime() > 3000) {
                LogUtils.d("LocationListener locationInfo is over 3s than currentBestLocation");
                return true;
            }
            LogUtils.d("LocationListener location is not better");
            return false;
        }
        return true;
    }
}
