/*
 * A plain holder of one call's values, built by PatchProxy for each isSupport and each
 * accessDispatch that reaches an extension.
 */
package com.meituan.robust;

/**
 * One patched call as a RobustExtension sees it.
 */
public class RobustArguments {

    public Object[] paramsArray;
    public Object current;
    public boolean isStatic;
    public String methodNumber;
    public long methodValue;
    public Class[] paramsClassTypes;
    public Class returnType;

    /**
     * Stores the references as given, so paramsArray is the caller's own array and any change an
     * extension makes to it is seen by the caller.
     */
    public RobustArguments(Object[] paramsArray, Object current, boolean isStatic, String methodNumber, long methodValue, Class[] paramsClassTypes, Class returnType) {
        this.paramsArray = paramsArray;
        this.current = current;
        this.isStatic = isStatic;
        this.methodNumber = methodNumber;
        this.methodValue = methodValue;
        this.paramsClassTypes = paramsClassTypes;
        this.returnType = returnType;
    }
}
