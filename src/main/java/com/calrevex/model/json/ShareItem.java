/*
 * Holds one share entry as seven public strings and prints them all in toString unless a
 * PatchProxy redirect handles the call.
 */
package com.calrevex.model.json;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class ShareItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String channel;
    public String content;
    public String id;
    public String pic;
    public String tag;
    public String title;
    public String url;

    public ShareItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82786518024d8b0a12c9dc45ebe490cc", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82786518024d8b0a12c9dc45ebe490cc", new Class[0], Void.TYPE);
        }
    }

    public String toString() {
        // Each field is wrapped in single quotes and null prints as the word null. For example, id
        // "7" with every other field null gives ShareItem{id='7', tag='null', channel='null',
        // title='null', content='null', url='null', pic='null'}.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30a0f250e0a4edbaf59634fbdfaa243e", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30a0f250e0a4edbaf59634fbdfaa243e", new Class[0], String.class) : "ShareItem{id='" + this.id + '\'' + ", tag='" + this.tag + '\'' + ", channel='" + this.channel + '\'' + ", title='" + this.title + '\'' + ", content='" + this.content + '\'' + ", url='" + this.url + '\'' + ", pic='" + this.pic + '\'' + '}';
    }
}
