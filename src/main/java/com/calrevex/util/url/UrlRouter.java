/*
 * Turns app-scheme links into Android intents and starts them. openUrl calls buildIntent, which
 * first fills %name% placeholders through replacePlaceholders. It then cuts off the query with
 * stripQuery and matches the remaining route, ignoring case, against a fixed set of routes, while
 * query parameters are read from the full resolved url. Matched routes hand intent construction to
 * RouterLauncher or MovieRouter, and an unmatched route or the bare scheme yields null.
 * appendTokenParam is separate and adds the logged-in user's token to a url that lacks one.
 */
package com.calrevex.util.url;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.calrevex.base.UserAccount;
import com.calrevex.base.util.AlipayConfig;
import com.calrevex.util.RouterLauncher;
import com.meituan.android.movie.tradebase.route.MovieRouter;

public class UrlRouter {

    static {
        logTag = UrlRouter.class.getSimpleName();
    }

    private static final String logTag;

    public UrlRouter() {
    }

    /**
     * Returns true only when an intent was built and startActivity returned. A null intent gives
     * false, and any exception from building (such as a non-numeric id) or from starting is logged
     * and gives false instead of propagating.
     */
    public static boolean openUrl(Context ctx, String url) {
        boolean result;
        try {
            Intent intent = buildIntent(ctx, url);
            if (intent != null) {
                ctx.startActivity(intent);
            } else {
                result = false;
                return result;
            }
        } catch (Exception e) {
            Log.i(logTag, e.toString(), e);
            result = false;
            return result;
        }

        result = true;
        return result;
    }

    public static Intent buildIntent(Context ctx, String url) {
        String resolvedUrl = replacePlaceholders(url);
        String route = stripQuery(resolvedUrl);
        Intent intent = null;
        // The bare scheme and any route not listed below leave intent null.
        if (!route.equalsIgnoreCase("calrevex://")) {
            if (route.equalsIgnoreCase("calrevex://cinemalist") || route.equalsIgnoreCase("calrevex://movie/cinemalist")) {
                String cinemaMovieId = UrlParamUtils.getUrlParam(resolvedUrl, "movieid");
                // Without a movieid the cinema list falls back to the main screen with index 3;
                // with one, Long.parseLong throws on a non-numeric value, which openUrl catches.
                if (!TextUtils.isEmpty(cinemaMovieId)) {
                    intent = MovieRouter.cinemaListIntent(Long.parseLong(cinemaMovieId));
                } else {

                    intent = RouterLauncher.createMainIntent(ctx,3);
                }
            } else if (!route.equalsIgnoreCase("calrevex://filmlist") && !route.equalsIgnoreCase("calrevex://movielist")) {
                String movieId;
                if (route.equalsIgnoreCase("calrevex://cinemafilm")) {
                    // This route reads two ids, cinemaid then movieid, parses both as longs and
                    // passes an empty string as the third argument; a missing or non-numeric
                    // parameter throws NumberFormatException.
                    movieId = UrlParamUtils.getUrlParam(resolvedUrl, "cinemaid");
                    String date = UrlParamUtils.getUrlParam(resolvedUrl, "movieid");
                    intent = MovieRouter.cinemaMovieDateIntent(Long.parseLong(movieId),Long.parseLong(date),"");
                } else if (route.equalsIgnoreCase("calrevex://filmdetail")) {
                    movieId = UrlParamUtils.getUrlParam(resolvedUrl, "movieid");
                    intent = RouterLauncher.createMovieDetailIntent(ctx,movieId);
                } else if (route.equalsIgnoreCase("calrevex://home")) {
                    intent = RouterLauncher.createMainIntent(ctx, 1);
                } else if (route.equalsIgnoreCase("calrevex://discovery")) {
                    intent = RouterLauncher.createMainIntent(ctx, 5);
                } else if (route.equalsIgnoreCase("calrevex://my")) {
                    intent = RouterLauncher.createMainIntent(ctx, 6);
                } else {
                    if (route.equalsIgnoreCase("calrevex://app")) {
                        movieId = UrlParamUtils.getUrlParam(resolvedUrl, "package");
                        // launchPackage starts the target app itself and also returns its intent.
                        intent = launchPackage(ctx, movieId);
                    } else {
                        if (route.equalsIgnoreCase("calrevex://showdetail")) {
                            movieId = UrlParamUtils.getUrlParam(resolvedUrl, "onlineid");
                            intent = RouterLauncher.createDramaIntent(ctx,movieId,false,false);
                        }
                        else if (route.equalsIgnoreCase("calrevex://show/list")) {
                            intent = RouterLauncher.createMainIntent(ctx, 4);
                        } else if (route.equalsIgnoreCase("calrevex://browser")) {
                            movieId = UrlParamUtils.getUrlParam(resolvedUrl, "url");
                            intent = RouterLauncher.createViewIntent(movieId,true);
                        } else if (route.equalsIgnoreCase("calrevex://setting")) {
                            intent = RouterLauncher.createUserSetIntent(ctx);
                        } else if (route.equalsIgnoreCase("calrevex://address/add")) {
                            intent = RouterLauncher.createEmptyViewIntent(ctx);
                        }
                    }
                }
            } else {

                // The film list routes use main index 2 with sub-index 1 only when type equals
                // "2"; any other or missing type gives sub-index 0.
                if ("2".equals(UrlParamUtils.getUrlParam(resolvedUrl, "type"))){
                    intent = RouterLauncher.createMainIntentWithSubIndex(ctx,2,1);
                }else {
                    intent = RouterLauncher.createMainIntentWithSubIndex(ctx, 2,0);
                }
            }
        }

        return intent;
    }

    /**
     * Looks up the launcher intent through the PackageManager, adds the new-task flag when ctx is
     * not an Activity, and starts it before returning it.
     */
    public static Intent launchPackage(Context ctx, String packageName) {
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
        if(ctx != null) {
            if(!(ctx instanceof Activity)) {
                // Intent.FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-activity context
                intent.addFlags(268435456);
            }

            ctx.startActivity(intent);
        }

        return intent;
    }

    // Cuts the url at the first '?'
    public static String stripQuery(String url) {
        // A url without '?' is returned untouched and untrimmed; a null url throws
        // NullPointerException.
        return url.indexOf(63) >= 0?url.substring(0, url.indexOf(63)).trim():url;
    }

    public static String replacePlaceholders(String url) {
        // Each %name% token is replaced wherever it occurs; %token% becomes the account token when
        // logged in and is removed otherwise. replaceAll treats its first argument as a regular
        // expression, which these literals match as plain text.
        return url.replaceAll("%appkey%", "84").replaceAll("%app%", "1").replaceAll("%channel%", AlipayConfig.getAlipayAppCode()).replaceAll("%token%", UserAccount.getInstance().isLoggedIn()?UserAccount.getInstance().getToken():"");
    }

    public static String appendTokenParam(String url) {
        try {
            // An existing token parameter is kept as is; one is appended only when none is present
            // and the user is logged in. If reading or appending throws, the exception is logged
            // and the url is returned unchanged.
            String token = UrlParamUtils.getUrlParam(url, "token");
            if(TextUtils.isEmpty(token) && UserAccount.getInstance().isLoggedIn()) {
                url = UrlParamUtils.appendQueryParam(url, "token", UserAccount.getInstance().getToken());
            }
        } catch (Exception e) {
            Log.i(logTag, e.toString(), e);
        }

        return url;
    }
}
