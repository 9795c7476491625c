/*
 * Wraps a Result whose data is a list of YPAddressInfo and fills in derived fields before handing
 * the list out. getList first copies the data into its own field. afterAnalyze then walks that
 * field and writes a full address string and a string id into each entry, changing the entries in
 * place. Because getList reads the data again on every call, the derived fields are recomputed
 * each time.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.model.YPAddressInfo;
import com.calbefen.net.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class YPShowAddressResponse extends Result<List<YPAddressInfo>> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<YPAddressInfo> list;

    public YPShowAddressResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31b67d09a13fc3ba905b189c14ab47d9",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "31b67d09a13fc3ba905b189c14ab47d9", new Class[0], void.class);
        }
    }

    public List<YPAddressInfo> getList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c33505aa94a9e87f794996f38a03dd7", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c33505aa94a9e87f794996f38a03dd7", new Class[0], List.class);
        }
        this.list = getData();
        afterAnalyze();
        return this.list;
    }

    // Fills in the full address text and the string id of each entry.
    private void afterAnalyze() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3798936cbae32355547aed2e14f8286d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3798936cbae32355547aed2e14f8286d", new Class[0], Void.TYPE);
        } else if (this.list != null && !this.list.isEmpty()) {
            for (YPAddressInfo info : this.list) {
                // Plain concatenation with no separator: parts A, B, C and D give ABCD, and a null
                // part appears as the text null.
                info.full_addr = info.province_name + info.city_name + info.district_name + info.addr;
                info.id = String.valueOf(info.recipientAddressId);
            }
        }
    }
}
