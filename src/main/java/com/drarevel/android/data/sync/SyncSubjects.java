/*
 * A registry of one serialized publish subject per class, created on first request and never
 * removed. SyncManager's save and observe share it, so a save reaches every observer of the same
 * class.
 */
package com.drarevel.android.data.sync;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.subjects.Subject;

public class SyncSubjects {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by the static block below; entries are never removed.
     */
    private static Map<Class, Subject> subjectsByClass;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "8c27f92bf27681d0c133ec424d14630a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "8c27f92bf27681d0c133ec424d14630a", new Class[0], Void.TYPE);
        } else {
            subjectsByClass = new HashMap();
        }
    }

    /**
     * Synchronized on the class, so two first requests for the same class get the same subject.
     */
    public static synchronized Subject getSubject(Class cls) {
        Subject subject;
        if (PatchProxy.isSupport(new Object[]{cls}, null, changeQuickRedirect, true, "edf22673f8c9f40eac46b35427bb6d6c", 4611686018427387904L, new Class[]{Class.class}, Subject.class)) {
            subject = (Subject) PatchProxy.accessDispatch(new Object[]{cls}, null, changeQuickRedirect, true, "edf22673f8c9f40eac46b35427bb6d6c", new Class[]{Class.class}, Subject.class);
        } else if (subjectsByClass.containsKey(cls)) {
            subject = subjectsByClass.get(cls);
        } else {
            // toSerialized serializes concurrent onNext calls, which matters because save may run
            // on any thread. As a PublishSubject, it replays nothing to late subscribers.
            subject = rx.subjects.PublishSubject.create().toSerialized();
            subjectsByClass.put(cls, subject);
        }
        return subject;
    }
}
