/*
 * Holds a target flag, a seat count and a source order id, and turns the flag and the id into a
 * compact JSON object string with Gson. The seat count is kept on the object but is left out of
 * that JSON. The getters and setters simply read and write fields, except setSourceOrderId, which
 * first defers to PatchProxy when it reports support.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class SimpleMigrate implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean migrateTarget;
    private int seatCount;
    private long sourceOrderId;

    public SimpleMigrate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d44020e2b3daa784b2f9809baa13612d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d44020e2b3daa784b2f9809baa13612d", new Class[0], Void.TYPE);
        }
    }

    public boolean isMigrateTarget() {
        return this.migrateTarget;
    }

    public void setMigrateTarget(boolean migrateTarget) {
        this.migrateTarget = migrateTarget;
    }

    public long getSourceOrderId() {
        return this.sourceOrderId;
    }

    public void setSourceOrderId(long sourceOrderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(sourceOrderId)}, this, changeQuickRedirect, false, "f8d47143bd540dd2ceadee70cf48d1c8", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(sourceOrderId)}, this, changeQuickRedirect, false, "f8d47143bd540dd2ceadee70cf48d1c8", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.sourceOrderId = sourceOrderId;
        }
    }

    public int getSeatCount() {
        return this.seatCount;
    }

    public void setSeatCount(int i) {
        this.seatCount = i;
    }

    /**
     * A null argument gives an empty string rather than "null" or "{}"; otherwise, for example,
     * migrateTarget true and sourceOrderId 42 give {"migrateTarget":true,"sourceOrderId":42}.
     */
    public static String getPostParamJsonString(SimpleMigrate simpleMigrate) {
        if (PatchProxy.isSupport(new Object[]{simpleMigrate}, null, changeQuickRedirect, true, "a727d602e455a5312a280fefff5e7d6d", 4611686018427387904L, new Class[]{SimpleMigrate.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{simpleMigrate}, null, changeQuickRedirect, true, "a727d602e455a5312a280fefff5e7d6d", new Class[]{SimpleMigrate.class}, String.class);
        }
        if (simpleMigrate == null) {
            return "";
        }
        // JsonObject keeps insertion order, so migrateTarget always comes before sourceOrderId in
        // the output; seatCount is not added.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("migrateTarget", Boolean.valueOf(simpleMigrate.isMigrateTarget()));
        jsonObject.addProperty("sourceOrderId", Long.valueOf(simpleMigrate.getSourceOrderId()));
        return new Gson().toJson(jsonObject);
    }
}
