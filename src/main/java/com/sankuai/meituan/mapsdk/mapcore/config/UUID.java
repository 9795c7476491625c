/*
 * Describes one rule that maps a range of final hex digits of a uuid string to a map type; despite
 * the name, it does not hold a uuid itself. isInclude parses the "start-end" range text and the
 * last character of the given uuid as hexadecimal and tests start <= last <= end. Instances come
 * from Gson via the "range" and "type" keys or from a Parcel, where range is written before type
 * and read back in the same order.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UUID implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Expected form is two hex numbers joined by one hyphen, such as "0-7"; text that does not
     * split into exactly two parts makes isInclude return false.
     */
    @SerializedName("range")
    private String range;

    /**
     * Map type handed back by getRealMapType when this rule matches.
     */
    @SerializedName("type")
    private int type;


    public UUID() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6c991a78625a291eccd6c3a73465329", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6c991a78625a291eccd6c3a73465329", new Class[0], Void.TYPE);
        }
    }

    public UUID(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "b6e77dbc9f8f5168378fe373549a7df1", 6917529027641081856L, new Class[]{Parcel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "b6e77dbc9f8f5168378fe373549a7df1", new Class[]{Parcel.class}, Void.TYPE);
        } else {
            // Read order must mirror writeToParcel: string first, then int.
            range = parcel.readString();
            type = parcel.readInt();
        }
    }

    public static final Creator<UUID> CREATOR;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "70e0dfd92320ef8f5585ae6d7bc06e5e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "70e0dfd92320ef8f5585ae6d7bc06e5e", new Class[0], Void.TYPE);
            CREATOR = null;
        } else {
            CREATOR = new Creator<UUID>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public UUID createFromParcel(Parcel parcel) {
                    return PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "90bbcfc9a6a7df8f50e5fddee3edebc6", 4611686018427387904L, new Class[]{Parcel.class}, UUID.class) ? (UUID) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "90bbcfc9a6a7df8f50e5fddee3edebc6", new Class[]{Parcel.class}, UUID.class) : new UUID(parcel);
                }

                @Override
                public UUID[] newArray(int size) {
                    return new UUID[size];
                }
            };
        }
    }

    public String getRange() {
        return range;
    }

    public UUID setRange(String range) {
        this.range = range;
        return this;
    }

    public int getType() {
        return type;
    }

    public UUID setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 判断 uuid 的最后一位十六进制数是否落在 range（形如 "0-7"）范围内
     */
    public boolean isInclude(String uuid) {
        if (PatchProxy.isSupport(new Object[]{uuid}, this, changeQuickRedirect, false, "0746e4b450865d5a05fe05881851bde6", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uuid}, this, changeQuickRedirect, false, "0746e4b450865d5a05fe05881851bde6", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        if (!TextUtils.isEmpty(range) && !TextUtils.isEmpty(uuid)) {
            // split drops trailing empty strings, so "3-" yields one part and "a-b-c" yields
            // three; the length check rejects both.
            String[] ranges = range.split("-");
            if (ranges.length == 2) {
                // Both bounds are parsed in base 16, so "8-f" covers 8 to 15, and an inverted
                // range such as "f-0" never matches; non-hex text throws NumberFormatException
                // instead of returning false.
                int start = Integer.valueOf(ranges[0], 16);
                int end = Integer.valueOf(ranges[1], 16);
                // Only the last character counts: for uuid "ab3e" last is 14, so "8-f" includes it
                // and "0-7" does not.
                int last = Integer.valueOf(uuid.substring(uuid.length() - 1), 16);
                return last >= start && last <= end;
            }
        }
        // An empty range, an empty uuid or a range that is not exactly two parts all count as no
        // match.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, "97bfc4b4c5218b64ef1258c026695243", 4611686018427387904L, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, "97bfc4b4c5218b64ef1258c026695243", new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Write order must match the Parcel constructor's read order.
        parcel.writeString(range);
        parcel.writeInt(type);
    }
}
