/*
 * Value holder for a parsed web resource name: base name, optional variant and a type code where 1
 * means CSS and any other value means JavaScript. toString rebuilds the name in the same
 * name-variant.suffix form that HtmlTemplateLoader.parseResourceFile splits.
 */
package com.drarevel.android.presentation.sns.webview;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResourceFile {
    public static ChangeQuickRedirect changeRedirect;
    public String name;
    public String variant;
    public int type;

    public ResourceFile(String name, String variant, int type) {
        if (!PatchProxy.isSupport(new Object[]{name, variant, new Integer(type)}, this, changeRedirect, false, "db888049ecceb62da1141b0919423be4", 6917529027641081856L, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            this.name = name;
            this.variant = variant;
            this.type = type;
        } else {
            PatchProxy.accessDispatch(new Object[]{name, variant, new Integer(type)}, this, changeRedirect, false, "db888049ecceb62da1141b0919423be4", new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * Same mapping as toString: only type 1 gives ".css".
     */
    public String getSuffix() {
        return this.type == 1 ? ".css" : ".js";
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "0acabff42c0be3e32cc5ae42c24ac29f", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "0acabff42c0be3e32cc5ae42c24ac29f", new Class[0], String.class);
        }
        // Example: name "common", variant "v2" and type 1 give "common-v2.css"; a null or empty
        // variant drops the hyphen, so "app" with type 2 gives "app.js".
        StringBuilder fileName = new StringBuilder(this.name);
        if (!TextUtils.isEmpty(this.variant)) {
            fileName.append("-").append(this.variant);
        }
        if (this.type == 1) {
            fileName.append(".css");
        } else {
            fileName.append(".js");
        }
        return fileName.toString();
    }
}
