/*
 * Wraps a server Result whose data is a list of show orders, and exposes that list through
 * getList(), which caches the Result data in a local field.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.zenvovia.model.YPShowOrderV2;
import com.calrevex.net.my.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class MYShowOrderResponse extends Result<List<YPShowOrderV2>> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MYShowOrderResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3c9076ddb3a13825575b307a906f856", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3c9076ddb3a13825575b307a906f856", new Class[0], Void.TYPE);
        }
    }


    private List<YPShowOrderV2> list;
    public List<YPShowOrderV2> getList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0526bf0526395a8765f497fca64994ea", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0526bf0526395a8765f497fca64994ea", new Class[0], List.class);
        }
        // An empty list is treated like null, so each call reads getData() again until it returns
        // a non-empty list. getList() can therefore still return null or an empty list.
        if (list == null || list.isEmpty()) {
            this.list = getData();
        }
        return list;
    }
}
