package com.dianping.titans.utils;

/**
 * The container's fixed addresses.
 */
public class Constants {
    /**
     * Where the offline bundles are listed.
     */
    public static final String BUNDLE_URL = "https://bundle.portal.example/bundles";
}
