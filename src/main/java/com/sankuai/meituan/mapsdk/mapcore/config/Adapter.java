/*
 * Holds the parsed base-map adaptation data: a list of UUID range rules and a Command, filled by
 * Gson from the "uuid" and "command" keys. getRealMapType walks the rules in list order and
 * returns the type of the first rule whose range holds the last hex digit of the given uuid.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Description: 底图适配数据
 */
public class Adapter  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("uuid")
    private List<UUID> uuids;

    @SerializedName("command")
    private Command mCommand;

    public Adapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb1b3f6bf8a29717a7e62a72822cfbda", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb1b3f6bf8a29717a7e62a72822cfbda", new Class[0], Void.TYPE);
        }
    }

    public List<UUID> getUuids() {
        return uuids;
    }

    public void setUuids(List<UUID> uuids) {
        this.uuids = uuids;
    }

    public Command getCommand() {
        return mCommand;
    }

    public void setCommand(Command command) {
        mCommand = command;
    }

    /**
     * 根据UUId 获取底图类型
     */
    public int getRealMapType(String uuid) {
        // When PatchProxy reports a redirect for this method, the dispatched value is returned and
        // the lookup below is skipped.
        if (PatchProxy.isSupport(new Object[]{uuid}, this, changeQuickRedirect, false, "29b0d89febecabb3c84b832bca7ea577", 4611686018427387904L, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{uuid}, this, changeQuickRedirect, false, "29b0d89febecabb3c84b832bca7ea577", new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        // An empty uuid or a null rule list skips the search. The first match wins even when
        // ranges overlap: rules "0-7" with type 1 and "5-f" with type 2 give 1 for a uuid ending
        // in '6'.
        if (!TextUtils.isEmpty(uuid) && uuids != null) {
            for (UUID id : uuids) {
                if (id.isInclude(uuid)) {
                    return id.getType();
                }
            }
        }
        // Integer.MIN_VALUE means no rule matched, so callers must test for it before using the
        // value as a map type.
        return Integer.MIN_VALUE;
    }
}
