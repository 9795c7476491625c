/*
 * One typed block of search results: an int type code, a total and the hit list, which Gson fills
 * from the JSON key "list" through @SerializedName.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class SearchedDataType implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public int total;

    /**
     * Null until set or deserialized, since the constructor creates no list, so callers must check
     * it before iterating.
     */
    @SerializedName("list")
    private List<SearchedData> searchedDataList;

    public SearchedDataType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1f8dd4ff2ea285292286b95be60c3c2",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "b1f8dd4ff2ea285292286b95be60c3c2", new Class[0], void.class);
        }
    }

    public List<SearchedData> getSearchedDataList() {
        return searchedDataList;
    }

    public void setSearchedDataList(List<SearchedData> searchedDataList) {
        this.searchedDataList = searchedDataList;
    }
}
