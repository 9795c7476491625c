/*
 * Plain data holder for a page's name, path, version, style list and script list.
 */
package com.drarevel.android.presentation.sns.webview;

import java.util.List;

public class WebPageInfo {

    public String version;

    public List<String> styles;

    public List<String> scripts;

    public String name;
    public String path;
}
