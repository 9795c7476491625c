/*
 * Keeps one prototype attribute for each supported attribute name and hands out filled-in copies.
 * create copies the prototype registered under a name and sets its four reference fields, and
 * contains lets callers check a name before calling create.
 */
package com.meituan.android.movie.tradebase.indep.copywriter;

import com.meituan.android.movie.tradebase.indep.copywriter.model.CopyWriterAttr;
import com.meituan.android.movie.tradebase.indep.copywriter.model.PriceAttr;
import com.meituan.android.movie.tradebase.indep.copywriter.model.TextAttr;
import com.meituan.android.movie.tradebase.util.indep.CopyWriterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class CopyWriterTemplates {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Filled once in the static block with two names; lookups need the exact, case-sensitive
     * string.
     */
    public static HashMap<String, CopyWriterAttr> templates;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "10679ecf750a9cf3bd05f7af1701edc0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "10679ecf750a9cf3bd05f7af1701edc0", new Class[0], Void.TYPE);
        } else {
            templates = new HashMap<>();
            templates.put("priceTextFormat", new PriceAttr());
            templates.put("text", new TextAttr());
        }
    }

    // Copies the template registered for the attribute name and fills in its reference data.
    public static CopyWriterAttr create(String attrName, int attrValueRefId, String attrValueRefName, String atterValueTypeName) {
        Object[] params = {attrName, new Integer(attrValueRefId), attrValueRefName, atterValueTypeName};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "625806f14493fdf094558338d5410475", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, String.class, String.class}, CopyWriterAttr.class)) {
            return (CopyWriterAttr) PatchProxy.accessDispatch(new Object[]{attrName, new Integer(attrValueRefId), attrValueRefName, atterValueTypeName}, null, changeQuickRedirect, true, "625806f14493fdf094558338d5410475", new Class[]{String.class, Integer.TYPE, String.class, String.class}, CopyWriterAttr.class);
        }
        CopyWriterAttr attr = null;
        try {
            // attrName must be registered. For an unknown name, get returns null and calling copy
            // on it throws NullPointerException, which this catch does not handle.
            attr = templates.get(attrName).copy();
        } catch (CloneNotSupportedException e) {
            // A failed copy is only logged; attr stays null and the method returns null.
            CopyWriterUtils.logError(e);
        }
        if (attr == null) {
            return null;
        }
        // The fields are set on the object that copy returned. For example, create("text", 5, "a",
        // "b") returns it with attrName "text" and attrValueRefId 5.
        attr.attrName = attrName;
        attr.attrValueRefId = attrValueRefId;
        attr.attrValueRefName = attrValueRefName;
        attr.attrValueTypeName = atterValueTypeName;
        return attr;
    }

    public static boolean contains(String attrName) {
        if (PatchProxy.isSupport(new Object[]{attrName}, null, quickRedirect, true, "490d2352c2cb9554805c91c8d644f029", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{attrName}, null, quickRedirect, true, "490d2352c2cb9554805c91c8d644f029", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // True only for names in the map, which the static block fills with "priceTextFormat" and
        // "text".
        return templates.containsKey(attrName);
    }
}
