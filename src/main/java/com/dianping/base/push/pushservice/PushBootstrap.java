/*
 * Static entry point that sets up push delivery for the app. init stores the package name, app id
 * and switch, sets the PushLog threshold, wires the log context to the stored push token and
 * enables PhoneStatusReceiver. The credential setters only store vendor keys, so they must be
 * called before registerPushChannels for a vendor to be considered. In the main process,
 * registerPushChannels picks at most one vendor channel, enabling its components and registering
 * with its SDK; if none matches, it disables every vendor component. It then starts the DP push
 * service and may schedule a wake-up job.
 */
package com.dianping.base.push.pushservice;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.base.push.pushservice.dp.DPPushService;
import com.dianping.base.push.pushservice.log.PushLogContext;
import com.dianping.base.push.pushservice.oppo.OPPOPushService;
import com.dianping.base.push.pushservice.oppo.OppoPushCallback;
import com.dianping.base.push.pushservice.util.ComponentSwitcher;
import com.dianping.base.push.pushservice.util.RomDetector;
import com.dianping.base.push.pushservice.vivo.VIVOReceiverImpl;
import com.dianping.monitor.MonitorService;
import com.huawei.android.pushagent.PushBootReceiver;
import com.huawei.android.pushagent.PushEventReceiver;
import com.huawei.android.pushagent.PushService;
import com.huawei.android.pushagent.api.PushManager;
import com.xiaomi.mipush.sdk.MessageHandleService;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.PushMessageHandler;
import com.xiaomi.push.service.XMJobService;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;
import com.xiaomi.push.service.receivers.PingReceiver;

import java.util.List;

public class PushBootstrap {
    public static String packageName;
    public static String appId;
    public static PushSwitch pushSwitch;
    public static final String DEFAULT_CODE = String.valueOf(200);
    public static MonitorService monitor;
    /**
     * Credentials start as empty strings, so the TextUtils.isEmpty checks in registerPushChannels
     * skip any vendor whose setter was never called.
     */
    private static String xmAppId = "";
    private static String xmAppKey = "";
    private static String hwAppId = "";
    private static String mzAppId = "";
    private static String mzAppKey = "";
    private static boolean vivoEnabled = false;
    public static boolean initialized = false;
    /**
     * Gates PushWakeUpJob scheduling in registerPushChannels; clearing it only has an effect
     * before that call.
     */
    public static boolean wakeUpEnabled = true;
    private static String oppoAppKey = "";
    private static String oppoAppSecret = "";
    private static OppoPushCallback oppoCallback = null;

    /**
     * Must run before setDpPushEnabled or isPushEnabled, since both dereference pushSwitch.
     */
    public static void init(final Context context, PushSwitch pushSwitch, String appId) {
        PushBootstrap.packageName = context.getApplicationContext().getPackageName();
        PushBootstrap.appId = appId;
        PushBootstrap.pushSwitch = pushSwitch;
        // Debug mode sets the threshold to VERBOSE so PushLog prints every level;
        // Integer.MAX_VALUE is above every priority and silences it.
        if (pushSwitch.isDebug()) {
            PushLog.level = Log.VERBOSE;
        } else {
            PushLog.level = Integer.MAX_VALUE;
        }
        // The union id is not captured now; the provider calls getPushToken whenever the log
        // context asks for it.
        PushLogContext.init(context.getApplicationContext(), new PushLogContext.UnionIdProvider() {
            @Override
            public String getUnionId() {
                return getPushToken(context.getApplicationContext());
            }
        });
        enablePhoneStatusReceiver(context);
    }

    /**
     * Same as the three-argument init, then builds the monitor; monitor stays null if only the
     * other overload is used.
     */
    public static void init(Context context, PushSwitch pushSwitch, String appId, int appType) {
        init(context, pushSwitch, appId);
        PushBootstrap.monitor = new PushMonitorImpl(context, appType);
    }

