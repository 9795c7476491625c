/*
 * Mutable record for a tagged span of text: start and end bounds, the text, and optionally an
 * offset and length. The static factories build on one another. obtain creates an empty instance,
 * obtainRange fills start, end and text, and obtainFull calls obtainRange and then adds offset and
 * length. Unless redirected, each call returns a new object, so the caller owns it and may change
 * its public fields.
 */
package com.meituan.android.movie.tradebase.common.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TagInfo {
    /**
     * Static redirect handle passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeRedirect;
    public int start;
    public int end;
    /**
     * offset and length stay 0 unless obtainFull or the caller sets them; obtainRange leaves them
     * untouched.
     */
    public int offset;
    public int length;
    /**
     * Null until a factory or the caller assigns it.
     */
    public String text;

    public TagInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "32dcc0d593e31fabc03cc91f5088a1e5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "32dcc0d593e31fabc03cc91f5088a1e5", new Class[0], Void.TYPE);
        }
    }

    /**
     * Without a redirect, returns a new instance with every int at 0 and text null.
     */
    public static TagInfo obtain() {
        return PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "2b79e6741a81fef6ad46b0a5b20e2e06", 4611686018427387904L, new Class[0], TagInfo.class) ? (TagInfo) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "2b79e6741a81fef6ad46b0a5b20e2e06", new Class[0], TagInfo.class) : new TagInfo();
    }

    public static TagInfo obtainRange(int start, int end, String text) {
        if (PatchProxy.isSupport(new Object[]{new Integer(start), new Integer(end), text}, null, changeRedirect, true, "f99a07b1992c90015bb5f0d9b9c8c35c", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, TagInfo.class)) {
            return (TagInfo) PatchProxy.accessDispatch(new Object[]{new Integer(start), new Integer(end), text}, null, changeRedirect, true, "f99a07b1992c90015bb5f0d9b9c8c35c", new Class[]{Integer.TYPE, Integer.TYPE, String.class}, TagInfo.class);
        }
        // Built through obtain rather than the constructor, so a redirect installed on obtain also
        // affects this factory.
        TagInfo obtain = obtain();
        obtain.start = start;
        obtain.end = end;
        obtain.text = text;
        return obtain;
    }

    public static TagInfo obtainFull(int start, int end, String text, int offset, int length) {
        if (PatchProxy.isSupport(new Object[]{new Integer(start), new Integer(end), text, new Integer(offset), new Integer(length)}, null, changeRedirect, true, "cc0525af4f3f6a32bd00b2bcd22b8d7f", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, TagInfo.class)) {
            return (TagInfo) PatchProxy.accessDispatch(new Object[]{new Integer(start), new Integer(end), text, new Integer(offset), new Integer(length)}, null, changeRedirect, true, "cc0525af4f3f6a32bd00b2bcd22b8d7f", new Class[]{Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, TagInfo.class);
        }
        // Reuses obtainRange for the first three fields; for example, obtainFull(2, 5, "abc", 1,
        // 3) yields start 2, end 5, text "abc", offset 1 and length 3.
        TagInfo obtainRange = obtainRange(start, end, text);
        obtainRange.offset = offset;
        obtainRange.length = length;
        return obtainRange;
    }
}
