/*
 * Plain mutable holder for the "command" part of the adapter data, an integer intent with a text
 * description. Both setters return this so calls can be chained, as in new
 * Command().setIntent(1).setDesc("d").
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Command {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No range check is applied; Gson leaves it at 0 when the key is absent.
     */
    private int intent;

    private String desc;

    public Command() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7f80ba9316034d8019d00d79103aef5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7f80ba9316034d8019d00d79103aef5", new Class[0], Void.TYPE);
        }
    }

    public int getIntent() {
        return intent;
    }

    public Command setIntent(int intent) {
        this.intent = intent;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public Command setDesc(String desc) {
        this.desc = desc;
        return this;
    }
}
