/*
 * Adds client and session query parameters to web view URLs before they load. The constructor
 * looks up the environment and login session services once through ServiceProviderLoader.
 * appendCommonParams adds a platform flag to every http or https URL. For hosts that pass
 * isTrustedHost it also adds the token, user id, push token and coordinates, and then
 * appendCityParam adds a city id for the same hosts. URLs with other schemes pass through
 * unchanged.
 */
package com.drarevel.android.presentation.sns.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UrlDecorator {
    public static ChangeQuickRedirect patchRedirect;
    private IEnvironment environment;
    private ILoginSession loginSession;

    public UrlDecorator(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "f2d90744f60d1bb4dff4c6100f4646b2", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "f2d90744f60d1bb4dff4c6100f4646b2", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.environment = (IEnvironment) ServiceProviderLoader.getProvider(context, IEnvironment.class);
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(context, ILoginSession.class);
    }

    public String appendCommonParams(String url) {
        String builder;
        boolean isHttp = false;
        if (PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, "0b4d0b69a7b3694e6c8c374890c8eee5", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, "0b4d0b69a7b3694e6c8c374890c8eee5", new Class[]{String.class}, String.class);
        }
        Uri parse = Uri.parse(url);
        Uri.Builder buildUpon = parse.buildUpon();
        String scheme = parse.getScheme();
        if (scheme != null && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            isHttp = true;
        }
        if (isHttp) {
            // If f is present with any other value, that value is kept and a second f=android is
            // appended.
            if (!"android".equals(parse.getQueryParameter("f"))) {
                buildUpon.appendQueryParameter("f", "android");
            }
            boolean trusted = isTrustedHost(parse.getHost());
            if (trusted && TextUtils.isEmpty(parse.getQueryParameter("token")) && !TextUtils.isEmpty(this.loginSession.getToken())) {
                buildUpon.appendQueryParameter("token", this.loginSession.getToken());
            }
            if (trusted && TextUtils.isEmpty(parse.getQueryParameter("userid"))) {
                // userid is appended whenever it is missing, turning whatever getUserId returns
                // into text, including when no session token exists.
                buildUpon.appendQueryParameter("userid", this.loginSession.getUserId() + "");
            }
            if (trusted && TextUtils.isEmpty(parse.getQueryParameter("pushToken")) && !TextUtils.isEmpty(this.environment.getPushToken())) {
                buildUpon.appendQueryParameter("pushToken", this.environment.getPushToken());
            }
            // Coordinates are read for every http URL but appended only for trusted hosts.
            // String.valueOf turns a zero value into 0.0.
            double lat = this.environment.getLat();
            double lng = this.environment.getLng();
            if (trusted && TextUtils.isEmpty(parse.getQueryParameter("lat"))) {
                buildUpon.appendQueryParameter("lat", String.valueOf(lat));
            }
            if (trusted && TextUtils.isEmpty(parse.getQueryParameter("lng"))) {
                buildUpon.appendQueryParameter("lng", String.valueOf(lng));
            }
            builder = appendCityParam(buildUpon.toString());
            // Falls back to the URL built so far if appendCityParam returns null or empty text.
            if (TextUtils.isEmpty(builder)) {
                builder = buildUpon.toString();
            }
        } else {
            // Other schemes, and strings with no scheme where getScheme is null, are rebuilt
            // without changes.
            builder = buildUpon.toString();
        }
        return builder;
    }

    public String appendCityParam(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, "ebff61d44f5e78db3ab4bf83862cc01f", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, "ebff61d44f5e78db3ab4bf83862cc01f", new Class[]{String.class}, String.class);
        }
        // Appends cityId without checking for an existing one, so calling this twice adds a second
        // copy. It needs a URL with a host, because getHost() is dereferenced directly.
        Uri parse = Uri.parse(url);
        Uri.Builder buildUpon = parse.buildUpon();
        if (parse.getHost().contains("drarevel") || parse.getHost().contains("meituan")) {
            buildUpon.appendQueryParameter("cityId", this.environment.getCityId());
        }
        return buildUpon.toString();
    }

    private boolean isTrustedHost(String host) {
        // A substring match on the host: any host that contains either listed word counts,
        // wherever the word appears. A null host never counts.
        return host != null && (host.contains("drarevel") || host.contains("meituan"));
    }
}
