/*
 * The contract for a module the web bridge can route calls to. isSupport tests a message,
 * getCommand supplies its handler, and getInfo describes the module.
 */
package com.meituan.android.interfaces;

/**
 * A native module that web pages can call: tells which calls are its own and gives the command
 * that carries them out.
 */
public interface JsNativeModule {

    boolean isSupport(JsNativeMessage request);

    JsNativeCommand getCommand(JsNativeMessage request);

    ModuleInfo getInfo();

    /**
     * A mutable description of a module: project name, module name and version, each null until
     * set.
     */
    class ModuleInfo {
        private String projectName;
        private String moduleName;
        private String version;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
