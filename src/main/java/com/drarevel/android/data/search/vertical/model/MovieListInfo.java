/*
 * Generic holder for one block of search hits: the hit type, the total count and the parsed items
 * of that type. VerticalSearchResult's parser fills it field by field.
 */
package com.drarevel.android.data.search.vertical.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MovieListInfo<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieListInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c8a52fd8a993a9b653f69624e386937", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c8a52fd8a993a9b653f69624e386937", new Class[0], Void.TYPE);
        }
    }

    /**
     * 搜索内容的类型，如明星、影院、影片等
     */
    public int type;
    //结果集数量
    public int total;
    //列表内容
    public List<T> list;

    /**
     * Never returns null. When list is unset, it hands back a new empty ArrayList that is not
     * stored, so items added to it are lost.
     */
    public List<T> getList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0cffcf4d7a744b926b069cb75e1566b", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0cffcf4d7a744b926b069cb75e1566b", new Class[0], List.class);
        }
        return list != null ? list : new ArrayList<T>();
    }

}
