/*
 * Marked deprecated, it keeps an older form of the uuid-to-map-type rules: a list of UUID ranges
 * under the "uuid" key, with the same first-match lookup as Adapter.getRealMapType. It is also
 * Parcelable, so instances can be passed through an Android Parcel. writeToParcel writes the list
 * with writeTypedList, and the Parcel constructor reads it back with createTypedArrayList and
 * UUID.CREATOR, so the two sides must stay in step. CREATOR is built once in the static
 * initializer and used by the framework to rebuild instances.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Description: 底图类型
 */
@Deprecated
public class MapType implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("uuid")
    private List<UUID> uuids;

    public MapType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22e565e6b81d40ffe53e10fe236c3d65", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22e565e6b81d40ffe53e10fe236c3d65", new Class[0], Void.TYPE);
        }
    }

    /**
     * Reads exactly what writeToParcel wrote; a list written as null comes back as null.
     */
    public MapType(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "71fc5eb396dadfa0b6f0ee626c8c4cd6", 6917529027641081856L, new Class[]{Parcel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "71fc5eb396dadfa0b6f0ee626c8c4cd6", new Class[]{Parcel.class}, Void.TYPE);
        } else {
            uuids = parcel.createTypedArrayList(UUID.CREATOR);
        }
    }

    /**
     * Framework entry point for unparceling; it stays null when PatchProxy takes over the static
     * block.
     */
    public static final Creator<MapType> CREATOR;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c212f33a31ee0e1e3d3783e092ae8637", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c212f33a31ee0e1e3d3783e092ae8637", new Class[0], Void.TYPE);
            CREATOR = null;
        } else {
            CREATOR = new Creator<MapType>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public MapType createFromParcel(Parcel parcel) {
                    return PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "07009e9c8452b479578ed0c59588f568", 4611686018427387904L, new Class[]{Parcel.class}, MapType.class) ? (MapType) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "07009e9c8452b479578ed0c59588f568", new Class[]{Parcel.class}, MapType.class) : new MapType(parcel);
                }

                @Override
                public MapType[] newArray(int size) {
                    // Only allocates the array; its slots stay null until the caller fills them.
                    return new MapType[size];
                }
            };
        }
    }

    public List<UUID> getUuids() {
        return uuids;
    }

    public MapType setUuids(List<UUID> uuids) {
        this.uuids = uuids;
        return this;
    }

    /**
     * 根据UUId 获取底图类型
     */
    public int getRealMapType(String uuid) {
        if (PatchProxy.isSupport(new Object[]{uuid}, this, changeQuickRedirect, false, "01443278bb7b725de74635e39608efbf", 4611686018427387904L, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{uuid}, this, changeQuickRedirect, false, "01443278bb7b725de74635e39608efbf", new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        // Same search as Adapter: rules are tried in list order, and the first whose range holds
        // the uuid's last hex digit supplies the type; a rule "a-f" with type 2 and a uuid ending
        // in 'c' gives 2.
        if (!TextUtils.isEmpty(uuid) && uuids != null) {
            for (UUID id : uuids) {
                if (id.isInclude(uuid)) {
                    return id.getType();
                }
            }
        }
        // Returned for an empty uuid, a null list or no matching rule.
        return Integer.MIN_VALUE;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, "ac6032e749a14dc83218586ef3c135dc", 4611686018427387904L, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, "ac6032e749a14dc83218586ef3c135dc", new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The list is written with its length first; the read in the Parcel constructor
            // depends on this layout.
            parcel.writeTypedList(uuids);
        }
    }
}
