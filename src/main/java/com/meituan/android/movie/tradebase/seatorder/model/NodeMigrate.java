/*
 * Holds the seat-migration state of one order: a role string marks the order as the source, the
 * target or neither, and nested MigrateSource and MigrateTarget objects carry each side's own
 * status. The query methods combine the two. isEndorsing and isEndorseSuccess need role "target",
 * a non-null target and a matching target status. The target description getters fall back to an
 * empty string when no target is set. Everything else is plain field access, so an instance
 * reports only what was stored in it.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.io.Serializable;

@Keep
public class NodeMigrate implements Serializable {

    /**
     * Role values are compared case-sensitively against role. A null role, or any other string,
     * matches none of them, so isSource, isTarget and isUnMigrate all return false.
     */
    public static final String ROLE_SOURCE = "source";
    public static final String ROLE_TARGET = "target";
    public static final String ROLE_NON_MIGRATE = "unmigrate";
    private boolean allow;
    @Deprecated
    private String denyReason;
    private boolean display;
    private String role;
    private int seatCount;
    private long seatId;
    private MigrateSource source;
    private MigrateTarget target;
    public String note;

    /**
     * Values of MigrateTarget.status. Only 1 (isEndorsing) and 2 (isEndorseSuccess) are tested by
     * methods here; the failure codes 3 to 7 are not read anywhere in this class.
     */
    public static final int STATUS_ENDORSEMENT_IN_PROGRESS = 1; //背书中
    public static final int STATUS_ENDORSEMENT_SUCCESS = 2; //背书成功
    public static final int STATUS_ENDORSEMENT_FAILURE_CONSUMED = 3; //影片放映时间已过
    public static final int STATUS_ENDORSEMENT_FAILURE_CINEMA_NETWORK = 4; // 网络延迟
    public static final int STATUS_ENDORSEMENT_FAILURE_REFUNDED = 5; //退款
    public static final int STATUS_ENDORSEMENT_FAILURE_ALREADY_ENDORSED = 6; //已被背书
    public static final int STATUS_ENDORSEMENT_FAILURE_REFUND_FAILED = 7; //退款失败

    /**
     * The MigrateTarget.mode value for which isPostFilled returns true.
     */
    public static final int MONEY_NEED_MORE_MODE = 1; // 需要补多少钱的模式

    @Keep
    public static class MigrateTarget implements Serializable {
        /**
         * Read by isPostFilled; a mode that was never set stays 0, which does not count as that
         * mode.
         */
        private int mode; // 1:补差提示新版
        private String notice; // 补差提示文案
        private float deduct; // 价格减免
        private float money; // 实际补差金额
        private long sourceOrderId; // 原来的订单id
        private String sourceRefundDetailUrl;
        private boolean sourceUnExchanged;

        /**
         * Holds one of the STATUS_ENDORSEMENT_* codes; the role-aware checks on the outer class
         * read it through getStatus.
         */
        private int status; //见NodeMigrate.STATUS_ENDORSEMENT_XX
        private String statusDesc;
        private String statusSubDesc;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public float getDeduct() {
            return deduct;
        }

        public void setDeduct(float deduct) {
            this.deduct = deduct;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public long getSourceOrderId() {
            return sourceOrderId;
        }

        public void setSourceOrderId(long sourceOrderId) {
            this.sourceOrderId = sourceOrderId;
        }

        public String getSourceRefundDetailUrl() {
            return sourceRefundDetailUrl;
        }

        public void setSourceRefundDetailUrl(String sourceRefundDetailUrl) {
            this.sourceRefundDetailUrl = sourceRefundDetailUrl;
        }

        public boolean isSourceUnExchanged() {
            return sourceUnExchanged;
        }

        public void setSourceUnExchanged(boolean sourceUnExchanged) {
            this.sourceUnExchanged = sourceUnExchanged;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getStatusSubDesc() {
            return statusSubDesc;
        }

        public void setStatusSubDesc(String statusSubDesc) {
            this.statusSubDesc = statusSubDesc;
        }

        /**
         * Compares mode with MONEY_NEED_MORE_MODE (1): mode 1 gives true, while 0 or any other
         * value gives false.
         */
        public boolean isPostFilled() {
            return this.mode == NodeMigrate.MONEY_NEED_MORE_MODE;
        }
    }

    @Keep
    public static class MigrateSource implements Serializable {
        /**
         * Raw status code read by the three isMigration* checks below; a status that was never set
         * stays 0.
         */
        private int status; // 1 迁移中; 2 迁移成功; 其他 迁移失败
        private String statusDesc;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public boolean isMigrating() {
            return status == 1;
        }
        public boolean isMigrationSucceeded() {
            return status == 2;
        }

        /**
         * Failed means neither 1 nor 2, so the checks always split every status into exactly one
         * of the three states. For example, an unset status of 0 or a status of 3 both report
         * failed.
         */
        public boolean isMigrationFailed() {
            return !isMigrating() && !isMigrationSucceeded();
        }
    }


    /**
     * TextUtils.equals treats two nulls as equal, but ROLE_TARGET is never null, so a null role
     * gives false here just as the equals calls below do. The result is the same as
     * isMigrateTarget.
     */
    public boolean isTarget() {
        return TextUtils.equals(role, ROLE_TARGET);
    }

    public boolean isSource() {
        return ROLE_SOURCE.equals(role);
    }

    public boolean isUnMigrate() {
        return ROLE_NON_MIGRATE.equals(role);
    }


    /**
     * Reads the target's fields directly. It returns "" only when target is null; a target with no
     * description still returns null.
     */
    public String getMigrateTargetStatusDesc() {
        return target != null ? target.statusDesc : "";
    }

    public String getMigrateTargetStatusSubDesc() {
        return target != null ? target.statusSubDesc : "";
    }

    /**
     * The role check and the target check are both needed. A target object with status 1 under a
     * "source" role gives false, and so does role "target" with a null target.
     */
    public boolean isEndorsing() {
        return isMigrateTarget() && (target != null && target.getStatus() == STATUS_ENDORSEMENT_IN_PROGRESS);
    }

    /**
     * Same pattern as isEndorsing, but tests for status 2 (STATUS_ENDORSEMENT_SUCCESS).
     */
    public boolean isEndorseSuccess() {
        return isMigrateTarget() && (target != null && target.getStatus() == STATUS_ENDORSEMENT_SUCCESS);
    }


    public boolean isAllow() {
        return allow;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    /**
     * Deprecated along with its field, but it still returns whatever was stored.
     */
    public String getDenyReason() {
        return denyReason;
    }

    public void setDenyReason(String denyReason) {
        this.denyReason = denyReason;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public long getSeatId() {
        return seatId;
    }

    public void setSeatId(long seatId) {
        this.seatId = seatId;
    }

    public MigrateSource getSource() {
        return source;
    }

    public void setSource(MigrateSource source) {
        this.source = source;
    }

    public MigrateTarget getTarget() {
        return target;
    }

    public void setTarget(MigrateTarget target) {
        this.target = target;
    }

    /**
     * Gives the same result as isSource, and isMigrateTarget below gives the same result as
     * isTarget; both read the role through getRole.
     */
    public boolean isMigrateSource() {
        return ROLE_SOURCE.equals(getRole());
    }

    public boolean isMigrateTarget() {
        return ROLE_TARGET.equals(getRole());
    }

    /**
     * Returns the display flag unchanged, so it always agrees with isDisplay.
     */
    public boolean shouldDisplay() {
        return isDisplay();
    }


    public NodeMigrate() {
    }
}
