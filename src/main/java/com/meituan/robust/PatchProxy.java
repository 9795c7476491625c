/*
 * Routes each instrumented call to the class's installed ChangeQuickRedirect. When none is
 * installed, it goes to the first registered RobustExtension that claims it. isSupport and
 * accessDispatch are a pair that must run on the same thread in that order: isSupport records the
 * claiming extension in a thread-local, and accessDispatch takes it and clears it. Extensions live
 * in a copy-on-write list, so a register during a dispatch doesn't disturb an iteration in
 * progress.
 */
package com.meituan.robust;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hot-patch hook that instrumented methods call first. With no patch installed (the class's
 * changeQuickRedirect is null) and no extension registered, isSupport answers false and the method
 * runs its own body.
 */
public class PatchProxy {

    private static final CopyOnWriteArrayList<RobustExtension> extensions = new CopyOnWriteArrayList<>();
    private static final ThreadLocal<RobustExtension> claimedBy = new ThreadLocal<>();

    /**
     * With a patch present the extensions are never asked. Otherwise they are tried in
     * registration order and the first yes wins. For example, with A then B registered, A saying
     * no and B yes, B is stored and true is returned.
     */
    public static boolean isSupport(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect, boolean isStatic, String methodNumber, long methodValue, Class[] paramsClassTypes, Class returnType) {
        if (changeQuickRedirect != null) {
            return changeQuickRedirect.isSupport(methodNumber, paramsArray);
        }
        if (extensions.isEmpty()) {
            return false;
        }
        RobustArguments arguments = new RobustArguments(paramsArray, current, isStatic, methodNumber, methodValue, paramsClassTypes, returnType);
        for (RobustExtension extension : extensions) {
            if (extension.isSupport(arguments)) {
                claimedBy.set(extension);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no patch is installed and this thread holds no claim, as after an
     * isSupport that answered false.
     */
    public static Object accessDispatch(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect, boolean isStatic, String methodNumber, Class[] paramsClassTypes, Class returnType) {
        if (changeQuickRedirect != null) {
            return changeQuickRedirect.accessDispatch(methodNumber, paramsArray);
        }
        RobustExtension extension = claimedBy.get();
        if (extension == null) {
            return null;
        }
        // Clearing before dispatch makes each claim serve exactly one call; a second
        // accessDispatch without a new isSupport returns null.
        claimedBy.remove();
        // This method takes no methodValue, so the extension always sees 0 here.
        return extension.accessDispatch(new RobustArguments(paramsArray, current, isStatic, methodNumber, 0L, paramsClassTypes, returnType));
    }

    /**
     * A null extension and an already registered one both give false; synchronized keeps register
     * and unregister from interleaving.
     */
    public static synchronized boolean register(RobustExtension extension) {
        return extension != null && extensions.addIfAbsent(extension);
    }

    public static synchronized boolean unregister(RobustExtension extension) {
        return extensions.remove(extension);
    }
}
