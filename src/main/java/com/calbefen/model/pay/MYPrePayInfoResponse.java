/*
 * Response wrapper for pre-order and payment-check calls whose Result payload is a MYPrePayInfo.
 * getPrePayInfo is the named accessor for that payload and returns getData() unless the PatchProxy
 * check redirects it.
 */
package com.calbefen.model.pay;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MYPrePayInfoResponse extends Result<MYPrePayInfo> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MYPrePayInfoResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc1980fc8fdac72bb423f37f2ae491be",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "cc1980fc8fdac72bb423f37f2ae491be", new Class[0], void.class);
        }
    }

    public MYPrePayInfo getPrePayInfo() {
        // If isSupport returns true, the value from accessDispatch is cast to MYPrePayInfo and
        // returned without calling getData(); otherwise the method returns whatever getData()
        // returns.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f31f5cd0655d84401200387c6e85f55b",
                4611686018427387904L, new Class[0], MYPrePayInfo.class)) {
            return (MYPrePayInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "f31f5cd0655d84401200387c6e85f55b", new Class[0], MYPrePayInfo.class);
        }
        return getData();
    }
}
