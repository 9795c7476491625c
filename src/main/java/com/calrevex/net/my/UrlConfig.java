/*
 * Holds the web and API endpoint URLs, fixed once when the class is initialised from the ":api"
 * environment preference. Environments 0 and 2 use the https hosts, and 1 uses test hosts plus the
 * local mock host from mockHost. Any other value keeps the field initialisers. Since the choice
 * happens in the static initializer, a later change to the preference has no effect on these
 * fields while the class stays loaded.
 */
package com.calrevex.net.my;

import com.calrevex.util.AppContextHolder;
import com.calbefen.util.PreferenceUtil;

public final class UrlConfig {
    /**
     * The public fields are the ones other code reads directly; their initial values are also the
     * result for any environment other than 0, 1 or 2.
     */
    public static String adUrl = "http://ad.cinema.example/api/position/detail";
    private static String ajaxUrl = "https://m.portal.example/myshow/ajax";
    private static String h5HostUrl = "https://m.portal.example";
    public static String hostUrl = "https://m.portal.example";
    public static String mainHostUrl = "https://m.portal.example";
    public static String movieShowUrl = "https://h5.portal.example/app/movieshow/index.html#/venue-list";
    public static String mmdbUrl = "https://api.cinema.example/mmdb";
    private static String privateAjaxUrl = "https://m.portal.example/myshow/ajax";
    private static String secondaryHostUrl = "https://m.portal.example";
    private static String wxAjaxUrl = "https://m.portal.example";

    // Hosts are chosen by the ":api" environment preference
    static {
        // Reads the same preference key and default as ApiServiceFactory.getBaseUrl, so unset
        // means environment 0 in both places.
        int apiEnv = PreferenceUtil.getInstance(AppContextHolder.appContext).getInt(":api", 0);
        if (apiEnv == 0) {
            privateAjaxUrl = "https://m.portal.example/myshow/ajax";
            hostUrl = "https://m.portal.example";
            ajaxUrl = "https://m.portal.example/myshow/ajax";
            mainHostUrl = "https://m.portal.example";
            wxAjaxUrl = "https://wx.cinema.example/ticketsh/myshow/ajax";
            h5HostUrl = "https://m.portal.example";
            secondaryHostUrl = "https://m.portal.example";
            mmdbUrl = "https://api.cinema.example/mmdb";
            adUrl = "http://ad.cinema.example/api/position/detail";
            movieShowUrl = "https://h5.portal.example/app/movieshow/index.html#/venue-list";
        } else if (apiEnv == 1) {
            privateAjaxUrl = "http://m.portal-test.example/myshow/ajax";
            // mockHost is called separately for each of the four host fields, reading the
            // preferences again each time.
            hostUrl = "http://" + mockHost();
            ajaxUrl = "http://m.portal-test.example/myshow/ajax";
            mainHostUrl = "http://" + mockHost();
            wxAjaxUrl = "http://m.portal-test.example/myshow/ajax";
            h5HostUrl = "http://" + mockHost();
            secondaryHostUrl = "http://" + mockHost();
            mmdbUrl = "http://api.movie-test.example/api/mmdb";
            adUrl = "http://ad.movie-test.example/api/position/detail";
            movieShowUrl = "http://h5.portal-test.example/app/movieshow/index.html#/venue-list";
        } else if (apiEnv == 2) {
            privateAjaxUrl = "https://m.portal.example/myshow/ajax";
            hostUrl = "https://m.portal.example";
            mainHostUrl = "https://m.portal.example";
            wxAjaxUrl = "https://wx.cinema.example/ticketsh/myshow/ajax";
            h5HostUrl = "https://m.portal.example";
            secondaryHostUrl = "https://m.portal.example";
            mmdbUrl = "https://api.cinema.example/mmdb";
            adUrl = "http://ad.cinema.example/api/position/detail";
            movieShowUrl = "https://h5.portal.example/app/movieshow/index.html#/venue-list";
        }
    }

    /**
     * The servers' stand-in on this machine, host:port: the setting mock_host of the preferences
     * mock_config, else the system property mock_host.
     */
    private static String mockHost() {
        // The system property is only the fallback. A stored mock_host preference wins whenever an
        // application context exists.
        String fallback = System.getProperty("mock_host", "127.0.0.1:8080");
        android.content.Context context = AppContextHolder.appContext;
        // Mode 0 is Context.MODE_PRIVATE. With no context yet, the fallback is returned without
        // touching preferences.
        return context == null ? fallback : context.getSharedPreferences("mock_config", 0).getString("mock_host", fallback);
    }
}
