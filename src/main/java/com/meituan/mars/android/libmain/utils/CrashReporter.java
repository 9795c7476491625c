/*
 * Turns a Throwable plus optional extra text into a JSON report with device and app details. If
 * today's quota allows, the report is truncated, wrapped in a code/key/message JSON body, gzipped
 * and sent. It goes through the injected NetworkRequester, or by a direct HTTP POST when none was
 * given. The quota state (daily count, last report time, limit) lives in static fields mirrored in
 * the UpdaterPrefs preferences; it is reloaded before every send and written back after each
 * success. If init never supplied a context, the limit stays 0 and nothing is sent.
 */
package com.meituan.mars.android.libmain.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.mars.android.libmain.provider.ConfigProvider;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.updater.UpdaterPrefs;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashReporter {
    /**
     * Application context set by init and used for report building and quota bookkeeping; stays
     * null if init never received a usable context.
     */
    private static Context appContext;
    /**
     * Optional transport; when null, sendCompressed falls back to postPayload.
     */
    private static NetworkRequester requester;
    /**
     * Reports sent today, as last loaded from or saved to preferences under "has_report_time".
     */
    private static int reportCount = 0;
    /**
     * Millisecond timestamp stored under "last_report_stample", used only to decide whether the
     * day has rolled over.
     */
    private static long lastReportTime = 0;
    /**
     * Daily cap loaded from preferences and clamped to 0..50; at 0 no report passes isUnderLimit.
     */
    private static long reportLimit = 0;

    /**
     * Holder for the outer JSON envelope built in buildBody; its private constructor means only
     * this class creates it.
     */
    public static class ReportBody{
        public String code = "YOUR_REPORT_CODE";
        public String key = "YOUR_REPORT_KEY";
        public String message;
        private ReportBody(){
        }
    }

    /**
     * 初始化CrashReporter
     */
    public synchronized static void init(final Context context,NetworkRequester r) {
        // Keeps the application context, not the caller's, in the static field. The requester is
        // overwritten on every call, including with null, which switches later sends to the direct
        // HTTP path.
        try{
            if (context != null && context.getApplicationContext() != null) {
                appContext = context.getApplicationContext();
            }
            requester = r;
        }catch ( Throwable e ){
            LogUtils.d("CrashReporter init failed");
        }
    }


    /**
     * 上报异常，参数为具体异常
     * @param throwable 异常，为空时不上报
     */
    public static void reportThrowable(final Throwable throwable){
        // Null throwables are dropped here, though reportThrowableWithInfo itself would accept
        // one.
        if( throwable != null ){
            reportThrowableWithInfo(throwable,null);
        }
    }

    /**
     * 上报异常，参数为具体异常和附加信息
     * @param throwable 异常
     * @param extra 附加信息
     */
    public static void reportThrowableWithInfo(final Throwable throwable,final String extra){
        // Any failure while building or sending is logged and swallowed, so reporting never throws
        // back into the caller's error handling. Device info is gathered outside the submit lock;
        // only the quota check and the send are serialized.
        try{
            final JSONObject object = new JSONObject();
            object.putOpt("stackTrace", Log.getStackTraceString(throwable));
            object.putOpt("extraInfo", extra);
            addDeviceInfo(object);
            submitReport(object.toString());
        }catch ( Throwable e ){
            LogUtils.log(CrashReporter.class,e);
        }
    }

    /**
     * 发送异常上报的内容
     * @param reportInfo 提交的上报内容
     */
    private synchronized static void submitReport(final String reportInfo) {
        // Synchronized on the class so the load-check-send-increment sequence cannot interleave
        // between threads and let two reports take the same remaining slot. The count rises only
        // when sendCompressed reports success. For example, with a limit of 3 and a stored count
        // of 3, isUnderLimit fails and the report is discarded without any network call.
        if (TextUtils.isEmpty(reportInfo)) return;
        try {
            loadReportState(appContext);
            if (isUnderLimit()) {
                if (sendCompressed(truncate(reportInfo))) {
                    incrementReportCount();
                }
            }
        } catch (Throwable e) {
            LogUtils.log(CrashReporter.class,e);
        }
    }

    /**
     * Reloads the quota from preferences on every call, so a count saved by an earlier process is
     * honored. If the stored time is 0 or not the same day, the count is reset to 0 and the stamp
     * set to now, both persisted, which starts a fresh daily allowance.
     */
    private static void loadReportState(Context appContext) {
        if ( appContext == null ) return;
        SharedPreferences sharedPref = UpdaterPrefs.getPreferences(appContext);
        if ( sharedPref == null ) return;
        reportLimit = getUploadLimit(appContext);
        reportCount = sharedPref.getInt("has_report_time",0);
        lastReportTime = sharedPref.getLong("last_report_stample",0);
        if ( !isSameDay(lastReportTime) ) {
            reportCount = 0;
            sharedPref.edit()
                    .putInt("has_report_time",reportCount)
                    .apply();
            lastReportTime = System.currentTimeMillis();
            sharedPref.edit()
                    .putLong("last_report_stample",lastReportTime)
                    .apply();
        }
    }

    /**
     * Reads "crash_upload_limit" and clamps it into 0..50: a stored 80 becomes 50, -2 becomes 0,
     * and an absent key gives 0, which blocks all reports.
     */
    private static int getUploadLimit( Context context ) {
        if ( context == null || context.getApplicationInfo() == null ) return 0;
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPref = UpdaterPrefs.getPreferences(appContext);
        if ( sharedPref == null ) return 0;
        int ret =  sharedPref.getInt("crash_upload_limit",0);
        if ( ret < 0) {
            ret = 0;
        }
        if ( ret > 50 ) {
            ret = 50;
        }
        return ret;
    }

    /**
     * Compares only the day-of-month field of now and of the stored time, both in the default time
     * zone. A stamp of 0 counts as a different day, so the first report ever resets the counter.
     */
    private static boolean isSameDay( long timeStample ) {
        boolean ret = false;
        if ( timeStample == 0 ) return ret;
        try{
            int thisDay = Calendar.getInstance().get(Calendar.DATE);
            Calendar  cal =  Calendar.getInstance();
            cal.setTimeInMillis(timeStample);
            int otherDay = cal.get(Calendar.DATE);
            if ( thisDay == otherDay ) {
                ret = true;
            }
        }catch( Throwable e ){
            LogUtils.log(CrashReporter.class,e);
        }

        return ret;
    }

    /**
     * Caps the report at 5000 chars before enveloping and compression; a 7200-char report keeps
     * only its first 5000.
     */
    private static String truncate(String data) {
        String result = data;
        if (data != null && data.length() > 5000) {
            result = data.substring(0, 5000);
        }
        return result;
    }

    /**
     * 添加机器和工程相关信息
     * @param content 上报内容
     */
    private static void addDeviceInfo(final JSONObject content) {
        // The device ID lookup is guarded on its own, so a missing context, absent telephony
        // service or refused permission leaves imei null. putOpt then omits the "IMEI:" key.
        String imei = null;
        try{
            final TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        }catch( Throwable e ){
        }
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new Date());
        // Only JSONException is caught here; any other exception while filling fields propagates
        // to reportThrowableWithInfo, which logs it and drops the whole report. The key names,
        // trailing colons included, are what the receiving side sees.
        try{
            content.putOpt("CrashVer", 1);
            content.putOpt("isMainProc",ConfigProvider.getInstance(appContext).isMainProcess());
            content.putOpt("time:",date);
            content.putOpt("deviceModel:", Build.MODEL);
            content.putOpt("deviceOSVersion:", Build.VERSION.RELEASE);
            content.putOpt("AppInfo:", CrashReporter.getAppVersion(appContext));
            content.putOpt("IMEI:",imei);
        }catch( JSONException e ){
            LogUtils.log(CrashReporter.class.getClass(),e);
        }
    }

    /**
     * True only while the loaded count is strictly below the limit; count 2 with limit 3 passes,
     * count 3 does not.
     */
    private static boolean isUnderLimit() {
        if ( reportCount >= reportLimit ) {
            return false;
        }
        return true;
    }


    /**
     * The in-memory count rises even when preferences are unavailable, so the cap still applies
     * for the rest of this process. The timestamp is refreshed on each success, which keeps
     * isSameDay anchored to the latest report.
     */
    private static void incrementReportCount() {
        reportCount++;
        if ( appContext == null ) return;
        SharedPreferences sharedPref = UpdaterPrefs.getPreferences(appContext);
        if ( sharedPref != null ) {
            sharedPref.edit().putInt("has_report_time", reportCount).apply();
            sharedPref.edit().putLong("last_report_stample", System.currentTimeMillis()).apply();
        }
    }

    /**
     * 准备http连接所需要的实体信息
     * @param stackTrace 异常内容
     * @return JSON字符串，失败时为null
     */
    private static String buildBody(final String stackTrace ) {
        // Replaces each literal backslash-n pair (not real newlines) with "|", then strips "=",
        // "#", "&" and literal backslash-t pairs; the text a\nb=c becomes a|bc. Returns null on
        // null input or JSON failure, which sendCompressed treats as a failed send.
        String result = null;
        if ( stackTrace == null ) return result;
        try {
            final ReportBody body = new ReportBody();
            body.message = stackTrace.replace("\\n","|").replaceAll("(=|#|&|\\\\t)","");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", body.code);
            jsonObject.put("key", body.key);
            jsonObject.put("message", body.message);
            result = jsonObject.toString();
        }catch ( Throwable e ) {
            LogUtils.d("CrashReporter json Exception");
        }

        return result;
    }

    /**
     * 返回App信息，一般简单包括packageName和VersionName
     */
    private static String getAppVersion(Context context) {
        // Builds "packageName:versionName" from the application's package. A null context gives
        // "no context" and a lookup failure gives an empty string, so the result is never null.
        String result;
        try {
            if (context == null) {
                result = "no context";
            } else {
                Context appContext = context.getApplicationContext();
                String packageName = appContext.getPackageName();
                PackageInfo pi = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                result = packageName + ":" + pi.versionName;
            }
        } catch (Throwable e) {
            LogUtils.log(CrashReporter.class, e);
            result = "";
        }
        return result;
    }

    /**
     * 发送数据至服务端
     *
     * @param stackTrace 上报内容
     */
    private static boolean sendCompressed(final String stackTrace) {
        // JSON or gzip failures leave the payload null, and the method returns false without
        // touching the network. With a requester, success means the call returned without an
        // IOException; without one, it means postPayload saw HTTP 200. Other exception types
        // escape to submitReport, which then skips the count increment.
        boolean success = false;
        byte[] compressedPayload = null;
        try {
            String build = buildBody(stackTrace);
            if (build ==  null) return false;
            compressedPayload = GzipUtils.gzip(build.getBytes("UTF8"));
        } catch ( Throwable e ) {
            LogUtils.d("CrashReporter json or gzip generate exception");
        }
        if ( compressedPayload != null ) {
            if (requester != null) {
                try {
                    requester.reportException( compressedPayload );
                    success = true;
                } catch (IOException e) {
                    LogUtils.log(e);
                }
            }else{
                try{
                    success = postPayload(compressedPayload);
                } catch ( IOException e){
                    LogUtils.log(e);
                }
            }
        }
        return success;
    }

    /**
     * 发送HTTP请求
     * @param byteEntity 压缩后的上报内容
     * @return 服务端返回200时为true
     * @throws IOException
     */
    private static boolean postPayload(final byte[] byteEntity) throws IOException {
        // The body is written as raw gzip bytes with no Content-Encoding header set here. Only
        // status 200 counts as success, so 201 or 204 return false; codes of 300 or more are also
        // logged.
        boolean success = false;
        final URL rurl = new URL("https://api.mobile.example/locate/v2/sdk/error");
        HttpURLConnection urlConnection = (HttpURLConnection) rurl.openConnection();
        if (urlConnection != null) {
            urlConnection.setConnectTimeout(5 * 1000);
            urlConnection.setReadTimeout(30 * 1000);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.6)");
            urlConnection.connect();

            final DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
            dos.write(byteEntity, 0, byteEntity.length);
            dos.flush();

            if (urlConnection.getResponseCode() >= 300) {
                LogUtils.d("请求失败：" + urlConnection.getRequestMethod());
            }
            success = (HttpURLConnection.HTTP_OK == urlConnection.getResponseCode());
        }
        return success;
    }


}
