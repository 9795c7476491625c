/*
 * Carries a performance id and a phone number as a serializable request object, set through the
 * constructor or the setters.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class SaleRemindRequest implements Serializable {
    /**
     * Static, so it is not part of the serialized form.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String performanceId;
    private String phoneNumber;


    /**
     * If a Robust patch is installed, the patch runs instead, and the fields are assigned only if
     * the patch assigns them. Otherwise both arguments are stored as given, nulls included.
     */
    public SaleRemindRequest(String performanceId, String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{performanceId, phoneNumber}, this, changeQuickRedirect, false,
                "620a0625c28c6833c8db2d370d4548f0", 6917529027641081856L, new Class[]{String.class, String.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{performanceId, phoneNumber}, this, changeQuickRedirect, false,
                    "620a0625c28c6833c8db2d370d4548f0", new Class[]{String.class, String.class}, void.class);
        } else {
            this.performanceId = performanceId;
            this.phoneNumber = phoneNumber;
        }
    }

    public String getPerformanceId() {
        return performanceId;
    }

    public void setPerformanceId(String performanceId) {
        this.performanceId = performanceId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
