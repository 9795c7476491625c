/*
 * Storage contract for module records keyed by module name, including listing all stored modules.
 */
package com.dianping.luban;

import java.util.List;

public interface ModuleStore {

    void putModule(String name, LubanModuleInfo module);

    LubanModuleInfo getModule(String name);

    void removeModule(String name);

    List<LubanModuleInfo> getAllModules();

}
