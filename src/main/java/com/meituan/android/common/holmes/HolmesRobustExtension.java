/*
 * Hooks monitored methods through a patch-dispatch extension. shouldIntercept, reached through
 * isSupport, records each call in the trace, looks up the method's monitoring rule and its calling
 * frame, and then either reports the call at once or asks to take it over. accessDispatch then
 * runs invokeAndReport, which re-invokes the original method by reflection and reports entry and
 * exit data together. The two phases share state only through per-thread variables, so isSupport
 * must run before accessDispatch on the same thread.
 */
package com.meituan.android.common.holmes;

import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.method.MethodEvent;
import com.meituan.android.common.holmes.commands.method.MethodExitEvent;
import com.meituan.android.common.holmes.trace.Holmes;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustArguments;
import com.meituan.robust.RobustExtension;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HolmesRobustExtension implements RobustExtension {

    /**
     * Per-thread re-entry toggle, read and flipped in shouldIntercept; it starts false.
     */
    private static final ThreadLocal<Boolean> reentryFlag = new ThreadLocal<Boolean>() {

        @Override
        protected Boolean initialValue() {
            return defaultFlag();
        }

        protected Boolean defaultFlag() {
            return false;
        }
    };

    /**
     * Per-thread map from buildKey's key to the caller class name for calls that invokeAndReport
     * is re-invoking; an entry lives only while that invocation runs.
     */
    private static final ThreadLocal<Map<String, String>> activeCalls = new ThreadLocal<Map<String, String>>() {

        @Override
        protected Map<String, String> initialValue() {
            return newActiveMap();
        }

        protected Map<String, String> newActiveMap() {
            return new HashMap<String, String>();
        }
    };

    /**
     * These hand state from shouldIntercept to invokeAndReport on the same thread. Neither is
     * cleared here, so each holds the value from the last shouldIntercept that got far enough to
     * set it.
     */
    private static final ThreadLocal<CallInfo> currentCaller = new ThreadLocal<>();
    private static final ThreadLocal<HolmesCore.MonitorRule> currentMonitor = new ThreadLocal<>();

    @Override
    public Object accessDispatch(RobustArguments robustArguments) {
        return robustArguments == null ? null : invokeAndReport(robustArguments.current, robustArguments.methodNumber, robustArguments.methodValue,
                robustArguments.paramsArray, robustArguments.paramsClassTypes, robustArguments.returnType);
    }

    @Override
    public String describeSelfFunction() {
        return "com.meituan.android.common.holmes 动态日志";
    }

    @Override
    public boolean isSupport(RobustArguments robustArguments) {
        return robustArguments == null ? false : shouldIntercept(robustArguments.current, robustArguments.methodNumber, robustArguments.methodValue,
                robustArguments.paramsArray, robustArguments.paramsClassTypes, robustArguments.returnType);
    }

    @Override
    public void notifyListner(String message) {

    }

    /**
     * Returns true only when a shouldInvoke rule takes the call over. Unmonitored methods, missing
     * or disabled rules and calls with no caller frame return false without a report; every other
     * case reports the call at once and also returns false.
     */
    private static boolean shouldIntercept(Object current, String methodNumber, long methodValue, Object[] paramsArray, Class<?>[] paramsClassTypes, Class<?> returnType) {
        // record the call in the trace unless bit 61 of methodValue is set
        if ((methodValue & 0x2000000000000000L) == 0L) {
            Holmes.getInstance().record(methodNumber, Thread.currentThread());
        }

        if (!HolmesCore.isMonitored(methodNumber)) {
            return false;
        }

        HolmesCore.MonitorRule monitorRule = HolmesCore.getRule(methodNumber);

        if (monitorRule == null) {
            return false;
        }

        // This is stored before the disabled check, so invokeAndReport can also see a disabled
        // rule and return null.
        currentMonitor.set(monitorRule);

        if (monitorRule.isDisabled()) {
            return false;
        }

        convertBooleanArgs(paramsArray, paramsClassTypes);

        CallInfo callInfo = captureCaller();

        if (callInfo == null) {
            return false;
        }

        currentCaller.set(callInfo);

        MethodEvent methodEvent = new MethodEvent(current, methodNumber, paramsArray, paramsClassTypes, callInfo.className, callInfo.methodName, callInfo.stack);

        if (monitorRule.shouldInvoke()) {
            String key = buildKey(current, callInfo.className, buildSignature(callInfo.methodName, paramsClassTypes, returnType));
            String value = activeCalls.get().get(key);
            // If a re-invocation with the same key is still active and its recorded caller class
            // differs, the call is reported instead of being taken over.
            if (value != null && !value.equals(callInfo.className)) {
                reportCall(methodEvent, monitorRule);
                return false;
            }

            // The flag alternates per thread: the first qualifying call returns true and sets it,
            // and the next returns false and clears it. When invokeAndReport re-invokes the same
            // method and that call reaches here again, it gets false and runs its own body instead
            // of looping.
            boolean isReentry = reentryFlag.get();
            reentryFlag.set(!isReentry);
            return !isReentry;
        }

        reportCall(methodEvent, monitorRule);
        return false;
    }

    /**
     * Rewrites in place each argument that is declared boolean but arrives as a Byte: Byte 0
     * becomes false and Byte 3 becomes true. paramsClassTypes must be at least as long as
     * paramsArray.
     */
    private static void convertBooleanArgs(Object[] paramsArray, Class<?>[] paramsClassTypes) {
        if (paramsArray != null && paramsClassTypes != null) {
            for (int i = 0; i < paramsArray.length; i++) {
                Class<?> paramClassType = paramsClassTypes[i];
                if (paramClassType == boolean.class && paramsArray[i] instanceof Byte) {
                    paramsArray[i] = (byte) paramsArray[i] != 0;
                }
            }
        }
    }

    private static void reportCall(MethodEvent methodEvent, HolmesCore.MonitorRule rule) {
        List<Data> list = HolmesCore.collectData(methodEvent, rule);
        Reporter.report(list);
    }

    /**
     * Runs a taken-over call using the rule and caller saved by shouldIntercept, and returns null
     * if either is missing or the rule is now disabled. Entry data is collected before the
     * reflective call and exit data (result or error) after it, and both go out in one report.
     */
    private static Object invokeAndReport(Object current, String methodNumber, long methodValue, Object[] paramsArray, Class<?>[] paramsClassTypes, Class<?> returnType) {
        HolmesCore.MonitorRule rule = currentMonitor.get();
        if (rule == null) {
            return null;
        }

        if (rule.isDisabled()) {
            return null;
        }

        CallInfo callInfo = currentCaller.get();
        if (callInfo == null) {
            return null;
        }

        String callerClass = callInfo.className;
        String callerMethod = callInfo.methodName;
        convertBooleanArgs(paramsArray, paramsClassTypes);
        MethodEvent methodEvent = new MethodEvent(current, methodNumber, paramsArray, paramsClassTypes, callInfo.className, callInfo.methodName, callInfo.stack);
        String key = buildKey(current, callInfo.className, buildSignature(callInfo.methodName, paramsClassTypes, returnType));

        List<Data> list = HolmesCore.collectData(methodEvent, rule);
        try {
            // Marks the call active under its key while it runs; the finally block removes the
            // mark even when the call throws.
            activeCalls.get().put(key, callerClass);

            Object result = null;
            Throwable error = null;
            try {
                result = invokeMethod(callerClass, callerMethod, paramsClassTypes, current, paramsArray);
            } catch (Throwable e) {
                // In debug builds a failure propagates, and the exit event is not reported.
                // Otherwise the error is recorded and rethrown after the exit event is reported.
                if (HolmesContext.isDebug()) {
                    throw new RuntimeException(e);
                }
                error = e;
            }

            list.addAll(HolmesCore.collectData(new MethodExitEvent(methodEvent, result, error), rule));
            Reporter.report(list);
            if (error != null) {
                // Reflection wraps the method's own exception in InvocationTargetException, so the
                // cause is unwrapped when it is present.
                Throwable cause = error instanceof InvocationTargetException && error.getCause() != null ? error.getCause() : error;
                // Rethrown as it is, checked or not, so the patched caller sees the method's own
                // exception.
                throw HolmesRobustExtension.<RuntimeException>rethrow(cause);
            }
            return result;
        } finally {
            activeCalls.get().remove(key);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * 获取方法，并执行调用
     */
    private static Object invokeMethod(String className, String methodName, Class<?>[] paramsClassTypes, Object current, Object[] paramsArray) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, ClassNotFoundException {
        // Finds the method by the caller's class and method name with the patched parameter types.
        // getDeclaredMethod sees only methods declared in that class itself, and current is null
        // for static methods.
        Class<?> clazz = Class.forName(className);
        Method method = clazz.getDeclaredMethod(methodName, paramsClassTypes);
        method.setAccessible(true);
        return method.invoke(current, paramsArray);
    }

    /**
     * Instance calls are keyed by the receiver's hashCode and static calls by class name, e.g.
     * 12345/load(int)void or com.a.B/load(int)void.
     */
    private static String buildKey(Object current, String callerClassName, String signature) {
        if (current == null) {
            return callerClassName + "/" + signature;
        }
        return current.hashCode() + "/" + signature;
    }

    /**
     * Builds name(paramTypes)returnType: load with String and int returning void gives
     * load(java.lang.String,int)void. Null parameter types give load()void, and a null returnType
     * throws NullPointerException.
     */
    private static String buildSignature(String methodName, Class<?>[] paramsClassTypes, Class<?> returnType) {
        StringBuilder builder = new StringBuilder();
        builder.append(methodName)
                .append("(");
        if (paramsClassTypes != null) {
            int size = paramsClassTypes.length;
            for (int i = 0; i < size; i++) {
                Class paramClassType = paramsClassTypes[i];
                builder.append(paramClassType.getName());
                if (i != size - 1) {
                    builder.append(",");
                }
            }
        }
        builder.append(")")
                .append(returnType.getName());
        return builder.toString();
    }

    /**
     * Walks the current stack and keeps every frame after the first PatchProxy.isSupport frame.
     * The first kept frame becomes the caller and the rest become its stack. Returns null when
     * there is no such frame, when nothing follows it, or when the caller's class or method name
     * is empty.
     */
    private static CallInfo captureCaller() {
        StackTraceElement[] elements = new Throwable().getStackTrace();
        boolean findPatchProxy = false;
        List<StackTraceElement> stack = new ArrayList<>();
        for (int i = 0; i < elements.length; i++) {
            StackTraceElement element = elements[i];
            if (findPatchProxy) {
                stack.add(element);
                continue;
            }
            String methodName = element.getMethodName();
            if (TextUtils.equals(element.getClassName(), PatchProxy.class.getName()) && TextUtils.equals(methodName, "isSupport")) {
                findPatchProxy = true;
            }
        }
        if (stack.isEmpty()) {
            return null;
        }

        StackTraceElement timeElement = stack.remove(0);
        String className = timeElement.getClassName();
        String methodName = timeElement.getMethodName();
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
            return null;
        }
        return new CallInfo(className, methodName, stack);
    }

    /**
     * The caller found by captureCaller: the patched method's class and name, plus the frames
     * beneath it.
     */
    public static class CallInfo {

        private String className;
        private String methodName;
        private List<StackTraceElement> stack;

        CallInfo(String className, String methodName, List<StackTraceElement> stack) {
            this.className = className;
            this.methodName = methodName;
            this.stack = stack;
        }
    }
}
