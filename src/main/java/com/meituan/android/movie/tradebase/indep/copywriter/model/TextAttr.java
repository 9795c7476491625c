/*
 * Sets the text of a TextView, or of any subclass of it, to a string that CopyWriterManager looks
 * up by attrValueRefId.
 */
package com.meituan.android.movie.tradebase.indep.copywriter.model;

import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;

public class TextAttr extends CopyWriterAttr {
    @Override
    public void applyTo(View view) {
        if (null == view || !(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        // Only string values are applied; any other type name leaves the text as it was.
        if ("string".equals(attrValueTypeName)) {
            textView.setText(CopyWriterManager.getInstance().getString(attrValueRefId));
        }
    }
}
