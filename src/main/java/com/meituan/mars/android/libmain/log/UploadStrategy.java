/*
 * Decides whether log writing and uploading are allowed, using switches and limits from the
 * updater preferences plus daily counters for reported files and mobile bytes. The constructor
 * loads the limits and counters, then zeroes the counters if the last reset fell on an earlier
 * calendar day. Alog consults isWriteEnabled, isUploadCountWithinLimit, hasMobileDataQuota and
 * isUploadReady before and during an upload. onReportFileSuccess changes the counters in memory
 * only, so saveReportState has to follow it to persist them; otherwise a restart reloads the older
 * values.
 */
package com.meituan.mars.android.libmain.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.mars.android.libmain.updater.UpdaterPrefs;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;

public class UploadStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SharedPreferences preferences;
    private Context context;
    private boolean writeEnabled = false;
    /**
     * Mobile byte budget: the stored preference multiplied by 1024, read once when the object is
     * built.
     */
    private long mobileDataVolume = 0;
    /**
     * Time of the last successful file report; isUploadReady needs more than two hours to have
     * passed since it.
     */
    private long lastReportTime = 0;
    /**
     * Mobile bytes reported since the last daily reset.
     */
    private long consumedMobileData = 0;
    /**
     * Files reported since the last daily reset, on any network.
     */
    private long reportFileCount = 0;
    /**
     * When the counters were last zeroed; while it is still 0, isSameDay returns false, so the
     * first construction resets the counters.
     */
    private long lastResetTime = 0;

    public UploadStrategy(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1f59dd8fde07fa1cb0212e78089f5cd6", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1f59dd8fde07fa1cb0212e78089f5cd6", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        this.preferences = UpdaterPrefs.getPreferences(context);
        this.mobileDataVolume = this.preferences.getLong("alog_mobile_data_volumn", 0L);
        // Example: a stored alog_mobile_data_volumn of 500 becomes 512000 here, and that is the
        // value hasMobileDataQuota compares consumed bytes against.
        this.mobileDataVolume *= 1024;
        this.lastResetTime = this.preferences.getLong("PREF_KEY_LAST_RESET_COUNTER_TIME", 0L);
        this.lastReportTime = this.preferences.getLong("locate_alog_last_report_stample", 0L);
        this.reportFileCount = this.preferences.getLong("PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT", 0L);
        this.consumedMobileData = this.preferences.getLong("PREF_KEY_HAS_REPORT_DATA", 0L);
        // Counters are loaded before this check, so a restart on the same day keeps them and a
        // restart on a later day zeroes them.
        resetDailyCounter();
        LogUtils.d("ALogStrategy init result:" + toString());
    }

    /**
     * When the last reset was not today, zeroes both daily counters, stamps the reset time and
     * saves all three with one apply; lastReportTime is left alone, so the two-hour gap still
     * counts across midnight.
     */
    public void resetDailyCounter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02407f7c4b20dda74d68a38c846bc21b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02407f7c4b20dda74d68a38c846bc21b", new Class[0], Void.TYPE);
            return;
        }
        if (this.context == null || this.preferences == null) {
            return;
        }
        boolean newDay;
        try {
            newDay = !isSameDay(this.lastResetTime);
        } catch (Throwable th) {
            newDay = System.currentTimeMillis() - this.lastResetTime >= 86400000;
        }
        if (newDay) {
            LogUtils.d("ALogStrategy is new day,reset counter");
            this.consumedMobileData = 0L;
            this.reportFileCount = 0L;
            this.lastResetTime = System.currentTimeMillis();
            this.preferences.edit().putLong("PREF_KEY_HAS_REPORT_DATA", this.consumedMobileData).putLong("PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT", this.reportFileCount).putLong("PREF_KEY_LAST_RESET_COUNTER_TIME", this.lastResetTime).apply();
        }
    }

    public boolean isUploadReady() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f923707ab807730b69361741c37fa769", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f923707ab807730b69361741c37fa769", new Class[0], Boolean.TYPE)).booleanValue() : isUploadTimeGapLongEnough();
    }

    private boolean isUploadTimeGapLongEnough() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a7f5a114601ddf19240dd8a3de61813", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a7f5a114601ddf19240dd8a3de61813", new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean res = false;
        // Strictly more than two hours (7200000 ms) since the last success; with lastReportTime
        // still 0 this is true.
        if (System.currentTimeMillis() - lastReportTime > 7200000) {
            res = true;
        }
        LogUtils.d("ALogStrategy isUploadTimeGapLongEnough " + res);
        return res;
    }

    public boolean isWriteEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8897c7604eb6d1254fc3fe40908eeb6c", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8897c7604eb6d1254fc3fe40908eeb6c", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.preferences == null) {
            return false;
        }
        // Re-read from preferences on every call and cached in writeEnabled; defaults to false, so
        // writing stays off until the preference is set.
        this.writeEnabled = this.preferences.getBoolean("enable_alog_write", false);
        return this.writeEnabled;
    }

    public boolean hasMobileDataQuota() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3fcd4aa8af55240910168c5c163d5465", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3fcd4aa8af55240910168c5c163d5465", new Class[0], Boolean.TYPE)).booleanValue();
        }
        LogUtils.d("ALogStrategy configed data:" + this.mobileDataVolume + " has consume:" + this.consumedMobileData);
        // Strict less-than: with a budget of 512000 and 512000 bytes already consumed, this
        // returns false.
        return this.consumedMobileData < this.mobileDataVolume;
    }

    public boolean isUploadCountWithinLimit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3fb23f17c4e79cd292511dbbacbd01b3", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3fb23f17c4e79cd292511dbbacbd01b3", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The limit is read from preferences on each call, with a default of 100; the <= test lets
        // a count of 100 pass and makes 101 fail.
        int uploadLimit = this.preferences.getInt("alog_upload_limit", 100);
        LogUtils.d("ALogStrategy report file count:" + this.reportFileCount + " limit:" + uploadLimit);
        return this.reportFileCount <= ((long) uploadLimit);
    }

    /**
     * Compares year and day of year in the default time zone; a 0 timestamp means no reset has
     * been recorded, so it returns false.
     */
    private static boolean isSameDay(long serverTimestamp) {
        if (PatchProxy.isSupport(new Object[]{new Long(serverTimestamp)}, null, changeQuickRedirect, true, "e90148cb8e7363fe89df2bd0f65acd9a", 4611686018427387904L, new Class[]{Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(serverTimestamp)}, null, changeQuickRedirect, true, "e90148cb8e7363fe89df2bd0f65acd9a", new Class[]{Long.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (serverTimestamp == 0) {
            return false;
        }
        boolean same;
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(serverTimestamp);
        if (now.get(Calendar.YEAR) != cal.get(Calendar.YEAR) || now.get(Calendar.DAY_OF_YEAR) != cal.get(Calendar.DAY_OF_YEAR)) {
            same = false;
        } else {
            same = true;
        }
        return same;
    }

    /**
     * Every success counts toward the file limit and refreshes lastReportTime, but only mobile
     * uploads add fileLength to the consumed mobile bytes; nothing is written to preferences here.
     */
    public void onReportFileSuccess(long fileLength, boolean isMobileNet) {
        if (PatchProxy.isSupport(new Object[]{new Long(fileLength), new Byte(isMobileNet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "790859fbd37db4205194a9bcb6c09db8", 4611686018427387904L, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(fileLength), new Byte(isMobileNet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "790859fbd37db4205194a9bcb6c09db8", new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        LogUtils.d("ALogStrategy onReportOneFileSuccess");
        this.lastReportTime = System.currentTimeMillis();
        this.reportFileCount++;
        if (isMobileNet) {
            this.consumedMobileData += fileLength;
            LogUtils.d("ALogStrategy mHasConsumeMobileDataSize " + this.consumedMobileData);
        }
    }

    public void saveReportState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f5c156285875b558084abce26b27d00", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f5c156285875b558084abce26b27d00", new Class[0], Void.TYPE);
            return;
        }
        LogUtils.d("ALogStrategy onReportBatchFilesOK" + toString());
        // Writes the report counters and the last report time; the reset time is left out here
        // because resetDailyCounter saves it.
        this.preferences.edit().putLong("PREF_KEY_HAS_REPORT_DATA", this.consumedMobileData).putLong("PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT", this.reportFileCount).putLong("locate_alog_last_report_stample", this.lastReportTime).apply();
    }

    /**
     * Used by the constructor and by saveReportState for debug logging of the counter state.
     */
    @Override
    public String toString() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65aad682bd474650f4f697205824422d", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65aad682bd474650f4f697205824422d", new Class[0], String.class) : "ALogStrategy{mLastReportTimeStample=" + this.lastReportTime + ", mHasConsumeMobileDataSize=" + this.consumedMobileData + ", mHasReportFileNumber=" + this.reportFileCount + ", mLastTimeResetCounter=" + this.lastResetTime + "}";
    }
}
