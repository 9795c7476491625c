/*
 * Holds one person record as a plain bean: a long id, several string fields and an int cr, each
 * read and written through its own getter and setter. The constructor and setId first ask
 * PatchProxy whether a redirect is installed for them and, if so, run that instead of their own
 * body; the other accessors have no such check. The class is Serializable, and @Keep keeps its
 * members from being removed or renamed by code shrinking.
 */
package com.drarevel.android.common.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class Actor implements Serializable {
    /**
     * Static, so one value is shared by every Actor and passed to each PatchProxy call here,
     * deciding redirection for the constructor and setId alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int ACTOR_TYPE_ACTOR = 1;  //演员类型
    public static final int ACTOR_TYPE_DIRECTOR = 2; //导演
    private long id;
    private String cnm;  //中文名
    private String enm;
    private String roles;  //角色
    private String avatar;  //头像
    private int cr;
    private String still;
    private String position; //影人的职位信息

    public Actor() {
        // When isSupport reports a redirect, accessDispatch runs instead and the empty-string
        // defaults in the else branch are not applied by this constructor.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "394e67216f4deeebe04ab4a989b252ab", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "394e67216f4deeebe04ab4a989b252ab", new Class[0], Void.TYPE);
        } else {
            // String fields start as "" rather than null, so getters on a fresh object return
            // empty text until a setter runs; id and cr stay 0.
            this.cnm = "";
            this.enm = "";
            this.roles = "";
            this.avatar = "";
            this.still = "";
            this.position = "";
        }
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        // A redirected call returns right after dispatch, so this method's own assignment to id is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "5b8273ef3eb567047803bc21468fc9eb", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "5b8273ef3eb567047803bc21468fc9eb", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.id = id;
    }

    public String getCnm() {
        return this.cnm;
    }

    public void setCnm(String cnm) {
        this.cnm = cnm;
    }

    public String getEnm() {
        return this.enm;
    }

    public void setEnm(String enm) {
        this.enm = enm;
    }

    public String getRoles() {
        return this.roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCr() {
        return this.cr;
    }

    public void setCr(int cr) {
        this.cr = cr;
    }

    public String getStill() {
        return this.still;
    }

    public void setStill(String still) {
        this.still = still;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
