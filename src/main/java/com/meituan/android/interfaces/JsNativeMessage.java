/*
 * An immutable value object for one web-to-native call; every field is set once in the constructor
 * and only read afterwards.
 */
package com.meituan.android.interfaces;

/**
 * One call from a web page to a native module: which module and method, its JSON arguments, and
 * the id under which the answer goes back.
 */
public class JsNativeMessage {
    private final String moduleName;
    private final String methodName;
    /**
     * The arguments stay as raw JSON text, and parsing is left to the command that handles the
     * call.
     */
    private final String args;
    private final String callbackId;

    public JsNativeMessage(String moduleName, String methodName, String args, String callbackId) {
        this.moduleName = moduleName;
        this.methodName = methodName;
        this.args = args;
        this.callbackId = callbackId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getArgs() {
        return args;
    }

    public String getCallbackId() {
        return callbackId;
    }
}
