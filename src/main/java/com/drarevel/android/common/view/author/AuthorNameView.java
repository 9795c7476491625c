/*
 * Shows an author's name in a text view. setAuthorName wraps a name and type in a new AuthorInfo
 * and passes it to setAuthor, which runs the name through formatName and sets it as the text.
 * Every method first asks PatchProxy.isSupport, using the static changeQuickRedirect, whether to
 * dispatch elsewhere; if so, its own body is skipped.
 */
package com.drarevel.android.common.view.author;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarevel.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Text view showing an author's name, formatted when the name needs it.
 */
public class AuthorNameView extends TextView {
    /**
     * Static, so a single value serves every instance of this view.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AuthorNameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The check runs only after super, so dispatching here cannot skip TextView's own setup.
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "5c88185449c7a56c9f84959ce805e4d4", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "5c88185449c7a56c9f84959ce805e4d4", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public void setAuthor(AuthorInfo authorInfo) {
        if (PatchProxy.isSupport(new Object[]{authorInfo}, this, changeQuickRedirect, false, "b98b159aaeaaa33e5520b35ca166eb9d", 4611686018427387904L, new Class[]{AuthorInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{authorInfo}, this, changeQuickRedirect, false, "b98b159aaeaaa33e5520b35ca166eb9d", new Class[]{AuthorInfo.class}, Void.TYPE);
        } else if (authorInfo != null) {
            setText(formatName(authorInfo.name));
        }
    }

    /**
     * Null and names that need no formatting are returned as is; only the others pass through
     * StringUtils.format.
     */
    private String formatName(String name) {
        return PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "37d8db32357a9f5e922a8d724dedef68", 4611686018427387904L, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "37d8db32357a9f5e922a8d724dedef68", new Class[]{String.class}, String.class) : (name == null || !StringUtils.needsFormat(name)) ? name : StringUtils.format(name);
    }

    /**
     * The type is stored but setAuthor reads only the name.
     */
    public void setAuthorName(String name, int type) {
        if (PatchProxy.isSupport(new Object[]{name, new Integer(type)}, this, changeQuickRedirect, false, "90d0a979ddf334429ceef5c0df463eec", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name, new Integer(type)}, this, changeQuickRedirect, false, "90d0a979ddf334429ceef5c0df463eec", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            // Without this return, a dispatched call would also build an AuthorInfo and set the
            // text a second time.
            return;
        }
        // Each call builds a fresh AuthorInfo with only the name and type filled in.
        AuthorInfo authorInfo = new AuthorInfo();
        authorInfo.name = name;
        authorInfo.type = type;
        setAuthor(authorInfo);
    }
}
