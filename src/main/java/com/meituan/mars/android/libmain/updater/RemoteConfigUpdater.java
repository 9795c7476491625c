/*
 * Keeps a remote configuration fresh and then starts a foreground collection update. startUpdate
 * moves onto BackgroundExecutor, registers an alarm receiver once, and asks shouldRequestConfig
 * whether three hours have passed since the last stored request time. If they have,
 * applyConfigUpdate runs the fetch on BackgroundTaskRunner; otherwise collection starts right
 * away. The fetch tries the injected NetworkRequester's key-value call first and falls back to a
 * plain HTTP download that may be gunzipped, and either result goes to UpdaterPrefs.applyConfig.
 * Most methods first ask PatchProxy.isSupport and, when it says yes, hand the call to
 * PatchProxy.accessDispatch instead of running their own body.
 */
package com.meituan.mars.android.libmain.updater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.utils.BackgroundExecutor;
import com.meituan.mars.android.libmain.utils.BackgroundTaskRunner;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.mars.android.libmain.utils.ReceiverUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class RemoteConfigUpdater implements ConfigUpdater {
    /**
     * Handed to every PatchProxy.isSupport and accessDispatch call made by the outer class's
     * static block, constructor, static methods and instance methods.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static String tag;

    /**
     * Counts background runs started by startUpdate across all instances for the life of the
     * process; the value 1 marks the first run, which is the only one that can get the 15-second
     * delay.
     */
    private static int downConfigTryCount;
    /**
     * Null until the first background run registers a RoutineAlarmReceiver; the null check keeps
     * later runs from registering the receiver and scheduling the alarm again.
     */
    private BroadcastReceiver alarmReceiver;
    /**
     * Optional; when null, applyConfigUpdate skips the key-value request and goes straight to
     * downloadConfig.
     */
    private NetworkRequester networkRequester;

    static {
        // When PatchProxy takes this block, tag and the counter keep their Java defaults of null
        // and 0 instead of being set below.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "356bb59cd5ff40c4e438e9b7ac3493f1",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "356bb59cd5ff40c4e438e9b7ac3493f1", new Class[0],
                    void.class);
        } else {
            tag = RemoteConfigUpdater.class.getSimpleName();
            downConfigTryCount = 0;
        }
    }

    public RemoteConfigUpdater() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "375ebc9e8eb7e5cd5ea064a58d9cefa8",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "375ebc9e8eb7e5cd5ea064a58d9cefa8", new Class[0],
                    void.class);
        }
    }

    public static RemoteConfigUpdater getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "b2cb08ba1be9d6ce9c3646d047710353",
                4611686018427387904L, new Class[0], RemoteConfigUpdater.class)) {
            return (RemoteConfigUpdater) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "b2cb08ba1be9d6ce9c3646d047710353", new Class[0],
                    RemoteConfigUpdater.class);
        }
        // The instance is built in SingletonHolder's static block, which runs when that class is
        // first used, so the first call here creates it.
        return SingletonHolder.getInstance();
    }

    @Override
    public ConfigUpdater setNetworkRequester(NetworkRequester requester) {
        // Returns this so setup calls can chain; a null argument is stored as is and selects the
        // download-only path later.
        this.networkRequester = requester;
        return this;
    }

    @Override
    public void startUpdate(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "392a4ce9a7549e58bfb8037b700c33e1", 4611686018427387904L, new Class[]{Context.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "392a4ce9a7549e58bfb8037b700c33e1", new Class[]{Context.class}, void.class);
            return;
        }
        // A null requester is only logged; the update still goes ahead and later uses the plain
        // HTTP download.
        if (networkRequester == null) {
            LogUtils.d(tag + " network requester is null!");
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "23a3aaab96c5c24d2db6fd95e1099485", 4611686018427387904L,
                        new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "23a3aaab96c5c24d2db6fd95e1099485", new Class[0], void.class);
                    return;
                }
                // Incremented inside the task, so a value of 1 means this is the first task from
                // startUpdate to run in the process.
                downConfigTryCount++;
                LogUtils.d(tag + " downConfigTryCount : " + downConfigTryCount);
                // Registration under the fixed action and the call to
                // ReportAlarmScheduler.updateAlarm happen only on the run that finds alarmReceiver
                // still null.
                if (alarmReceiver == null) {
                    alarmReceiver = new RoutineAlarmReceiver();
                    ReceiverUtils.registerReceiver(context, "com.meituan.android.common.locate.updater", alarmReceiver);
                    ReportAlarmScheduler.updateAlarm(context);
                    LogUtils.d(tag + " alarmReceiver init complete");
                }

                // When the three-hour window has not yet passed, no fetch is made and collection
                // starts at once on this thread.
                if (shouldRequestConfig(context)) {
                    long delay = 0;
                    // Only the first run on a slower network waits, e.g. count 1 on a link that is
                    // not high speed gives 15000 ms, while count 2, or any count on a high-speed
                    // link, gives 0.
                    if (!LocationUtils.isHighSpeedNetworkConnected(context) && downConfigTryCount == 1) {
                        delay = 15000;
                    }
                    BackgroundExecutor.getInstance().getHandler().postDelayed(new Runnable() {
                        public ChangeQuickRedirect patchRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "37e8becc834988139dc8a63d8de90b02", 4611686018427387904L,
                                    new Class[0], void.class)) {
                                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "37e8becc834988139dc8a63d8de90b02", new Class[0], void.class);
                                return;
                            }
                            // Throwables are caught here so a failure while handing the fetch to
                            // BackgroundTaskRunner does not escape the handler callback.
                            try {
                                applyConfigUpdate(context);
                            } catch (Throwable e) {
                                LogUtils.log(getClass(), e);
                            }
                        }
                    }, delay);
                } else {
                    startCollectForeground(context);
                }
            }
        });
    }

    /**
     * Returns to its caller at once; the fetch runs on BackgroundTaskRunner, and afterwards
     * startCollectForeground is queued on BackgroundExecutor.
     */
    private void applyConfigUpdate(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "a5c62d6501508591c3c40006117e1366", 4611686018427387904L, new Class[]{Context.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "a5c62d6501508591c3c40006117e1366", new Class[]{Context.class}, void.class);
            return;
        }
        LogUtils.d(tag + " requestConfigAndApplyChange called");
        BackgroundTaskRunner.getInstance().execute(new Runnable() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ef0095102db2ba184cfb6ffa14e1c505", 4611686018427387904L, new Class[0],
                        void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ef0095102db2ba184cfb6ffa14e1c505", new Class[0], void.class);
                    return;
                }
                try {
                    // A non-null requester is tried first; requestConfigKeyValues falls back to
                    // downloadConfig by itself when the reply is empty.
                    if (networkRequester != null) {
                        requestConfigKeyValues(context);
                    } else {
                        downloadConfig(context);
                    }
                } catch (Throwable e) {
                    LogUtils.log(RemoteConfigUpdater.class, e);
                }
                // Reached whether the fetch succeeded or threw, because every Throwable is caught
                // above, so collection is started after every fetch attempt.
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "21fa58e668575df4e25a9a17491bed34", 4611686018427387904L,
                                new Class[0], void.class)) {
                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "21fa58e668575df4e25a9a17491bed34", new Class[0], void.class);
                            return;
                        }
                        startCollectForeground(context);
                    }
                });
            }
        });

    }

    /**
     * Asks the requester for the key-value config, naming the client by the ai and actual channel
     * from ClientInfo plus fixed group, platform and version strings.
     */
    private void requestConfigKeyValues(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "16f060226e14b244176d91081d0faf8f", 4611686018427387904L, new Class[]{Context.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "16f060226e14b244176d91081d0faf8f", new Class[]{Context.class}, void.class);
            return;
        }
        try {
            final ClientInfo clientInfo = new ClientInfo(context);
            String ai = clientInfo.getAi();
            String actualChannel = clientInfo.getActualChannel();
            String group = "group";
            String platform = "android";
            String version = "2.8";
            String kvData = networkRequester.getConfigKeyValues(group, platform, version, ai, actualChannel);
            // A null or empty reply leads to the HTTP download as a second attempt; an exception
            // instead is only logged, and no fallback runs.
            if (TextUtils.isEmpty(kvData)) {
                LogUtils.d(tag + " kv string is null trough retrofit");
                downloadConfig(context);
            } else {
                LogUtils.d(tag + " kv config str is: " + kvData);
                UpdaterPrefs.applyConfig(context, kvData);
            }

        } catch (Exception e) {
            LogUtils.d(tag + e.getMessage());
        }

    }

    /**
     * 请求网络获取配置
     */
    private void downloadConfig(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "12c5cf8f1f27417fb27bfebcf55a6ef4", 4611686018427387904L, new Class[]{Context.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "12c5cf8f1f27417fb27bfebcf55a6ef4", new Class[]{Context.class}, void.class);
            return;
        }
        try {
            LogUtils.d(tag + " config start updating");
            // The URL comes from UpdaterPrefs; a malformed URL or failed connection throws into
            // the catch at the end, so nothing is applied.
            URL trafficURL = new URL(UpdaterPrefs.getConfigUrl(context));
            HttpURLConnection connection = (HttpURLConnection) trafficURL.openConnection();
            connection.setRequestProperty("gzipped", "1");
            connection.connect();

            InputStream rawIn = connection.getInputStream();
            // The whole body is buffered in memory first so it can be read twice: once as text
            // lines below, and again by unzipBytes when the response is gzipped.
            ByteArrayOutputStream rawOut = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int chunkLen;
            while ((chunkLen = rawIn.read(chunk)) != -1) {
                rawOut.write(chunk, 0, chunkLen);
            }
            rawIn.close();
            byte[] rawBytes = rawOut.toByteArray();
            BufferedReader in = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(rawBytes), "utf-8"));
            StringBuilder entityStringBuilder = new StringBuilder();
            String line;
            // readLine drops line breaks, so a plain body of "a=1\nb=2" ends up as the single
            // string "a=1b=2".
            while ((line = in.readLine()) != null) {
                entityStringBuilder.append(line);
            }
            in.close();
            connection.disconnect();
            String responseStr;
            Map<String, List<String>> headers = connection.getHeaderFields();
            boolean isGzip = false;
            // Only the first Content-Encoding value is checked, and the comparison with gzip
            // ignores case; a missing header means the joined text is used.
            if (headers != null && headers.containsKey("Content-Encoding") && "gzip".equalsIgnoreCase(headers.get("Content-Encoding").get(0))) {
                isGzip = true;
            }

            if (isGzip) {
                InputStream gzipStream = new ByteArrayInputStream(rawBytes);
                // new String uses the platform default charset, unlike the utf-8 reader above; if
                // unzipBytes returns null the String constructor throws, and the catch logs it
                // without applying anything.
                responseStr = new String(unzipBytes(gzipStream));
                // Only writes a byte count to Alog and has no effect on responseStr.
                countStreamBytes(gzipStream);
            } else {
                responseStr = entityStringBuilder.toString();
            }
            LogUtils.d(tag + " config responseStr: " + responseStr);

            // Runs only when no step above threw; any exception skips this call.
            UpdaterPrefs.applyConfig(context, responseStr);

        } catch (Exception e) {
            LogUtils.d(tag + e.getMessage());
        }
    }

    /**
     * This returns null when anything in the read or unzip throws. The 10240-byte buffer grows
     * as needed to hold the output.
     */
    private static byte[] unzipBytes(InputStream inputStream) {
        if (PatchProxy.isSupport(new Object[]{inputStream}, null, patchRedirect, true, "bc97e5d8b2e080bc3d6849acc8934a73", 4611686018427387904L,
                new Class[]{InputStream.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{inputStream}, null, patchRedirect, true, "bc97e5d8b2e080bc3d6849acc8934a73",
                    new Class[]{InputStream.class}, byte[].class);
        }
        byte[] data = null;
        try {
            final int bufferSize = 10240;
            byte[] buffer = new byte[bufferSize];
            GZIPInputStream gzipis = new GZIPInputStream(inputStream);
            DataInputStream entryStream;
            entryStream = new DataInputStream(gzipis);
            int dataLength = 0;
            int entryLen;
            while (true) {
                // Doubles the capacity whenever the buffer is full, e.g. 10240 to 20480 after the
                // first 10240 bytes, so each read always has room for at least one byte.
                if (dataLength == buffer.length) {
                    buffer = Arrays.copyOf(buffer, buffer.length * 2);
                }
                // Reads into the free tail of the buffer, from dataLength up to its current
                // length.
                entryLen = entryStream.read(buffer, dataLength, buffer.length - dataLength);
                if (entryLen == -1) {
                    // end of entry
                    break;
                } else {
                    dataLength += entryLen;
                }
            }

            // Trims the result to the bytes actually read, so its length equals the decompressed
            // size rather than the buffer capacity.
            data = new byte[dataLength];
            System.arraycopy(buffer, 0, data, 0, dataLength);

            // These closes run only when the read finished; a thrown exception skips them.
            entryStream.close();
            gzipis.close();
            inputStream.close();
        } catch (Exception e) {
            LogUtils.d("ReportUtils execute unzip error");
        }
        return data;
    }

    /**
     * 前台采集
     */
    private void startCollectForeground(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "74be5928fcfd1eed46fd6b4ad962525c", 4611686018427387904L,
                new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "74be5928fcfd1eed46fd6b4ad962525c", new Class[]{Context.class},
                    void.class);
            return;
        }
        try {
            // Returns early, with only a log line, when MegrezUpdateManager has no instance.
            MegrezUpdateManager megrezUpdateManager = MegrezUpdateManager.getInstance();
            if (megrezUpdateManager == null) {
                LogUtils.d(tag + " mergrezFileManager is null");
                return;
            }
            //清理jar包命令
            SharedPreferences sharedPreferences = UpdaterPrefs.getPreferences(context);
            // A true clear_collector_jar flag uses up this round: the flag is reset to false and
            // neither prepareCollect nor update runs, so the next call updates as usual.
            if (sharedPreferences != null && sharedPreferences.getBoolean("clear_collector_jar", false)) {
                LogUtils.d(tag + " clear jar");
                sharedPreferences.edit().putBoolean("clear_collector_jar", false).apply();
            } else {
                // prepareCollect always runs before megrezUpdateManager.update on a round without
                // the clear flag.
                UpdaterPrefs.prepareCollect(context);
                LogUtils.d(tag + "startCollectForground");
                megrezUpdateManager.update(context);
            }
        } catch (Exception e) {
            LogUtils.log(RemoteConfigUpdater.class, e);
        }
    }

    /**
     * Reads the stream to its end only to total the bytes read and write that total to Alog; the
     * bytes themselves are discarded.
     */
    private static void countStreamBytes(InputStream inputStream) {

        if (PatchProxy.isSupport(new Object[]{inputStream}, null, patchRedirect, true, "5e1107983ffe8c0f2d743c7d3ffcf43c", 4611686018427387904L,
                new Class[]{InputStream.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{inputStream}, null, patchRedirect, true, "5e1107983ffe8c0f2d743c7d3ffcf43c", new Class[]{InputStream.class},
                    void.class);
            return;
        }
        // A null stream is ignored and nothing is logged.
        if (inputStream == null) return;
        try {
            final int bufferSize = 10240;
            byte[] buffer = new byte[bufferSize];

            int dataLength = 0;
            int entryLen;
            while (true) {
                entryLen = inputStream.read(buffer, dataLength, dataLength + bufferSize / 5);
                if (entryLen == -1) {
                    // end of entry
                    break;
                } else {
                    dataLength += entryLen;
                }
            }
            // Logs through Alog.writeEncoded rather than LogUtils, and only when reading ended
            // without an exception.
            Alog.writeEncoded(tag, "doConfigUpdate dataLength: " + dataLength);
        } catch (Exception e) {
            LogUtils.d(tag + "compute config update datalength exception: " + e.getMessage());
        }
    }

    /**
     * Limits fetches to one every three hours using the timestamp stored under request_time, and
     * stores the current time whenever it answers yes.
     */
    private boolean shouldRequestConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "35bae03c2ba18714667733042a62ef4e", 4611686018427387904L,
                new Class[]{Context.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "35bae03c2ba18714667733042a62ef4e",
                    new Class[]{Context.class}, boolean.class);
        }
        // Without a context or preferences there is nothing to compare against, so the request is
        // always allowed and no time is stored.
        if (context == null) return true;
        SharedPreferences sp = UpdaterPrefs.getPreferences(context);
        if (sp == null) return true;
        long requestLastTime = sp.getLong("request_time", 0);
        long current = System.currentTimeMillis();
        LogUtils.d(tag + " request last time:" + requestLastTime + " currentTime:" + current);
        // With no stored time the default 0 gives a large gap and the answer is true; if the last
        // request was one hour ago, 3,600,000 is less than 10,800,000 ms, so it returns false
        // without writing; if the clock reads earlier than the stored time, this check is skipped
        // and the time is overwritten.
        if (current > requestLastTime) {
            long requestTimeSpace = 3 * 60 * 60 * 1000;
            if (current <= requestLastTime || current - requestLastTime < requestTimeSpace) {
                return false;
            }
        }
        // The time is stored before any fetch is made, so even a failed fetch blocks the next
        // attempt for the full three hours.
        sp.edit().putLong("request_time", current).apply();
        return true;
    }

    /**
     * INSTANCE is built in this class's static block when it is first used; if PatchProxy takes
     * that block, INSTANCE stays null and getInstance returns null.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect patchRedirect;
        private static RemoteConfigUpdater INSTANCE;

        static {
            if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "f6f3c607e4d9a0c6702dc2e619864d75", 4611686018427387904L, new Class[0],
                    void.class)) {
                PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "f6f3c607e4d9a0c6702dc2e619864d75", new Class[0], void.class);
            } else {
                INSTANCE = new RemoteConfigUpdater();
            }
        }

        public static RemoteConfigUpdater getInstance() {
            return INSTANCE;
        }
    }
}
