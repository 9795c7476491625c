/*
 * Holds one city record: a long id, the strings nm and py, and a lastSelected long. Three
 * constructors build an empty record, an id-only record and a fully populated one. Each
 * constructor, like setId and setLastSelected, first checks PatchProxy and hands the call to
 * accessDispatch when a redirect is installed, returning without its own assignments. The String
 * setters and all getters touch their fields directly. Instances are Serializable, and @Keep
 * preserves member names against shrinking.
 */
package com.drarevel.android.common.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class City implements Serializable {
    /**
     * Static and shared by all instances; every PatchProxy check in this class passes it, so it
     * governs the constructors and both long setters.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;
    private String nm;
    private String py;
    private long lastSelected;

    public City() {
        // On redirect the else branch does not run, so nm and py get no "" default from this
        // constructor.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b030f18abf83a088bce2817f6ef8db86", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b030f18abf83a088bce2817f6ef8db86", new Class[0], Void.TYPE);
        } else {
            this.nm = "";
            this.py = "";
        }
    }

    public City(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "1fc4201445147745c9b0b92a2b2f8548", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "1fc4201445147745c9b0b92a2b2f8548", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // Same defaults as the no-argument constructor, then the given id; lastSelected is left at
        // 0, so new City(5) yields id 5, nm "", py "" and lastSelected 0.
        this.nm = "";
        this.py = "";
        this.id = id;
    }

    public City(long id, String nm, String py, long lastSelected) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), nm, py, new Long(lastSelected)}, this, changeQuickRedirect, false, "14a27d2886f6ded67848da682cf9e811", 6917529027641081856L, new Class[]{Long.TYPE, String.class, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), nm, py, new Long(lastSelected)}, this, changeQuickRedirect, false, "14a27d2886f6ded67848da682cf9e811", new Class[]{Long.TYPE, String.class, String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // Stores the arguments as given with no defaulting, so passing null for nm or py leaves
        // that field null, unlike the other two constructors.
        this.id = id;
        this.nm = nm;
        this.py = py;
        this.lastSelected = lastSelected;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        // When a redirect exists the call returns after dispatch and this method's own assignment
        // to id is skipped.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "3f1aedd5d34a0f7a2d0bcb6dec61b107", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "3f1aedd5d34a0f7a2d0bcb6dec61b107", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.id = id;
    }

    public String getNm() {
        return this.nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getPy() {
        return this.py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public long getLastSelected() {
        return this.lastSelected;
    }

    public void setLastSelected(long lastSelected) {
        // Same pattern as setId: a redirected call returns after dispatch without running the
        // assignment below.
        if (PatchProxy.isSupport(new Object[]{new Long(lastSelected)}, this, changeQuickRedirect, false, "fbda4603d4e83365a399a1269abb4570", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(lastSelected)}, this, changeQuickRedirect, false, "fbda4603d4e83365a399a1269abb4570", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.lastSelected = lastSelected;
    }
}
