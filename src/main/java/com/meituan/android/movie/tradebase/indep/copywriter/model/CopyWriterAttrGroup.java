/*
 * Ties one view to a list of attributes and applies each of them to that view in list order.
 */
package com.meituan.android.movie.tradebase.indep.copywriter.model;

import android.view.View;

import com.meituan.android.movie.tradebase.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CopyWriterAttrGroup {
    public View view;
    public List<CopyWriterAttr> attrs;

    public CopyWriterAttrGroup() {
        attrs = new ArrayList<CopyWriterAttr>();
    }

    /**
     * Every attribute gets the same view, which may be null; PriceAttr and TextAttr do nothing
     * when the view is null.
     */
    public void applyAll() {
        if (CollectionUtils.isEmpty(attrs)) {
            return;
        }
        for (CopyWriterAttr copyWriterAttr : attrs) {
            copyWriterAttr.applyTo(this.view);
        }
    }

    public void clearAttrs() {
        if (!CollectionUtils.isEmpty(attrs)) {
            attrs.clear();
        }
    }

    @Override
    public String toString() {
        // view must be set before this is called, because its class name is read.
        return "MovieCopyWriterAttr [view=" + view.getClass().getSimpleName() + ", attrs=" + attrs + "]";
    }
}
