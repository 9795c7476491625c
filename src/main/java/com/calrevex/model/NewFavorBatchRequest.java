/*
 * Holds a list of favorite ids together with one favorType shared by all of them; it has no logic
 * beyond the list accessors.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * 新收藏批量提交的bean
 *
 */
@Keep
public class NewFavorBatchRequest implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * favorIdList stays null until setFavorIdList is called, because the constructor does not
     * create an empty list.
     */
    private List<Integer> favorIdList;
    public int favorType;


    public NewFavorBatchRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "982cc1ed65240ff10588296bf2843d08", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "982cc1ed65240ff10588296bf2843d08", new Class[0], Void.TYPE);
        }
    }

    public List<Integer> getFavorIdList() {
        return favorIdList;
    }
    public void setFavorIdList(List<Integer> favorIdList) {
        this.favorIdList = favorIdList;
    }
}
