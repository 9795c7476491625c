/*
 * PatchProxy calls isSupport for each unpatched call; on true, it calls accessDispatch once on the
 * same thread to produce the result.
 */
package com.meituan.robust;

/**
 * A hook that PatchProxy asks about every call that no patch replaces.
 */
public interface RobustExtension {

    boolean isSupport(RobustArguments robustArguments);

    Object accessDispatch(RobustArguments robustArguments);

    String describeSelfFunction();

    void notifyListner(String message);
}
