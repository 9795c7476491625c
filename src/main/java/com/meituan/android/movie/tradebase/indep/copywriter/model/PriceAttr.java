/*
 * Sets a price text format on a MoviePriceTextView, taking the format from a string that
 * CopyWriterManager looks up by attrValueRefId.
 */
package com.meituan.android.movie.tradebase.indep.copywriter.model;

import android.view.View;

import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;

/**
 * 价格类的Attr
 */

public class PriceAttr extends CopyWriterAttr {

    @Override
    public void applyTo(View view) {
        // Any other view, a plain TextView included, is left alone; instanceof is already false
        // for null.
        if (null == view || !(view instanceof MoviePriceTextView)) {
            return;
        }
        MoviePriceTextView textView = (MoviePriceTextView) view;
        // Only string values are applied; any other type name leaves the view unchanged.
        if ("string".equals(attrValueTypeName)) {
            String priceFormat = CopyWriterManager.getInstance().getString(attrValueRefId);
            textView.setPriceTextFormat(priceFormat);
        }
    }
}
