package com.drarevel.android.presentation.base;

import java.util.Map;

/**
 * Name and parameters that describe a page.
 */
public interface PageInfo {
    /**
     * Name reported for this page; implementations may return an empty string.
     */
    String getPageName();

    Map<String, Object> getPageParams();
}
