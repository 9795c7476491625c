/*
 * Keeps a bounded first-in-first-out list of MegrezReporter.LogRecord entries. push appends at the
 * tail, and when the list is already over maxSize it first removes the head, so the oldest record
 * is the one dropped. push and clear both lock on the entries list itself, which is created once
 * in the constructor and never replaced.
 */
package com.meituan.mars.android.libmain.megrez;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

public class CappedQueue {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Also serves as the lock object for push and clear, and getEntries hands out this same list.
     */
    private LinkedList<MegrezReporter.LogRecord> entries;

    private int maxSize;

    public CappedQueue(int maxSize) {
        // When PatchProxy.isSupport reports a replacement, the call goes to accessDispatch instead
        // and the fields below are left unset.
        if (PatchProxy.isSupport(new Object[]{maxSize}, this, changeQuickRedirect, false, "a81fe59ad150f1af375b6ada6341fb35", 6917529027641081856L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{maxSize}, this, changeQuickRedirect, false, "a81fe59ad150f1af375b6ada6341fb35", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        entries = new LinkedList<MegrezReporter.LogRecord>();
        this.maxSize = maxSize;
    }

    public void push(MegrezReporter.LogRecord s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "e6d9db2f3547b6b917c426e72cb3d5e6", 4611686018427387904L, new Class[]{MegrezReporter.LogRecord.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "e6d9db2f3547b6b917c426e72cb3d5e6", new Class[]{MegrezReporter.LogRecord.class}, Void.TYPE);
            return;
        }
        // The size check, the removal and the add happen under one lock, so two threads cannot
        // both see room and both skip the removal.
        synchronized (entries) {
            // drop the oldest entry once the queue has grown past its limit
            if (entries.size() > maxSize) {
                entries.poll();
            }
            entries.add(s);
        }
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "19d582ea84e19ae278845fbb9d0aa824", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19d582ea84e19ae278845fbb9d0aa824", new Class[0], Void.TYPE);
            return;
        }
        synchronized (entries) {
            entries.clear();
        }
    }

    public LinkedList<MegrezReporter.LogRecord> getEntries() {
        return entries;
    }
}
