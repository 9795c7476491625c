/*
 * Carries whether an endorsement is allowed, the reason when it is not and three explanation
 * strings, exposed through getters only. No shown code assigns the private fields, so an instance
 * holds whatever it was deserialized or built with, which is false and null by default. The
 * constructor first lets PatchProxy dispatch replacement code when supported.
 */
package com.meituan.android.movie.tradebase.orderdetail.bean;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieTicketEndorsementDesc implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean allow;
    private String denyReason;
    private String explain1;
    private String explain2;
    private String explain3;

    public MovieTicketEndorsementDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe76816a54ec6c8ce0ed4380b5287c49", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe76816a54ec6c8ce0ed4380b5287c49", new Class[0], Void.TYPE);
        }
    }

    public boolean isAllow() {
        return allow;
    }

    public String getDenyReason() {
        return denyReason;
    }

    public String getExplain1() {
        return explain1;
    }

    public String getExplain2() {
        return explain2;
    }

    public String getExplain3() {
        return explain3;
    }
}
