/*
 * Wraps a list of show categories and, when it loads them, copies each numeric categoryId into its
 * string dramaType field.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 获取演出类型
 */
@Keep
public class DramaTypeListFeed extends Result<List<GWDramaType>> implements Serializable {
    private List<GWDramaType> mDramaTypeList;

    public List<GWDramaType> getmDramaTypeList() {
        // Reloads when the cache is null or empty, so a null or empty payload is fetched and
        // processed again on every call.
        if (mDramaTypeList == null || mDramaTypeList.isEmpty()) {
            mDramaTypeList = getData();
            afterAnalyze();
        }
        return mDramaTypeList;
    }

    public DramaTypeListFeed() {
    }

    private void afterAnalyze() {
        if (mDramaTypeList == null) {
            return;
        }
        for (int i = 0; i < mDramaTypeList.size(); i++) {
            GWDramaType type = mDramaTypeList.get(i);
            // A null categoryId becomes the string 'null' through String.valueOf.
            type.dramaType = String.valueOf(type.categoryId);
        }
    }
}
