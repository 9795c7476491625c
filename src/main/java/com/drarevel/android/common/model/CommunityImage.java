/*
 * Holds one image record: ids for the image itself, its author and its target, int target and size
 * types, a width, a height and a url. Only the constructor and the three long setters, setId,
 * setAuthorId and setTargetId, consult PatchProxy; they dispatch to an installed redirect and skip
 * their own assignment when one exists. The int and String accessors read and write their fields
 * directly. Unlike Actor and City in the same package, this class does not implement Serializable;
 * @Keep still protects its members from shrinking.
 */
package com.drarevel.android.common.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class CommunityImage {
    /**
     * Static, so one redirect setting applies to the constructor and long setters of every
     * instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor never sets the numeric fields, so each starts at 0 until its setter runs.
     */
    private long authorId;
    private int height;
    private long id;
    private int sizeType;
    private long targetId;
    private int targetType;
    private String url;
    private int width;

    public CommunityImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5aa3d3a1faf3a4d70bbc48092c8ededd", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5aa3d3a1faf3a4d70bbc48092c8ededd", new Class[0], Void.TYPE);
        } else {
            // url is the only field given a start value, so getUrl returns "" on a fresh object
            // unless the redirect branch was taken instead.
            this.url = "";
        }
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "d5b344b1d08fc9a4cf894837e864bd68", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "d5b344b1d08fc9a4cf894837e864bd68", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.id = id;
    }

    public int getTargetType() {
        return this.targetType;
    }

    /**
     * Plain setters like this one have no PatchProxy check and always assign directly.
     */
    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public long getAuthorId() {
        return this.authorId;
    }

    public void setAuthorId(long authorId) {
        // A redirected call returns after dispatch, skipping the assignment to authorId below.
        if (PatchProxy.isSupport(new Object[]{new Long(authorId)}, this, changeQuickRedirect, false, "63253f261fc4bb639ab7308006e939ac", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(authorId)}, this, changeQuickRedirect, false, "63253f261fc4bb639ab7308006e939ac", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.authorId = authorId;
    }

    public long getTargetId() {
        return this.targetId;
    }

    public void setTargetId(long targetId) {
        // As with the other long setters, a redirect returns early and this method's own
        // assignment to targetId is skipped.
        if (PatchProxy.isSupport(new Object[]{new Long(targetId)}, this, changeQuickRedirect, false, "aff372a653a1548efc877d74aa45d32f", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(targetId)}, this, changeQuickRedirect, false, "aff372a653a1548efc877d74aa45d32f", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.targetId = targetId;
    }

    public int getSizeType() {
        return this.sizeType;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
