/*
 * Exposes the statistics module to the JS-native bridge framework. isSupport claims a request
 * whose module name is "stat", and getCommand returns a new StatJsNativeCommand for it. getInfo
 * describes the module as project "mtalog", module "stat", version "2.2.0". Each method first
 * offers the call to PatchProxy and returns the patch's result instead when one is registered. The
 * returned command has no bridge until setJsBridge is called on it.
 */
package com.meituan.android.common.statistics.mtnb;

import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.interfaces.JsNativeMessage;
import com.meituan.android.interfaces.JsNativeModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatJsNativeModule implements JsNativeModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reported only through getInfo; requests are matched on MODULE_NAME alone.
     */
    private static final String PROJECT_NAME = "mtalog";
    private static final String MODULE_NAME = "stat";

    public StatJsNativeModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57e79bfc79fea1278b7e7c60dbef4f67", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57e79bfc79fea1278b7e7c60dbef4f67", new Class[0], Void.TYPE);
        }
    }

    @Override
    public boolean isSupport(JsNativeMessage request) {
        // A registered patch answers in place of the module-name check below.
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "41e46f3ad3e48042acaa7e4455d96ed3", 6917529027641081856L, new Class[]{JsNativeMessage.class},
                Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "41e46f3ad3e48042acaa7e4455d96ed3", new Class[]{JsNativeMessage.class},
                    Boolean.TYPE);
        }

        // Exact, case-sensitive comparison with "stat". The method name is not checked here, so a
        // "stat" request for another method still gets a command, and that command's execute
        // ignores it.
        return request.getModuleName().equals(MODULE_NAME);
    }

    @Override
    public JsNativeCommand getCommand(JsNativeMessage request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "f6e993cfe3ecf933c56e55b3129bd9fb", 6917529027641081856L, new Class[]{JsNativeMessage.class},
                JsNativeCommand.class)) {
            return (JsNativeCommand) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "f6e993cfe3ecf933c56e55b3129bd9fb", new Class[]{JsNativeMessage.class}, JsNativeCommand.class);
        }

        // A fresh command per request, so calls share no state, and each new command starts with a
        // null bridge.
        return new StatJsNativeCommand();
    }

    @Override
    public JsNativeModule.ModuleInfo getInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9670bae785fa3f60d2b8f6b4984d0b3c", 6917529027641081856L, new Class[0],
                JsNativeModule.ModuleInfo.class)) {
            return (JsNativeModule.ModuleInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9670bae785fa3f60d2b8f6b4984d0b3c", new Class[0], JsNativeModule.ModuleInfo.class);
        }

        // A new ModuleInfo is built on every call. Its version is separate from the "1.0" that
        // StatJsNativeCommand.getVersion returns.
        JsNativeModule.ModuleInfo moduleInfo = new JsNativeModule.ModuleInfo();
        moduleInfo.setProjectName(PROJECT_NAME);
        moduleInfo.setModuleName(MODULE_NAME);
        moduleInfo.setVersion("2.2.0");
        return moduleInfo;
    }
}
