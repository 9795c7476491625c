/*
 * Wraps a location result together with a numeric status code and a message, extending
 * android.location.Location so it can be passed wherever a Location is accepted. Each constructor
 * sets the status to STATUS_SUCCESS and the message to an empty string, then applies whatever
 * values it was given. When parcelled, the status and message are written after the Location
 * fields, and CREATOR reads them back in that same order. Most methods first ask PatchProxy
 * whether a redirect is registered; if one is, the call goes to PatchProxy.accessDispatch and the
 * local body is skipped.
 */
package com.meituan.mars.android.libmain;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Mars的定位结果封装类。
 */
public class MtLocation extends Location {

    /**
     * 定位结果状态码。
     */
    public static final int STATUS_SUCCESS = 0;
    /**
     * Codes 1 to 14 each name one failure reason; only STATUS_SUCCESS (0) marks a usable result.
     */
    public static final int STATUS_CONTEXT_OR_CLIENT_NULL = 1;
    public static final int STATUS_SINGLE_WIFI_WITHOUT_CELL = 2;
    public static final int STATUS_INVALID_PARAMETERS = 3;
    public static final int STATUS_NETWORK_ERROR = 4;
    public static final int STATUS_JSON_ERROR = 5;
    public static final int STATUS_SERVER_ERROR = 6;
    public static final int STATUS_AUTH_FAILED = 7;

    // 定位发生异常
    public static final int STATUS_CLIENT_EXCEPTION = 8;
    // 初始化失败
    public static final int STATUS_INIT_FAILED = 9;
    // MARS客户端未能成功启动
    public static final int STATUS_CLIENT_START_FAILED = 10;
    // 蜂窝网络信息错误
    public static final int STATUS_CELL_ERROR = 11;
    // 当前没有定位权限
    public static final int STATUS_PERMISSONS_ERROR = 12;
    // 运营商劫持
    public static final int STATUS_OPERATOR_HIJACK = 13;
    // Http劫持
    public static final int STATUS_HTTP_HIJACK_RESPONSE = 14;
    /**
     * gears定位结果集合。
     */
    public static final String GEARS_FINGERPRINT = "fp";
    public static final String GEARS_LOC_TYPE = "loctype";
    public static final String GEARS_MT_CITY_ID = "cityid_mt";
    public static final String GEARS_DP_CITY_ID = "cityid_dp";
    public static final String GEARS_COUNTRY = "country";
    public static final String GEARS_PROVINCE = "province";
    public static final String GEARS_CITY = "city";
    public static final String GEARS_DISTRICT = "district";
    public static final String GEARS_ADDRESS = "address";
    public static final String GEARS_DETAIL = "detail"; // 这里的GearsDetail代表具体描述。
    public static final String GEARS_FROM_WHERE = "fromWhere";
    public static final String GEARS_MALL = "mall";
    public static final String GEARS_MALL_NAME = "name";
    public static final String GEARS_MALL_ID = "id";
    public static final String GEARS_MALL_ID_TYPE = "idtype";
    public static final String GEARS_MALL_WEIGHT = "weight";
    public static final String GEARS_MALL_TYPE = "malltype";
    public static final String GEARS_INDOOR = "indoor";
    public static final String GEARS_MALL_FLOOR = "floor";
    /**
     * Passed as the redirect argument to every PatchProxy.isSupport check in the class. The
     * anonymous creator declares its own instance field with the same name, which hides this one
     * inside the creator.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 定位结果状态码和错误消息
     */
    private int mStatusCode;
    private String mMessage;
    /**
     * Parcelable
     */
    public static final Parcelable.Creator<MtLocation> CREATOR;

