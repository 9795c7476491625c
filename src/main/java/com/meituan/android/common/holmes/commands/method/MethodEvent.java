/*
 * Holds one intercepted method call: receiver, method name, argument array, parameter types, class
 * name, signature and captured stack trace. All are set once in the constructor and exposed only
 * through getters.
 */
package com.meituan.android.common.holmes.commands.method;

import java.util.List;

public class MethodEvent{
    private final Object source;
    private final String methodName;
    private final Object[] args;
    private final Class<?>[] paramTypes;
    private String className;
    private String  signature;
    private final List<StackTraceElement> stackTrace;

    public MethodEvent(
            Object source,
            String methodName,
            Object[] args,
            Class<?>[] paramTypes,
            String className,
            String signature,
            List<StackTraceElement> stackTrace) {
        this.source = source;
        this.methodName = methodName;
        // The array is stored and returned by reference, so getArgs hands commands the live
        // argument objects. The cloning commands copy those objects before storing them.
        this.args = args;
        this.paramTypes = paramTypes;
        this.className = className;
        this.signature = signature;
        this.stackTrace = stackTrace;
    }

    public Object getSource() {
        return source;
    }

    public String getMethodName() {
        return methodName;
    }

    public Object[] getArgs() {
        return args;
    }

    public Class<?>[] getParamTypes() {
        return paramTypes;
    }

    public String getClassName() {
        return className;
    }

    public String getSignature() {
        return signature;
    }

    public List<StackTraceElement> getStackTrace() {
        return stackTrace;
    }
}
