/*
 * Wraps a Result whose data is a list of DynamicNode and adds indexed access. getSize reports how
 * many nodes there are and treats missing data as zero, and getItem returns the node at a
 * position.
 */
package com.calrevex.model.json;

import android.support.annotation.Keep;

import com.calrevex.model.DynamicNode;
import com.calrevex.net.my.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class MYDynamicNode extends Result<List<DynamicNode>> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MYDynamicNode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30ee07b481e32e9e09c3fd17aa99adb7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30ee07b481e32e9e09c3fd17aa99adb7", new Class[0], Void.TYPE);
        }
    }

    /**
     * Reads straight from getData(), so callers should check getSize first. With null data this
     * throws a NullPointerException, and an index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public DynamicNode getItem(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "3b5f303c4c4c12f530a69f462a5c3566", 4611686018427387904L, new Class[]{Integer.TYPE}, DynamicNode.class)) {
            return (DynamicNode) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "3b5f303c4c4c12f530a69f462a5c3566", new Class[]{Integer.TYPE}, DynamicNode.class);
        }
        return getData().get(index);
    }

    public int getSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "676c41de2302cd9cf14c9c205d3fd5cb", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "676c41de2302cd9cf14c9c205d3fd5cb", new Class[0], Integer.TYPE)).intValue();
        }
        // Null data counts as an empty list; for example, a response with no data gives 0 instead
        // of an exception.
        return getData() == null ? 0 : getData().size();
    }
}