    static {
        // 被补丁接管时CREATOR保持为null
        Parcelable.Creator<MtLocation> creator = null;
        // CREATOR is final, so it must be assigned exactly once. The local variable lets both
        // branches end in the single assignment below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1666d2fd2a7e6d2e318176e9bd95d4d6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1666d2fd2a7e6d2e318176e9bd95d4d6", new Class[0], Void.TYPE);
        } else {
            creator = new Parcelable.Creator<MtLocation>() {
                public ChangeQuickRedirect changeQuickRedirect;

                public MtLocation createFromParcel(Parcel in) {
                    if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "d5ce785ef5ebbab667db80d83656c662", 4611686018427387904L, new Class[]{Parcel.class}, MtLocation.class)) {
                        return (MtLocation) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "d5ce785ef5ebbab667db80d83656c662", new Class[]{Parcel.class}, MtLocation.class);
                    } else {
                        // The read order must match writeToParcel. First the base Location fields
                        // are read, then the status int, then the message string. For example, a
                        // parcel written with status 4 and message "timeout" yields an MtLocation
                        // with status 4 and message "timeout".
                        Location location = Location.CREATOR.createFromParcel(in);
                        // Unlike setMessage, this constructor stores the message as read, so a
                        // null or empty string is kept as is.
                        MtLocation mtLocation = new MtLocation(location, in.readInt(), in.readString());
                        return mtLocation;
                    }
                }

                public MtLocation[] newArray(int size) {
                    // Only allocates an array of the requested size; the elements start as null.
                    return new MtLocation[size];
                }
            };
        }
        CREATOR = creator;
    }

    public MtLocation(String provider) {
        super(provider);
        if (PatchProxy.isSupport(new Object[]{provider}, this, changeQuickRedirect, false, "a8e03c2eb5d8a46aa66ab85de3917716", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{provider}, this, changeQuickRedirect, false, "a8e03c2eb5d8a46aa66ab85de3917716", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // On the redirected path the constructor returns before this line. In that case these
        // fields are set only by the dispatched code.
        mStatusCode = STATUS_SUCCESS;
        mMessage = "";
    }

    public MtLocation(String provider, int status) {
        super(provider);
        if (PatchProxy.isSupport(new Object[]{provider, new Integer(status)}, this, changeQuickRedirect, false, "e8ed8ba68a9409f6d15f2801b51560d1", 6917529027641081856L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{provider, new Integer(status)}, this, changeQuickRedirect, false, "e8ed8ba68a9409f6d15f2801b51560d1", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The default is overwritten two lines later by the given status, and the message stays
        // empty.
        mStatusCode = STATUS_SUCCESS;
        mMessage = "";
        mStatusCode = status;
        mMessage = "";
    }

    public MtLocation(int status) {
        // The provider name is an empty string; constructors that take only a status build a
        // result with no provider.
        super("");
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "94eb5aef8c9b24d0ae6ec6a4001c44fb", 6917529027641081856L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "94eb5aef8c9b24d0ae6ec6a4001c44fb", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        mStatusCode = STATUS_SUCCESS;
        mMessage = "";
        mStatusCode = status;
        mMessage = "";
    }

    public MtLocation(int status, String message) {
        super("");
        if (PatchProxy.isSupport(new Object[]{new Integer(status), message}, this, changeQuickRedirect, false, "f64af150e15b426cf2994f1b98cd9d7f", 6917529027641081856L, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status), message}, this, changeQuickRedirect, false, "f64af150e15b426cf2994f1b98cd9d7f", new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        mStatusCode = STATUS_SUCCESS;
        mMessage = "";
        mStatusCode = status;
        // The message is stored directly without the empty check that setMessage applies, so null
        // is accepted here and later returned by getMessage.
        mMessage = message;
    }

    public MtLocation(Location location, int status) {
        // The superclass copies the fix data from the given Location. Only the status and message
        // come from the arguments.
        super(location);
        if (PatchProxy.isSupport(new Object[]{location, new Integer(status)}, this, changeQuickRedirect, false, "fb8d71715db307bfed0a64c736639d59", 6917529027641081856L, new Class[]{Location.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location, new Integer(status)}, this, changeQuickRedirect, false, "fb8d71715db307bfed0a64c736639d59", new Class[]{Location.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        mStatusCode = STATUS_SUCCESS;
        mMessage = "";
        mStatusCode = status;
        mMessage = "";
    }

    public MtLocation(Location location, int status, String message) {
        super(location);
        if (PatchProxy.isSupport(new Object[]{location, new Integer(status), message}, this, changeQuickRedirect, false, "a0e477228fc83b1bad66ddf4a7995877", 6917529027641081856L, new Class[]{Location.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location, new Integer(status), message}, this, changeQuickRedirect, false, "a0e477228fc83b1bad66ddf4a7995877", new Class[]{Location.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        mStatusCode = STATUS_SUCCESS;
        mMessage = "";
        mStatusCode = status;
        mMessage = message;
    }

    public MtLocation(MtLocation location) {
        // Copies the base Location fields. The status code and message reference are then taken
        // from the source MtLocation.
        super(location);
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "8d98f3ea1f27034ade2a18844933e86f", 6917529027641081856L, new Class[]{MtLocation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "8d98f3ea1f27034ade2a18844933e86f", new Class[]{MtLocation.class}, Void.TYPE);
            return;
        }
        mStatusCode = STATUS_SUCCESS;
        mMessage = "";
        mStatusCode = location.getStatusCode();
        mMessage = location.getMessage();
    }

    public int getStatusCode() {
        // Holds 0 (STATUS_SUCCESS) unless a constructor or setStatusCode has supplied another
        // code.
        return mStatusCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setStatusCode(int code) {
        // Any int is accepted without a range check or a redirect check, so codes outside 0 to 14
        // are stored as given.
        mStatusCode = code;
    }

    public void setMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "23fdfd699f6238302b68315e37cefd6f", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "23fdfd699f6238302b68315e37cefd6f", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A null or empty message is ignored, so this cannot clear a message. For example, after a
        // message of "net down", calling setMessage("") still leaves "net down".
        if (!TextUtils.isEmpty(message))
            mMessage = message;
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, "45beb58f3265f7c78397af301cc72e1b", 4611686018427387904L, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, "45beb58f3265f7c78397af301cc72e1b", new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The Location fields must be written first, because CREATOR reads them with
        // Location.CREATOR before reading the int and the string.
        super.writeToParcel(parcel, flags);
        // Writing these in a different order, or adding a field here without reading it in
        // createFromParcel, would shift every value read after it.
        parcel.writeInt(mStatusCode);
        parcel.writeString(mMessage);
    }
}
