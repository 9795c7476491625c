/*
 * Plain data holder with a Long id and nm, loc, val and tm fields, all boxed types so each can be
 * null, exposed through plain getters and setters. Every constructor first asks PatchProxy whether
 * to dispatch the call, and only when it declines are the fields assigned.
 */
package com.meituan.android.common.analyse.mtanalyse.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Event {
    /**
     * Static hook passed to every PatchProxy check in this class; the getters and setters never
     * consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Long id;
    private String nm;
    private String loc;
    private String val;
    private Integer tm;

    public Event() {
        // When PatchProxy reports support, the call is dispatched and nothing else happens; either
        // way this constructor leaves every field null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4bd8f768552add732d4cac1cff0e2379", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4bd8f768552add732d4cac1cff0e2379", new Class[0], Void.TYPE);
        }
    }

    /**
     * Sets only the id and leaves the other four fields null; if PatchProxy takes the call, id
     * stays null too.
     */
    public Event(Long id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, "b694a9334a26f98308b5a9934c994d1d", 6917529027641081856L, new Class[]{Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, "b694a9334a26f98308b5a9934c994d1d", new Class[]{Long.class}, Void.TYPE);
        } else {
            this.id = id;
        }
    }

    public Event(Long id, String nm, String loc, String val, Integer tm) {
        if (PatchProxy.isSupport(new Object[]{id, nm, loc, val, tm}, this, changeQuickRedirect, false, "407d365a51b8cc676dd86ae2cb94bad8", 6917529027641081856L, new Class[]{Long.class, String.class, String.class, String.class, Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, nm, loc, val, tm}, this, changeQuickRedirect, false, "407d365a51b8cc676dd86ae2cb94bad8", new Class[]{Long.class, String.class, String.class, String.class, Integer.class}, Void.TYPE);
            // The early return keeps the assignments below from running after a dispatched call,
            // so all five fields stay null in that case.
            return;
        }
        this.id = id;
        this.nm = nm;
        this.loc = loc;
        this.val = val;
        this.tm = tm;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNm() {
        return this.nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getLoc() {
        return this.loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getVal() {
        return this.val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public Integer getTm() {
        return this.tm;
    }

    public void setTm(Integer tm) {
        this.tm = tm;
    }
}
