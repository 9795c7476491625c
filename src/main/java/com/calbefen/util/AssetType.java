/*
 * Classifies an image address by its scheme prefix and can strip that prefix to leave the rest of
 * the address. typeOf picks the type, and resolvePath on that type then removes its scheme.
 */
package com.calbefen.util;

import java.util.Locale;

/**
 * Where an image address points: a local file (file://), the web, the app's assets or drawables.
 */
public enum AssetType {
    HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

    private final String prefix;

    AssetType(String scheme) {
        this.prefix = scheme + "://";
    }

    /** The type of this address; UNKNOWN for null or a scheme not listed. */
    public static AssetType typeOf(String uri) {
        if (uri != null) {
            String lower = uri.toLowerCase(Locale.US);
            for (AssetType type : values()) {
                if (type != UNKNOWN && lower.startsWith(type.prefix)) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }

    /** The address without this type's scheme, e.g. the file path of a file:// address. */
    public String resolvePath(String uri) {
        if (uri != null && uri.toLowerCase(Locale.US).startsWith(prefix)) {
            return uri.substring(prefix.length());
        }
        // An address that lacks this type's prefix, or a null address, comes back unchanged.
        return uri;
    }
}
