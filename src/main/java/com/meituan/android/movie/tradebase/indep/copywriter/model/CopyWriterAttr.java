/*
 * Describes one attribute of a view whose value comes from a referenced resource, with each
 * subclass deciding in applyTo how to set it. The reference id, reference name and value type name
 * are public fields that subclasses read. clone calls copy, which makes a shallow copy of the
 * fields and returns null after logging if cloning is refused.
 */
package com.meituan.android.movie.tradebase.indep.copywriter.model;

import android.view.View;

import com.meituan.android.movie.tradebase.util.indep.CopyWriterUtils;

public abstract class CopyWriterAttr implements Cloneable {
    public String attrName;
    public int attrValueRefId;
    public String attrValueRefName;
    public String attrValueTypeName;

    public abstract void applyTo(View view);

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    @Override
    public String toString() {
        return "MovieCopyWriterAttr \n" +
                "[\n" +
                "attrName=" + attrName +
                ", \nattrValueRefId=" + attrValueRefId +
                ", \nattrValueRefName=" + attrValueRefName +
                ", \nattrValueTypeName=" + attrValueTypeName +
                "\n]";
    }

    /**
     * The exception is declared but caught here; since the class implements Cloneable,
     * Object.clone succeeds for every subclass.
     */
    public CopyWriterAttr copy() throws CloneNotSupportedException {
        CopyWriterAttr cloned = null;
        try {
            cloned = (CopyWriterAttr) super.clone();
        } catch (CloneNotSupportedException e) {
            CopyWriterUtils.logError(e);
        }
        return cloned;
    }
}
