/*
 * A two-step contract: PatchProxy asks isSupport with the method's hash and arguments, and on true
 * calls accessDispatch with the same values to get the replacement's result.
 */
package com.meituan.robust;

/**
 * A hot patch of one class: it tells whether it replaces a method (named by its hash) and runs the
 * replacement. A class's static changeQuickRedirect field holds it while a patch is installed.
 */
public interface ChangeQuickRedirect {

    boolean isSupport(String methodNumber, Object[] paramsArray);

    Object accessDispatch(String methodNumber, Object[] paramsArray);
}