    public static void setXiaomiCredentials(String id, String key) {
        PushBootstrap.xmAppId = id;
        PushBootstrap.xmAppKey = key;
    }

    public static void setHuaweiAppId(String appId) {
        PushBootstrap.hwAppId = appId;
    }

    public static void setMeizuCredentials(String id, String key) {
        PushBootstrap.mzAppId = id;
        PushBootstrap.mzAppKey = key;
    }

    /**
     * Outside the main process the call does nothing.
     */
    public static void registerPushChannels(Context context) {
        if (isMainProcess(context)) {
            // Branches are tried in a fixed order: Xiaomi, Huawei, Meizu, OPPO, vivo. The first
            // whose credentials are set and whose ROM matches wins; for example, a Xiaomi ROM with
            // Xiaomi credentials never reaches the Huawei check.
            if (!TextUtils.isEmpty(xmAppId) && !TextUtils.isEmpty(xmAppKey) && RomDetector.isXiaomi()) {
                ComponentSwitcher.enableService(context, XMPushService.class);
                ComponentSwitcher.enableService(context, PushMessageHandler.class);
                ComponentSwitcher.enableService(context, MessageHandleService.class);
                ComponentSwitcher.enableService(context, XMJobService.class);
                ComponentSwitcher.enableReceiver(context, NetworkStatusReceiver.class);
                ComponentSwitcher.enableReceiver(context, PingReceiver.class);
                MiPushClient.registerPush(context, xmAppId, xmAppKey);
            } else if (!TextUtils.isEmpty(hwAppId) && RomDetector.isHuawei()) {
                ComponentSwitcher.enableService(context, PushService.class);
                ComponentSwitcher.enableReceiver(context, HWPushMessageReceiver.class);
                ComponentSwitcher.enableReceiver(context, PushEventReceiver.class);
                ComponentSwitcher.enableReceiver(context, PushBootReceiver.class);
                PushManager.requestToken(context);
            } else if (!TextUtils.isEmpty(mzAppId) && !TextUtils.isEmpty(mzAppKey) && RomDetector.isMeizu()) {
                ComponentSwitcher.enableReceiver(context, MZPushReceiver.class);
                ComponentSwitcher.enableService(context, MZPushService.class);
                com.meizu.cloud.pushsdk.PushManager.register(context, mzAppId, mzAppKey);
            } else if (!TextUtils.isEmpty(oppoAppKey) && !TextUtils.isEmpty(oppoAppSecret)
                    && RomDetector.isOppo(context)) {
                PushLog.debug("wtf about oppo", "enter oppo");
                // The callback is held in a static field, so it stays referenced after this method
                // returns.
                oppoCallback = new OppoPushCallback(context);
                ComponentSwitcher.enableService(context, OPPOPushService.class);
                com.coloros.mcssdk.PushManager.getInstance().register(context.getApplicationContext(), oppoAppKey, oppoAppSecret, oppoCallback);
            } else if (isVivoAvailable(context) && vivoAvailable) {
                ComponentSwitcher.enableReceiver(context, VIVOReceiverImpl.class);
                com.vivo.push.PushClient.getInstance(context.getApplicationContext()).turnOnPush(new com.vivo.push.IPushActionListener() {
                    @Override
                    public void onStateChanged(int state) {
                        // A non-zero state reruns registerPushChannels with vivoAvailable false.
                        // Unless an earlier vendor now matches, that run reaches the else branch,
                        // disables all vendor components and repeats the DP push startup steps.
                        if (state != 0) {
                            // fall back to the default channel and register again
                            vivoAvailable = false;
                            Log.e("Vivo", "Vivo 手机版本异常，走默认通道 ："+state);
                            registerPushChannels(context);
                        } else {
                            Log.d("Vivo","打开Vivo push成功  "+com.vivo.push.PushClient.getInstance(context).getRegId());
                            VIVOReceiverImpl.onReceiveVIVOId(context, com.vivo.push.PushClient.getInstance(context).getRegId());
                        }
                    }
                });
            } else {
                // No vendor matched, so every vendor component is disabled, including any that an
                // earlier run had enabled.
                ComponentSwitcher.disableService(context, XMPushService.class);
                ComponentSwitcher.disableService(context, XMJobService.class);
                ComponentSwitcher.disableService(context, PushMessageHandler.class);
                ComponentSwitcher.disableService(context, MessageHandleService.class);
                ComponentSwitcher.disableReceiver(context, NetworkStatusReceiver.class);
                ComponentSwitcher.disableReceiver(context, PingReceiver.class);
                ComponentSwitcher.disableService(context, PushService.class);
                ComponentSwitcher.disableReceiver(context, HWPushMessageReceiver.class);
                ComponentSwitcher.disableReceiver(context, PushEventReceiver.class);
                ComponentSwitcher.disableReceiver(context, PushBootReceiver.class);
                ComponentSwitcher.disableService(context, MZPushService.class);
                ComponentSwitcher.disableReceiver(context, MZPushReceiver.class);
                ComponentSwitcher.disableService(context, OPPOPushService.class);
                ComponentSwitcher.disableReceiver(context, VIVOReceiverImpl.class);
            }
            // Direct start happens only below Android O (API 26) and only when ComponentSwitcher
            // allows it; any exception is dropped so the steps after it still run.
            if (ComponentSwitcher.shouldStartDpPush(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                try {
                    startDpPush(context);
                } catch (Exception e) {
                }
            }
            // The wake-up job is scheduled only from Lollipop (API 21) and only while
            // wakeUpEnabled is set.
            if (wakeUpEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PushWakeUpJob.schedule(context);
            }
            // Runs on every main-process call whatever branch was taken, identifying the service
            // by the package name.
            startDpPushWithId(context, context.getApplicationContext().getPackageName());
        }
    }

    /**
     * Process-wide flag: it starts true, is set false by the vivo failure callback and is never
     * set back in this class.
     */
    private static boolean vivoAvailable = true;

    /**
     * True only when vivoEnabled is set, the ROM is vivo and the manifest meta-data holds a
     * non-empty com.vivo.push.api_key. If the package lookup or the meta-data read throws, the
     * result of the first two checks is kept.
     */
    private static boolean isVivoAvailable(Context context) {
        boolean result = vivoEnabled && RomDetector.isVivo();
        if (result) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                String apiKey = applicationInfo.metaData.getString("com.vivo.push.api_key");
                result = result & !TextUtils.isEmpty(apiKey);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Matches this pid in the running process list and requires the process name to equal the
     * package name, so a secondary process such as package:suffix gives false. It also returns
     * false when the service or the list is unavailable.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos != null) {
            String mainProcessName = context.getPackageName();
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void startDpPushWithId(Context context, String id) {
        DPPushService.startWithId(context, id);
    }

    public static void startDpPush(Context context) {
        DPPushService.start(context);
    }

    private static void enablePhoneStatusReceiver(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.setComponentEnabledSetting(new ComponentName(context, PhoneStatusReceiver.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Throwable e) {
            // ignore the exception
        }
    }

    /**
     * Reads "pushToken" through the provider; returns "" when none is stored and null when
     * ProviderPrefs.getInstance throws on a null context.
     */
    public static String getPushToken(Context context) {
        String pushToken = null;
        try {
            pushToken = ProviderPrefs.getInstance(context).getString("pushToken", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pushToken;
    }

    /**
     * Both this method and isPushEnabled delegate to pushSwitch, so init must have run first.
     */
    public static void setDpPushEnabled(Context context, boolean isEnabled) {
        pushSwitch.setPushEnabled(context, isEnabled);
    }

    public static boolean isPushEnabled(Context context) {
        return pushSwitch.isPushEnabled(context);
    }
}
