/*
 * Wraps another RawCall.Factory and rewrites each request before handing it on. get adds common
 * query parameters through appendCommonParams and sets a token header for the current account. For
 * form POSTs, it strips from the URL the keys the body carries. When the flag in the "mock_config"
 * preferences is set, it redirects the request through rewriteToMockHost. Header lists come from
 * buildHeaders, which delegates to buildSignedHeaders; httpDate, randomDigits, sign and md5Hex are
 * reached only when that method is asked to sign. Flag and host live in SharedPreferences, so
 * setMockEnabled affects wrappers already built.
 */
package com.calrevex.base.network;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.calrevex.base.UserAccount;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.util.AppEnvironment;
import com.calrevex.base.util.StorageUtils;
import com.calrevex.base.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class MockCallFactory implements RawCall.Factory {
    /**
     * Every method of this class, the static block included, first asks PatchProxy.isSupport
     * whether this field redirects it; if so, it returns PatchProxy.accessDispatch's result
     * instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String tag;
    /**
     * Receives every rewritten request; this class builds no calls of its own.
     */
    private RawCall.Factory delegate;
    /**
     * Fetched once in the constructor and read on each get for the mock flag; mockHost and
     * setMockEnabled open the same file by name.
     */
    private SharedPreferences mockPrefs;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "95bb818008e6cfd6c0fbdd8f50269c79", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "95bb818008e6cfd6c0fbdd8f50269c79", new Class[0], Void.TYPE);
        } else {
            tag = MockCallFactory.class.getSimpleName();
        }
    }

    public static MockCallFactory wrap(RawCall.Factory delegate) {
        return PatchProxy.isSupport(new Object[]{delegate}, null, changeQuickRedirect, true, "92dd91d10300325e0a4753a347502525", 4611686018427387904L, new Class[]{RawCall.Factory.class}, MockCallFactory.class) ? (MockCallFactory) PatchProxy.accessDispatch(new Object[]{delegate}, null, changeQuickRedirect, true, "92dd91d10300325e0a4753a347502525", new Class[]{RawCall.Factory.class}, MockCallFactory.class) : new MockCallFactory(delegate);
    }

    public MockCallFactory(RawCall.Factory delegate) {
        if (!PatchProxy.isSupport(new Object[]{delegate}, this, changeQuickRedirect, false, "ecc3a1995163787f583cb561b4af0418", 6917529027641081856L, new Class[]{RawCall.Factory.class}, Void.TYPE)) {
            this.delegate = delegate;
            this.mockPrefs = AppContext.getContext().getSharedPreferences("mock_config", 0);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{delegate}, this, changeQuickRedirect, false, "ecc3a1995163787f583cb561b4af0418", new Class[]{RawCall.Factory.class}, Void.TYPE);
    }

    @Override // com.sankuai.meituan.retrofit2.raw.RawCall.Factory
    public RawCall get(Request req) {
        if (!PatchProxy.isSupport(new Object[]{req}, this, changeQuickRedirect, false, "db965502f5272e102c4c398870785dd4", 4611686018427387904L, new Class[]{Request.class}, RawCall.class)) {
            try {
                // Read once per request and shared by the header lists below; a null token means
                // no token header is added.
                String token = UserAccount.getInstance().getToken();
                // Common parameters go into the URL first, so the POST branch can then strip those
                // the body also carries. Example: a POST whose body is "lat=1&foo=2" gains lat,
                // lng and the rest here, then loses lat again.
                String orgUrl = appendCommonParams(req.url());
                Request.Builder builder = req.newBuilder().url(orgUrl);
                if ("POST".equals(req.method())) {
                    // An incoming token header is dropped so only the one from buildHeaders
                    // remains; the GET branch does the same, while the DELETE branch adds without
                    // removing.
                    builder.removeHeader("token");
                    builder.addHeader("post-fail-over", "true");
                    okio.Buffer requestBuf = new okio.Buffer();
                    // A POST must have a body here; a null body throws, and that surfaces wrapped
                    // in RuntimeException.
                    req.body().writeTo(requestBuf.outputStream());
                    // The form body is split into keys first and each key is then URL-decoded, so
                    // encoded key names compare equal to the plain names in the URL.
                    String param = requestBuf.readUtf8();
                    for (Pair<String, String> h : buildHeaders(token, "POST", param)) {
                        builder.addHeader((String) h.first, (String) h.second);
                    }
                    // A POST carrying a method header of DELETE loses that header and
                    // Authorization after the token headers are added.
                    if (TextUtils.equals(req.header("method"), "DELETE")) {
                        builder.removeHeader("method");
                        builder.removeHeader("Authorization");
                    }
                    String[] bodyKeys = queryKeys(param);
                    for (int i = 0; i < bodyKeys.length; i++) {
                        try {
                            bodyKeys[i] = URLDecoder.decode(bodyKeys[i], "UTF-8");
                        } catch (IllegalArgumentException e) {
                            // Not a valid encoded key, so it is kept as it is.
                        }
                    }
                    // Example: "...?a=1&lat=2&b=3" with body keys {"lat"} becomes "...?a=1&b=3".
                    orgUrl = removeQueryParams(orgUrl, bodyKeys);
                } else if ("DELETE".equalsIgnoreCase(req.method())) {
                    for (Pair<String, String> h2 : buildHeaders(token, "DELETE", "")) {
                        builder.addHeader((String) h2.first, (String) h2.second);
                    }
                } else {
                    builder.removeHeader("token");
                    for (Pair<String, String> h3 : buildHeaders(token, "GET", "")) {
                        builder.addHeader((String) h3.first, (String) h3.second);
                    }
                }
                // The final URL is set before the mock check because rewriteToMockHost replaces
                // it; setting it afterwards would undo the redirect.
                builder.url(orgUrl);
                if (isMockEnabled(this.mockPrefs)) {
                    rewriteToMockHost(orgUrl, builder);
                }
                return this.delegate.get(builder.build());
            } catch (Exception e) {
                // Any failure above, including the empty-URL IllegalStateException, reaches the
                // caller as a RuntimeException.
                throw new RuntimeException(e);
            }
        } else {
            return (RawCall) PatchProxy.accessDispatch(new Object[]{req}, this, changeQuickRedirect, false, "db965502f5272e102c4c398870785dd4", new Class[]{Request.class}, RawCall.class);
        }
    }

    public static String[] queryKeys(String param) {
        if (PatchProxy.isSupport(new Object[]{param}, null, changeQuickRedirect, true, "95bd0525cfa285f6d69090a8abd01487", 4611686018427387904L, new Class[]{String.class}, String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{param}, null, changeQuickRedirect, true, "95bd0525cfa285f6d69090a8abd01487", new Class[]{String.class}, String[].class);
        }
        // Empty text, or text with no '=' at all, yields no keys, so nothing is stripped from the
        // URL.
        if (TextUtils.isEmpty(param) || !param.contains("=")) {
            return new String[0];
        }
        String[] ps = param.split("&");
        String[] keys = new String[ps.length];
        // A part without '=', such as "flag" in "a=1&flag", is taken whole as its key.
        for (int i = 0; i < ps.length; i++) {
            String p = ps[i];
            int eq = p.indexOf("=");
            keys[i] = eq < 0 ? p : p.substring(0, eq);
        }
        return keys;
    }

    /**
     * Removes each key=value pair that follows '?' or '&', together with one trailing '&';
     * Pattern.quote makes keys match literally. Example: "h/p?a=1&b=2&c=3" with {"c"} leaves
     * "h/p?a=1&b=2&", and the last replace strips the '&'. A key present without '=' is not
     * matched, and removing every pair leaves a trailing '?'.
     */
    public static String removeQueryParams(String url, String[] keys) {
        if (!PatchProxy.isSupport(new Object[]{url, keys}, null, changeQuickRedirect, true, "b702dce5b03e1254d55cf2436966dc1c", 4611686018427387904L, new Class[]{String.class, String[].class}, String.class)) {
            String noMatchedTrailingSuffixRegex = "&+$";
            String paramPrefixPattern = "(?<=[\\?&])";
            String result = url;
            for (int i = 0; i < keys.length; i++) {
                result = result.replaceAll(paramPrefixPattern + Pattern.quote(keys[i]) + "=[^&]*&?", "");
            }
            return result.replaceAll(noMatchedTrailingSuffixRegex, "");
        }
        return (String) PatchProxy.accessDispatch(new Object[]{url, keys}, null, changeQuickRedirect, true, "b702dce5b03e1254d55cf2436966dc1c", new Class[]{String.class, String[].class}, String.class);
    }

    /**
     * Each parameter is appended only when getQueryParameter gives null or empty, so values the
     * caller set are kept. A name present with an empty value, such as "deviceId=", gets a second
     * deviceId appended.
     */
    private String appendCommonParams(String orgUrl) {
        if (!PatchProxy.isSupport(new Object[]{orgUrl}, this, changeQuickRedirect, false, "68ba0e79121e2092a900674702db41fb", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            if (!TextUtils.isEmpty(orgUrl)) {
                Uri uri = Uri.parse(orgUrl);
                Uri.Builder uriBuilder = uri.buildUpon();
                if (TextUtils.isEmpty(uri.getQueryParameter("deviceId"))) {
                    uriBuilder.appendQueryParameter("deviceId", StorageUtils.getDeviceUuid(AppContext.getContext()));
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("imei"))) {
                    uriBuilder.appendQueryParameter("imei", AppEnvironment.appChannel);
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("lat"))) {
                    uriBuilder.appendQueryParameter("lat", String.valueOf(AppEnvironment.getInstance().getLatitude()));
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("lng"))) {
                    uriBuilder.appendQueryParameter("lng", String.valueOf(AppEnvironment.getInstance().getLongitude()));
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("appVersion"))) {
                    uriBuilder.appendQueryParameter("appVersion", AppEnvironment.versionName);
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("appSource"))) {
                    uriBuilder.appendQueryParameter("appSource", AppEnvironment.channel);
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("channelId"))) {
                    uriBuilder.appendQueryParameter("channelId", "80001");
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("sellChannel"))) {
                    uriBuilder.appendQueryParameter("sellChannel", "8");
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("clientPlatform"))) {
                    uriBuilder.appendQueryParameter("clientPlatform", "1");
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("clientVersion"))) {
                    uriBuilder.appendQueryParameter("clientVersion", AppEnvironment.versionName);
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("cityId"))) {
                    uriBuilder.appendQueryParameter("cityId", String.valueOf(AppEnvironment.getInstance().getTimestamp()));
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("ci"))) {
                    uriBuilder.appendQueryParameter("ci", String.valueOf(AppEnvironment.getInstance().getTimestamp()));
                }
                // Both userId and userid are added, and only for a logged-in account.
                if (TextUtils.isEmpty(uri.getQueryParameter("userId")) && UserAccount.getInstance().isLoggedIn()) {
                    uriBuilder.appendQueryParameter("userId", String.valueOf(UserAccount.getInstance().getUserId()));
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("userid")) && UserAccount.getInstance().isLoggedIn()) {
                    uriBuilder.appendQueryParameter("userid", String.valueOf(UserAccount.getInstance().getUserId()));
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("utm_medium"))) {
                    uriBuilder.appendQueryParameter("utm_medium", "android");
                }
                // Unlike the others, uuid also checks the name list, so an empty uuid already
                // present is not duplicated.
                if (!TextUtils.isEmpty(AppEnvironment.uuid) && TextUtils.isEmpty(uri.getQueryParameter("uuid")) && !uri.getQueryParameterNames().contains("uuid")) {
                    uriBuilder.appendQueryParameter("uuid", AppEnvironment.uuid);
                }
                // The token goes into the query only for URLs isMockHost matches and only for a
                // logged-in account.
                if (isMockHost(orgUrl) && TextUtils.isEmpty(uri.getQueryParameter("token")) && UserAccount.getInstance().isLoggedIn()) {
                    uriBuilder.appendQueryParameter("token", UserAccount.getInstance().getToken());
                }
                return uriBuilder.toString();
            }
            // A null or empty URL ends the request here.
            throw new IllegalStateException("request url should not be null");
        }
        return (String) PatchProxy.accessDispatch(new Object[]{orgUrl}, this, changeQuickRedirect, false, "68ba0e79121e2092a900674702db41fb", new Class[]{String.class}, String.class);
    }

    private boolean isMockHost(String orgUrl) {
        if (PatchProxy.isSupport(new Object[]{orgUrl}, this, changeQuickRedirect, false, "6f32953fae91ed6d8181e58a30913dee", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{orgUrl}, this, changeQuickRedirect, false, "6f32953fae91ed6d8181e58a30913dee", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // A plain substring test over the whole URL, so the names also match in a path or query,
        // not only in the host.
        if (!StringUtils.hasContent(orgUrl) || (!orgUrl.contains("m.site-a.example") && !orgUrl.contains("m.site-b.example"))) {
            return false;
        }
        return true;
    }

    private static String sign(String salt, String uri, String method, String uid, String dateStr) {
        if (PatchProxy.isSupport(new Object[]{salt, uri, method, uid, dateStr}, null, changeQuickRedirect, true, "8a905c054a555345ed0128646303e751", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{salt, uri, method, uid, dateStr}, null, changeQuickRedirect, true, "8a905c054a555345ed0128646303e751", new Class[]{String.class, String.class, String.class, String.class, String.class}, String.class);
        }
        StringBuilder sb = new StringBuilder();
        // The salt opens and closes the string, and the inner parts are joined by a fixed
        // separator. The whole is uppercased before hashing, so the digest ignores the case of its
        // inputs.
        sb.append(salt).append(uri).append("SIGN_SALT_PLACEHOLDER").append(method).append("SIGN_SALT_PLACEHOLDER").append(uid).append("SIGN_SALT_PLACEHOLDER").append(dateStr).append(salt);
        return md5Hex(sb.toString().toUpperCase());
    }

    private static String md5Hex(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, null, changeQuickRedirect, true, "e8b1703e99dfd97dcb22a194e8da5676", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{source}, null, changeQuickRedirect, true, "e8b1703e99dfd97dcb22a194e8da5676", new Class[]{String.class}, String.class);
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                // Integer.toHexString sign-extends negative bytes, so only the last two characters
                // are kept. Byte -1 gives "ffffffff" and appends "ff"; byte 10 gives "a" and
                // appends "0a". The result is 32 lowercase hex characters.
                String hex = Integer.toHexString(b);
                if (hex.length() == 1) {
                    hexString.append('0');
                    hexString.append(hex.charAt(hex.length() - 1));
                } else {
                    hexString.append(hex.substring(hex.length() - 2));
                }
            }
            return hexString.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static List<Pair<String, String>> buildHeaders(String token, String methodParam, String requestBody) {
        if (PatchProxy.isSupport(new Object[]{token, methodParam, requestBody}, null, changeQuickRedirect, true, "9580d4e5c4683f17372a5801825a5d77", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{token, methodParam, requestBody}, null, changeQuickRedirect, true, "9580d4e5c4683f17372a5801825a5d77", new Class[]{String.class, String.class, String.class}, List.class);
        }
        // With sign false, the list holds only a token header, or nothing when token is null.
        return buildSignedHeaders(token, methodParam, requestBody, false);
    }

    private static List<Pair<String, String>> buildSignedHeaders(String token, String methodParam, String objectId, boolean sign) {
        if (PatchProxy.isSupport(new Object[]{token, methodParam, objectId, new Byte(sign ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "6c69edf2675533537cf1ed78abc1dccd", 4611686018427387904L, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{token, methodParam, objectId, new Byte(sign ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "6c69edf2675533537cf1ed78abc1dccd", new Class[]{String.class, String.class, String.class, Boolean.TYPE}, List.class);
        }
        // With sign true, Date, Key and an Authorization digest built from them follow the token
        // header, in that order.
        List<Pair<String, String>> headers = new ArrayList<>();
        if (token != null) {
            headers.add(new Pair<>("token", token));
        }
        if (sign) {
            String dateStr = httpDate();
            String keyStr = randomDigits(8);
            headers.add(new Pair<>("Date", dateStr));
            headers.add(new Pair<>("Key", keyStr));
            headers.add(new Pair<>("Authorization", sign(keyStr, objectId, token, methodParam, dateStr)));
        }
        return headers;
    }

    private static String randomDigits(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, "268080a2e711614f50d8d169e39e86ed", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, "268080a2e711614f50d8d169e39e86ed", new Class[]{Integer.TYPE}, String.class);
        }
        // Scales Math.random() to the range 0 to 10^count - 1 and truncates without leading zeros,
        // so count 8 can give fewer digits: 0.00123 gives "123000".
        return String.valueOf((int) (Math.random() * Math.pow(10.0d, (double) count)));
    }

    private static String httpDate() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bb68189711ef98fa8704d8f7894cc8e9", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bb68189711ef98fa8704d8f7894cc8e9", new Class[0], String.class);
        }
        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps day and month names in English on any device, and the GMT zone makes the
        // text match the 'GMT' literal; the day of month is not zero-padded.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.format(calendar.getTime());
    }

    // Sends everything except images to the mock server, keeping the original host and scheme in headers.
    public void rewriteToMockHost(String orgUrl, Request.Builder builder) {
        String mockHost;
        if (PatchProxy.isSupport(new Object[]{orgUrl, builder}, this, changeQuickRedirect, false, "a1c31ddf2db66748e0ef71c7c8b9151d", 4611686018427387904L, new Class[]{String.class, Request.Builder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orgUrl, builder}, this, changeQuickRedirect, false, "a1c31ddf2db66748e0ef71c7c8b9151d", new Class[]{String.class, Request.Builder.class}, Void.TYPE);
            return;
        }
        int firstSlash = orgUrl.indexOf("://");
        int hostEnd = orgUrl.indexOf(47, firstSlash + 3);
        String scheme = orgUrl.substring(0, firstSlash);
        String host = orgUrl.substring(firstSlash + 3, hostEnd);
        String uri = orgUrl.substring(hostEnd + 1);
        String path = uri.split("\\?")[0];
        // The query is cut off before the extension test, so only the path decides.
        if (!path.endsWith(".jpg") && !path.endsWith(".png")) {
            mockHost = "http://" + mockHost() + "/";
            builder.addHeader("MKUnionId", "DP");
            builder.addHeader("MKOriginHost", host);
            builder.addHeader("MKScheme", scheme);
            builder.addHeader("MKTunnelType", "tcp");
            builder.addHeader("MKAppID", "1");
            StringBuilder sb = new StringBuilder();
            sb.append(mockHost);
            sb.append(mockHost.endsWith("/") ? "" : (Object) Character.valueOf('/'));
            sb.append(uri);
            builder.url(sb.toString());
        }
    }

    private static String mockHost() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4531c2cc2b8b599876e69a83cf0fd545", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4531c2cc2b8b599876e69a83cf0fd545", new Class[0], String.class) : AppContext.getContext().getSharedPreferences("mock_config", 0).getString("mock_host", System.getProperty("mock_host", "127.0.0.1:8080"));
    }

    private static boolean isMockEnabled(SharedPreferences prefs) {
        if (PatchProxy.isSupport(new Object[]{prefs}, null, changeQuickRedirect, true, "01439ad3ac2e8d113a2abad1315772bb", 4611686018427387904L, new Class[]{SharedPreferences.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{prefs}, null, changeQuickRedirect, true, "01439ad3ac2e8d113a2abad1315772bb", new Class[]{SharedPreferences.class}, Boolean.TYPE)).booleanValue();
        }
        // When never set, the flag is on exactly when the system property mock_host names the
        // servers' stand-in.
        return prefs.getBoolean("drama_mock_enable", System.getProperty("mock_host") != null);
    }

    public static void setMockEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "4aa77238c1eb4389cfdd83c6eee06733", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "4aa77238c1eb4389cfdd83c6eee06733", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Writes to the same "mock_config" file each instance holds as mockPrefs, so existing
        // wrappers see the flag on their next get.
        AppContext.getContext().getSharedPreferences("mock_config", 0).edit().putBoolean("drama_mock_enable", enabled).apply();
    }
}
