/*
 * Wraps per-key purchase limits in a Result whose payload is a map from Integer to
 * PerformanceOrderLimitVO. Through getMinLimit, each record folds its caps and remaining count
 * into one number. The record's four fields are public and also have plain accessors.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Map;

@Keep
public class YPShowLimitResponse extends Result<Map<Integer, YPShowLimitResponse.PerformanceOrderLimitVO>> implements Serializable {
    @Keep
    public static class PerformanceOrderLimitVO implements Serializable{
        /**
         * Static, so it is not serialized; PatchProxy reads it only in the constructor and in
         * getMinLimit.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public int maxBuyLimitPerOrder;//单张订单最大购票数
        public int maxBuyLimitPerUser;//限购
        public int userAlreadyBuyNum;//用户已购票数
        public int userRemainBuyNum;//用户剩余可购票数

        public PerformanceOrderLimitVO() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0b30956b29aa520c31f72eba5815b09", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0b30956b29aa520c31f72eba5815b09", new Class[0], Void.TYPE);
            }
        }

        // 最大可选票数
        public int getMinLimit() {
            // When a patch is installed, its value is returned and the computation below is
            // skipped.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b94badf154da1b716e13985fcbd5e8b9", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b94badf154da1b716e13985fcbd5e8b9", new Class[0], Integer.TYPE);
            }
            // 0 表示不限购
            int minLimit = maxBuyLimitPerUser == 0 ? Integer.MAX_VALUE : maxBuyLimitPerUser;
            // Takes the smallest of the per-order cap, the per-user cap (0 mapped to
            // Integer.MAX_VALUE) and the remaining count; userAlreadyBuyNum is not used. Example:
            // per order 6, per user 0 and remaining 4 give min(min(6, MAX_VALUE), 4) = 4. A
            // per-order cap of 0 is not mapped and yields 0.
            return Math.min(Math.min(maxBuyLimitPerOrder,minLimit),userRemainBuyNum);
        }

        public int getMaxBuyLimitPerOrder() {
            return maxBuyLimitPerOrder;
        }

        public void setMaxBuyLimitPerOrder(int maxBuyLimitPerOrder) {
            this.maxBuyLimitPerOrder = maxBuyLimitPerOrder;
        }

        public int getMaxBuyLimitPerUser() {
            return maxBuyLimitPerUser;
        }

        public void setMaxBuyLimitPerUser(int maxBuyLimitPerUser) {
            this.maxBuyLimitPerUser = maxBuyLimitPerUser;
        }

        public int getUserAlreadyBuyNum() {
            return userAlreadyBuyNum;
        }

        public void setUserAlreadyBuyNum(int userAlreadyBuyNum) {
            this.userAlreadyBuyNum = userAlreadyBuyNum;
        }

        public int getUserRemainBuyNum() {
            return userRemainBuyNum;
        }

        public void setUserRemainBuyNum(int userRemainBuyNum) {
            this.userRemainBuyNum = userRemainBuyNum;
        }

    }
}
