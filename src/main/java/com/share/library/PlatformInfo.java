/*
 * Serializable pair of a platform name and a display label; ShareUtils maps the platform name to a
 * numeric share type.
 */
package com.share.library;

import java.io.Serializable;

public class PlatformInfo implements Serializable {
    public String platform = "";
    public String label = "";

    public PlatformInfo(String platform, String label) {
        this.platform = platform;
        this.label = label;
    }
}
