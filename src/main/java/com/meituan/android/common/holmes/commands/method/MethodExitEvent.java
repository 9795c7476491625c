/*
 * Adds a call's outcome to its start event. The constructor copies every field of the given
 * MethodEvent by reference and adds the return value and the thrown Throwable, either of which may
 * be null.
 */
package com.meituan.android.common.holmes.commands.method;

public class MethodExitEvent extends MethodEvent{
    private Object result;
    private Throwable throwable;
    public MethodExitEvent(MethodEvent methodEvent, Object result, Throwable throwable) {
        super(methodEvent.getSource(),
                methodEvent.getMethodName(),
                methodEvent.getArgs(),
                methodEvent.getParamTypes(),
                methodEvent.getClassName(),
                methodEvent.getSignature(),
                methodEvent.getStackTrace()
                );
        this.result = result;
        this.throwable = throwable;
    }

    public Object getResult() {
        return result;
    }

    public Throwable getError() {
        return throwable;
    }
}
