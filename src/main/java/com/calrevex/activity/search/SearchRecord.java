/*
 * Holds one saved search entry: a key plus a record type and an id that are carried along but not
 * used elsewhere here. Equality and hashing look only at key, so records with the same key but a
 * different id or recordtype count as equal, and a hash set keeps only one of them. getValues
 * writes only the key into ContentValues. As in the activity, each non-trivial method first lets
 * PatchProxy dispatch elsewhere through the static changeQuickRedirect.
 */
package com.calrevex.activity.search;

import android.content.ContentValues;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchRecord {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchRecord() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "74f7a2d136b0c3282fc59834d8de110f", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "74f7a2d136b0c3282fc59834d8de110f", new Class[]{}, Void.TYPE);
            return;
        }
    }

    /**
     * The only field read by equals, hashCode and getValues.
     */
    private String key;

    private String recordtype;

    private int id;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    /**
     * Builds a ContentValues holding only the "key" column; id and recordtype are left out.
     */
    public ContentValues getValues() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "eb3d97c44ae552b5d1a7d684e583d845", 4611686018427387904L, new Class[]{}, ContentValues.class)) {
            return (ContentValues) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "eb3d97c44ae552b5d1a7d684e583d845", new Class[]{}, ContentValues.class);
        }
        ContentValues values = new ContentValues();
        values.put("key", key);
        return values;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "5b07312d6c3714ec4b6ce4cc45c23494", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "5b07312d6c3714ec4b6ce4cc45c23494", new Class[]{Object.class}, Boolean.TYPE);
        }
        // Returns false for null before the identity check.
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchRecord)) {
            return false;
        }

        SearchRecord record = (SearchRecord) obj;
        // TextUtils.equals treats two null keys as equal, which matches hashCode returning 0 for a
        // null key.
        return TextUtils.equals(this.getKey(), record.getKey());
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "bec5903bcec25355fb3d46c3814c4b4a", 4611686018427387904L, new Class[]{}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "bec5903bcec25355fb3d46c3814c4b4a", new Class[]{}, Integer.TYPE);
        }
        // Derived from key only, consistent with equals.
        return key == null ? 0 : key.hashCode();
    }

}
