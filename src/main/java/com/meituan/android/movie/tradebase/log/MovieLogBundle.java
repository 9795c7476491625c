/*
 * Payload that MovieCodeLoggerDefault.createMessage serialises to JSON. Each field is written
 * under the single-letter key named by its SerializedName annotation, and toString renders every
 * field with its Java name.
 */
package com.meituan.android.movie.tradebase.log;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieLogBundle {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This field is a primitive long, so it defaults to 0 and Gson always writes it. The String
     * fields, by contrast, are left out while they are null.
     */
    @SerializedName("b")
    public long userId;

    @SerializedName("c")
    public String uuid;

    @SerializedName("d")
    public String city;

    @SerializedName("e")
    public String time;

    @SerializedName("f")
    public String version;

    @SerializedName("g")
    public String message;

    public MovieLogBundle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b02f1e95cdcaf11b7cad00d70e90e1be", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b02f1e95cdcaf11b7cad00d70e90e1be", new Class[0], Void.TYPE);
        }
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc618bccb1decffc3da96ee5b097ced9", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc618bccb1decffc3da96ee5b097ced9", new Class[0], String.class);
        }
        // Every value is wrapped in single quotes, numbers and nulls included. userId 42 with only
        // city set gives MovieLogBundle{userId='42', uuid='null', city='Paris', time='null',
        // version='null', message='null'}.
        StringBuilder sb = new StringBuilder("MovieLogBundle{");
        sb.append("userId='").append(this.userId).append('\'');
        sb.append(", uuid='").append(this.uuid).append('\'');
        sb.append(", city='").append(this.city).append('\'');
        sb.append(", time='").append(this.time).append('\'');
        sb.append(", version='").append(this.version).append('\'');
        sb.append(", message='").append(this.message).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
