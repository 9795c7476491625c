/*
 * Result of binding a voucher. bind records whether it worked, along with an error code and a
 * failure reason, and price carries a MoviePayOrder next to it. Both fields are private with plain
 * getters and setters and start as null, so readers must cope with either being absent.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieBindVoucher implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private VoucherStatus bind;
    private MoviePayOrder price;

    /**
     * Only patch routing happens here, so bind and price stay null until a setter or deserializer
     * fills them.
     */
    public MovieBindVoucher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba867de9a774de05a29d5a73436ecf8c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba867de9a774de05a29d5a73436ecf8c", new Class[0], Void.TYPE);
        }
    }

    public VoucherStatus getBind() {
        return bind;
    }

    public void setBind(VoucherStatus bind) {
        this.bind = bind;
    }

    public MoviePayOrder getPrice() {
        return price;
    }

    public void setPrice(MoviePayOrder price) {
        this.price = price;
    }


    @Keep
    public static class VoucherStatus implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 码券错误码
         */
        private String code;
        /**
         * failReason, code and success are independent fields. Nothing here keeps failReason empty
         * when success is true, or ensures that code is set on failure.
         */
        private String failReason;
        /**
         * success defaults to false, so a VoucherStatus whose flag is never set reads as failed.
         */
        private boolean success;

        public VoucherStatus() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0c5f49f055ba5f38c135f3a996e1417", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0c5f49f055ba5f38c135f3a996e1417", new Class[0], Void.TYPE);
            }
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getFailReason() {
            return failReason;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

    }


}
