package com.meituan.android.movie.tradebase.common.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Plain mutable record of a tagged range with its text; fields are public and default to 0 and
 * null.
 */
public class TagInfo {
    public static ChangeQuickRedirect changeRedirect;
    public int start;
    public int end;
    public int offset;
    public int length;
    public String text;

    public TagInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "32dcc0d593e31fabc03cc91f5088a1e5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "32dcc0d593e31fabc03cc91f5088a1e5", new Class[0], Void.TYPE);
        }
    }

    /**
     * Always builds a fresh instance unless patched; nothing is pooled or reused here.
     */
    public static TagInfo obtain() {
        return PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "2b79e6741a81fef6ad46b0a5b20e2e06", 4611686018427387904L, new Class[0], TagInfo.class) ? (TagInfo) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "2b79e6741a81fef6ad46b0a5b20e2e06", new Class[0], TagInfo.class) : new TagInfo();
    }

    /**
     * Sets only start, end and text; offset and length stay 0.
     */
    public static TagInfo obtainRange(int i, int i2, String str) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), str}, null, changeRedirect, true, "f99a07b1992c90015bb5f0d9b9c8c35c", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, TagInfo.class)) {
            return (TagInfo) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), str}, null, changeRedirect, true, "f99a07b1992c90015bb5f0d9b9c8c35c", new Class[]{Integer.TYPE, Integer.TYPE, String.class}, TagInfo.class);
        }
        TagInfo obtain = obtain();
        obtain.start = i;
        obtain.end = i2;
        obtain.text = str;
        return obtain;
    }

    /**
     * Builds on obtainRange, then adds offset and length; for example obtainFull(2, 5, "ab", 1, 3)
     * gives start 2, end 5, offset 1, length 3.
     */
    public static TagInfo obtainFull(int i, int i2, String str, int i3, int i4) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), str, new Integer(i3), new Integer(i4)}, null, changeRedirect, true, "cc0525af4f3f6a32bd00b2bcd22b8d7f", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, TagInfo.class)) {
            return (TagInfo) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), str, new Integer(i3), new Integer(i4)}, null, changeRedirect, true, "cc0525af4f3f6a32bd00b2bcd22b8d7f", new Class[]{Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, TagInfo.class);
        }
        TagInfo obtainRange = obtainRange(i, i2, str);
        obtainRange.offset = i3;
        obtainRange.length = i4;
        return obtainRange;
    }
}
