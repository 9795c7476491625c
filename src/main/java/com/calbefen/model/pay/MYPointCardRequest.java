/*
 * Request body for checking a point card, carrying uuid and cardCode. cardCode is public but also
 * has accessors, while uuid can be reached only through getUuid and setUuid.
 */
package com.calbefen.model.pay;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 校验点卡request model
 */
@Keep
public class MYPointCardRequest implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String uuid;
    public String cardCode;

    public MYPointCardRequest(String uuid, String cardCode) {
        // Both arguments go to PatchProxy as an Object array, with a matching array of String
        // classes. If isSupport returns true, accessDispatch runs instead and neither field is
        // assigned here, so both remain null unless the dispatched code sets them.
        if (PatchProxy.isSupport(new Object[]{uuid, cardCode}, this, changeQuickRedirect, false,
                "8602c1c38b11530db21b1ee610fefb08", 6917529027641081856L, new Class[]{String.class, String.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{uuid, cardCode}, this, changeQuickRedirect, false,
                    "8602c1c38b11530db21b1ee610fefb08", new Class[]{String.class, String.class}, void.class);
        } else {
            this.uuid = uuid;
            this.cardCode = cardCode;
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }
}
