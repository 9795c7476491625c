/*
 * Serializable holder for an optional FixSuccess gift result, with isShowType deciding from its
 * gift type whether it applies. The constructors and isShowType go through the PatchProxy redirect
 * check; the accessors do not.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class NodeEmember
        implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; isShowType tests for null before reading the gift type.
     */
    private FixSuccess fixSuccess;

    public NodeEmember() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5631727c467494adaa20152550ed314b", 6917529027641081856L, new Class[0], void.class)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5631727c467494adaa20152550ed314b", new Class[0], void.class);
        return;
    }
}

public FixSuccess getFixSuccess() {
    return this.fixSuccess;
}

public void setFixSuccess(FixSuccess fixSuccess) {
    this.fixSuccess = fixSuccess;
}

/**
 * True only for a present FixSuccess whose giftType is 1 or 2, the values of TYPE_OBTAIN_CARD and
 * TYPE_OBTAIN_TICKET. A giftType of 0 or 3, or a null fixSuccess, gives false. The null test comes
 * first, so an empty node never throws here.
 */
public boolean isShowType() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68a1e8afc740567e591e77fdcf103958", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
        return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68a1e8afc740567e591e77fdcf103958", new Class[0], Boolean.TYPE)).booleanValue();
    }
    return this.fixSuccess != null && (this.fixSuccess.getGiftType() == 1 || this.fixSuccess.getGiftType() == 2);
}

/**
 * Gift outcome whose text and link fields are null until set; giftType defaults to 0, which
 * isShowType rejects.
 */
@Keep
public static class FixSuccess
        implements Serializable {
    public static final int TYPE_OBTAIN_CARD = 1;
    public static final int TYPE_OBTAIN_TICKET = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String desc;
    private int giftType;
    private String link;
    private String subDesc;

    public FixSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ff8062e6a8aa7dcf6f8bb2e23dbdc57", 6917529027641081856L, new Class[0], void.class)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ff8062e6a8aa7dcf6f8bb2e23dbdc57", new Class[0], void.class);
        return;
    }
}

public String getDesc() {
    return this.desc;
}

public void setDesc(String desc) {
    this.desc = desc;
}

public int getGiftType() {
    return this.giftType;
}

public void setGiftType(int giftType) {
    this.giftType = giftType;
}

public String getLink() {
    return this.link;
}

public void setLink(String link) {
    this.link = link;
}

public String getSubDesc() {
    return this.subDesc;
}

public void setSubDesc(String subDesc) {
    this.subDesc = subDesc;
}
}
}
