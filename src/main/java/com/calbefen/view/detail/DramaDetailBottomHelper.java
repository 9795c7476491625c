/*
 * Maps a Drama's sale-reminder data to one of the IStatus codes. viewStatus reads the on-sale
 * time, remind flag and countdown time from the drama's SaleRemindVO. It returns NORMAL once the
 * sale time has passed at drama.curTime; otherwise it tests three yes/no facts through the private
 * helpers and returns the matching code. Every method first offers its call to PatchProxy, which
 * can run a loaded patch in place of the body.
 */
package com.calbefen.view.detail;

import com.calbefen.model.show.Drama;
import com.calbefen.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DramaDetailBottomHelper {
    /**
     * Read by every PatchProxy check in this class; each check falls through to the plain code
     * unless a redirect is installed here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the simple class name, filled once by the static block unless a patch takes over that
     * block.
     */
    private static String TAG;

    static {
        // If a patched static initializer runs instead, the assignment below is skipped and TAG
        // can stay null.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "763ada897eb44b0ab367f5d8866bafde", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "763ada897eb44b0ab367f5d8866bafde", new Class[0], Void.TYPE);
        } else {
            TAG = DramaDetailBottomHelper.class.getSimpleName();
        }
    }

    /**
     * Letters stand for: sale time set, sale remind set, countdown set (Y/N).
     */
    public interface IStatus {
        /**
         * These are the values viewStatus returns. NORMAL is also its answer for null input, for a
         * missing SaleRemindVO, for a sale time that has passed and for any combination not
         * matched below.
         */
        public static final int NNN = 1;
        public static final int NORMAL = 0;
        public static final int NYN = 2;
        public static final int YNN = 3;
        public static final int YNY = 5;
        public static final int YYN = 4;
        public static final int YYY = 6;
    }

    public DramaDetailBottomHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f8566426177436f727bbcd08c8da797", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f8566426177436f727bbcd08c8da797", new Class[0], Void.TYPE);
        }
    }

    /**
     * Times are compared as numbers against drama.curTime, so both must use the same unit.
     * Example: onSaleTime "2000", curTime 1000, needRemind 1 and countdownTime "1500" give not
     * past, sale time set, remind set and countdown not reached, so the result is 4 (YYN).
     */
    public static int viewStatus(Drama drama) {
        if (PatchProxy.isSupport(new Object[]{drama}, null, changeQuickRedirect, true, "8d2a16488df7dcb088dd74f15c0a9d3f", 4611686018427387904L, new Class[]{Drama.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{drama}, null, changeQuickRedirect, true, "8d2a16488df7dcb088dd74f15c0a9d3f", new Class[]{Drama.class}, Integer.TYPE)).intValue();
        } else if (drama == null) {
            return 0;
        } else {
            Drama.SaleRemindVO saleRemindVO = drama.getSaleRemindVO();
            if (saleRemindVO == null) {
                return 0;
            }
            String onSaleTime = saleRemindVO.getOnSaleTime();
            int needRemind = saleRemindVO.getNeedRemind();
            String countdownTime = saleRemindVO.getCountdownTime();
            // Checked before the others so that a drama whose sale time has arrived shows NORMAL
            // whatever its remind or countdown state.
            if (hasOverSaleTime(onSaleTime, drama.curTime)) {
                return 0;
            }
            // Only this branch accepts an unset sale time and every later branch needs one. So no
            // sale time with no remind, or no sale time with a reached countdown, ends at NORMAL.
            if (!hasSetSaleTime(onSaleTime) && hasSetSaleRemind(needRemind) && !hasSetCountDown(countdownTime, drama.curTime)) {
                return 2;
            }
            if (hasSetSaleTime(onSaleTime) && !hasSetSaleRemind(needRemind) && !hasSetCountDown(countdownTime, drama.curTime)) {
                return 3;
            }
            if (hasSetSaleTime(onSaleTime) && hasSetSaleRemind(needRemind) && !hasSetCountDown(countdownTime, drama.curTime)) {
                return 4;
            }
            if (hasSetSaleTime(onSaleTime) && !hasSetSaleRemind(needRemind) && hasSetCountDown(countdownTime, drama.curTime)) {
                return 5;
            }
            if (hasSetSaleTime(onSaleTime) && hasSetSaleRemind(needRemind) && hasSetCountDown(countdownTime, drama.curTime)) {
                return 6;
            }
            return 0;
        }
    }

    /**
     * True when onSaleTime is a number not greater than curTime. Long.parseLong throws
     * NumberFormatException for non-numeric text, and viewStatus does not catch it.
     */
    private static boolean hasOverSaleTime(String onSaleTime, long curTime) {
        if (PatchProxy.isSupport(new Object[]{onSaleTime, new Long(curTime)}, null, changeQuickRedirect, true, "9930bbf4b8317bf8f6168ff2cc00ca2f", 4611686018427387904L, new Class[]{String.class, Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{onSaleTime, new Long(curTime)}, null, changeQuickRedirect, true, "9930bbf4b8317bf8f6168ff2cc00ca2f", new Class[]{String.class, Long.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (StringUtils.isNotEmpty(onSaleTime)) {
            return Long.parseLong(onSaleTime) <= curTime;
        }
        return false;
    }

    private static boolean hasSetSaleTime(String onSaleTime) {
        return !PatchProxy.isSupport(new Object[]{onSaleTime}, null, changeQuickRedirect, true, "90b6740f33fb6b103ad9a3bd71a80596", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE) ? !StringUtils.isEmptyText(onSaleTime) : ((Boolean) PatchProxy.accessDispatch(new Object[]{onSaleTime}, null, changeQuickRedirect, true, "90b6740f33fb6b103ad9a3bd71a80596", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
    }

    /**
     * Any non-zero flag, negative values included, counts as a requested reminder.
     */
    private static boolean hasSetSaleRemind(int needRemind) {
        return !PatchProxy.isSupport(new Object[]{new Integer(needRemind)}, null, changeQuickRedirect, true, "ede02ff8a6cf4ac03017eb34eba61ee2", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE) ? needRemind != 0 : ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(needRemind)}, null, changeQuickRedirect, true, "ede02ff8a6cf4ac03017eb34eba61ee2", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
    }

    /**
     * The countdown counts as set only once it has been reached, that is, a countdown time equal
     * to or before curTime. Example: "900" with curTime 1000 gives true and "1500" gives false.
     * Non-numeric text makes Long.valueOf throw.
     */
    private static boolean hasSetCountDown(String countdownTime, long curTime) {
        if (PatchProxy.isSupport(new Object[]{countdownTime, new Long(curTime)}, null, changeQuickRedirect, true, "10673479f5afd6325de2390d41a13502", 4611686018427387904L, new Class[]{String.class, Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{countdownTime, new Long(curTime)}, null, changeQuickRedirect, true, "10673479f5afd6325de2390d41a13502", new Class[]{String.class, Long.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (StringUtils.isEmptyText(countdownTime) || Long.valueOf(countdownTime).longValue() > curTime) {
            return false;
        }
        return true;
    }
}
