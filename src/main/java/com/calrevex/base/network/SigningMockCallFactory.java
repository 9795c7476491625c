/*
 * Wraps another RawCall.Factory and rewrites each request before handing it on. get() first adds
 * common query params through appendCommonParams. It then branches on the method: a POST gets its
 * form body rebuilt by addFingerprint and is signed over the decoded body, while other methods are
 * signed with empty params. buildAuthHeaders makes fresh Date and Key values and builds
 * Authorization through buildSignature and md5Hex. When mock mode is on in the "mock_config"
 * preferences, rewriteToMockHost reroutes the request. Every method first asks PatchProxy whether
 * a patch redirects it.
 */
package com.calrevex.base.network;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.calrevex.base.UserAccount;
import com.calrevex.base.init.AppContextProvider;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.FormBody;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Pattern;

public final class SigningMockCallFactory implements RawCall.Factory {
    /**
     * The redirect that PatchProxy.isSupport consults; in each method, when it reports support,
     * the call is dispatched through PatchProxy and the body below does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One shared SecureRandom supplies the Key header values for all requests.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    private RawCall.Factory delegate;
    /**
     * The same "mock_config" file that mockHost() and setMockEnabled() use, so a change made
     * through setMockEnabled is seen by later calls to get().
     */
    private SharedPreferences preferences;

    public static SigningMockCallFactory create(RawCall.Factory delegate) {
        // Unless patched, the same as calling the constructor.
        return PatchProxy.isSupport(new Object[]{delegate}, null, changeQuickRedirect, true, "0f54aefac04ae381e49010090d89e417", 4611686018427387904L, new Class[]{RawCall.Factory.class}, SigningMockCallFactory.class) ? (SigningMockCallFactory) PatchProxy.accessDispatch(new Object[]{delegate}, null, changeQuickRedirect, true, "0f54aefac04ae381e49010090d89e417", new Class[]{RawCall.Factory.class}, SigningMockCallFactory.class) : new SigningMockCallFactory(delegate);
    }

    public SigningMockCallFactory(RawCall.Factory delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeQuickRedirect, false, "68a241ca2d1969ade16ab2f713ba1d88", 6917529027641081856L, new Class[]{RawCall.Factory.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeQuickRedirect, false, "68a241ca2d1969ade16ab2f713ba1d88", new Class[]{RawCall.Factory.class}, Void.TYPE);
            return;
        }
        this.delegate = delegate;
        // Needs AppContext to be set before the factory is built, because the context is
        // dereferenced right away.
        this.preferences = AppContextProvider.getContext().getSharedPreferences("mock_config", 0);
    }

    @Override
    public RawCall get(Request request) {
        RawCall rawCall;
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "b1dbfef7d3acb25f80bfba07e6ad8d66", 4611686018427387904L, new Class[]{Request.class}, RawCall.class)) {
            return (RawCall) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "b1dbfef7d3acb25f80bfba07e6ad8d66", new Class[]{Request.class}, RawCall.class);
        }
        // Any failure, including the IllegalStateException for an empty url, reaches the caller as
        // a RuntimeException.
        try {
            // Read once, so every signature made for this request uses the same token.
            String expectedToken = UserAccount.getInstance().getToken();
            String url = appendCommonParams(request.url());
            Request.Builder builder = request.newBuilder().url(url);
            // The header carries the user id only for a logged-in user.
            if (UserAccount.getInstance().isLoggedIn()) {
                builder.addHeader("userid", String.valueOf(UserAccount.getInstance().getUserId()));
            }
            if ("POST".equals(request.method())) {
                // Any incoming "token" header is dropped; the auth headers added below carry the
                // token instead.
                builder.removeHeader("token");
                builder.addHeader("post-fail-over", "true");
                // POST requests are rebuilt with the fingerprint and signed over their decoded form body
                Request modifyRequest = addFingerprint(request);
                builder.body(modifyRequest.body());
                // The Content-Type is copied only when the original lacks one and addFingerprint
                // set it on the rebuilt request.
                if (TextUtils.isEmpty(request.header("Content-Type")) && !TextUtils.isEmpty(modifyRequest.header("Content-Type"))) {
                    builder.addHeader("Content-Type", modifyRequest.header("Content-Type"));
                }
                // A multipart POST gets no signature headers, and its url keeps all its params.
                if (!(modifyRequest.body() instanceof MultipartBody)) {
                    // Signing and key stripping work on decoded text: a body of "a=1%202" is
                    // signed as "a=1 2".
                    String postParams = URLDecoder.decode(bodyToString(modifyRequest.body()), "UTF-8");
                    for (Pair pair : buildAuthHeaders(expectedToken, "POST", postParams)) {
                        builder.addHeader((String) pair.first, (String) pair.second);
                    }
                    // Removes from the url every param that also travels in the body. For example,
                    // a body holding ci means the ci that appendCommonParams added to the url is
                    // removed.
                    url = removeParams(url, parseQueryKeys(postParams));
                    // A DELETE sent as a POST with a "method" header is signed again as DELETE
                    // over the same params, with a new Date and Key, and the marker header is
                    // removed.
                    if (TextUtils.equals(modifyRequest.header("method"), "DELETE")) {
                        builder.removeHeader("method");
                        builder.removeHeader("Authorization");
                        builder.removeHeader("Date");
                        builder.removeHeader("Key");
                        String date = httpDate();
                        String key = randomDigits(8);
                        builder.addHeader("Date", date);
                        builder.addHeader("Key", key);
                        builder.addHeader("Authorization", buildSignature(key, postParams, expectedToken, "DELETE", date));
                    }
                }
            } else if ("DELETE".equalsIgnoreCase(request.method()) && "cinemaCollect".equalsIgnoreCase(request.header("cinemaCollect"))) {
                for (Pair pair : buildAuthHeaders(expectedToken, "DELETE", "")) {
                    builder.addHeader((String) pair.first, (String) pair.second);
                }
                builder.removeHeader("cinemaCollect");
            } else if ("DELETE".equalsIgnoreCase(request.method())) {
                for (Pair pair : buildAuthHeaders(expectedToken, "DELETE", "")) {
                    builder.addHeader((String) pair.first, (String) pair.second);
                }
            } else {
                builder.removeHeader("token");
                for (Pair pair : buildAuthHeaders(expectedToken, "GET", "")) {
                    builder.addHeader((String) pair.first, (String) pair.second);
                }
            }
            // Set again because removeParams may have changed the url after it was first set.
            builder.url(url);
            if (isMockEnabled(this.preferences)) {
                rewriteToMockHost(url, builder);
            }
            // The delegate builds the real call from the rewritten request.
            rawCall = this.delegate.get(builder.build());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return rawCall;
    }

    /**
     * Splits on "&" and keeps the text before each "=". "a=1&b&c=3" gives [a, b, c]. A string that
     * is empty, null or has no "=" at all gives an empty array, so a body of just "b" strips
     * nothing.
     */
    public static String[] parseQueryKeys(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "efae72edf88f2986932072252b5b88cd", 4611686018427387904L, new Class[]{String.class}, String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "efae72edf88f2986932072252b5b88cd", new Class[]{String.class}, String[].class);
        }
        if (TextUtils.isEmpty(url) || !url.contains("=")) {
            return new String[0];
        }
        String[] raw = url.split("&");
        String[] result = new String[raw.length];
        for (int i = 0; i < raw.length; i++) {
            String param = raw[i];
            int eq = param.indexOf("=");
            result[i] = eq >= 0 ? param.substring(0, eq) : param;
        }
        return result;
    }

    public static String removeParams(String url, String[] keys) {
        if (PatchProxy.isSupport(new Object[]{url, keys}, null, changeQuickRedirect, true, "391f85cede3f821b4076823dc55b6e9f", 4611686018427387904L, new Class[]{String.class, String[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, keys}, null, changeQuickRedirect, true, "391f85cede3f821b4076823dc55b6e9f", new Class[]{String.class, String[].class}, String.class);
        }
        for (int i = 0; i < keys.length; i++) {
            // Each key is quoted as a literal, and it matches only right after "?" or "&". In
            // "?a=1&b=2&c=3", key b removes "b=2&" and leaves "?a=1&c=3".
            url = url.replaceAll("(?<=[\\?&])" + Pattern.quote(keys[i]) + "=[^&]*&?", "");
        }
        // Drops the trailing "&" that remains when the removed param was the last one: "?a=1&b=2"
        // becomes "?a=1&" and then "?a=1".
        return url.replaceAll("&+$", "");
    }

    /**
     * Adds each common param only when the url lacks it, so values the caller set win. utm_source
     * and utm_campaign are also added when the value is the text "null", and appendQueryParameter
     * then adds a second occurrence next to it.
     */
    private String appendCommonParams(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "9d516bfb7c10a4c24c633a6d3e09302d", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "9d516bfb7c10a4c24c633a6d3e09302d", new Class[]{String.class}, String.class);
        } else if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            if (TextUtils.isEmpty(uri.getQueryParameter("channelId"))) {
                builder.appendQueryParameter("channelId", "80001");
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("lat"))) {
                builder.appendQueryParameter("lat", String.valueOf(AppEnvironment.getInstance().getLatitude()));
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("lng"))) {
                builder.appendQueryParameter("lng", String.valueOf(AppEnvironment.getInstance().getLongitude()));
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("ci"))) {
                builder.appendQueryParameter("ci", String.valueOf(AppEnvironment.getInstance().getCityId()));
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("userId")) && UserAccount.getInstance().isLoggedIn()) {
                builder.appendQueryParameter("userId", String.valueOf(UserAccount.getInstance().getUserId()));
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("userid")) && UserAccount.getInstance().isLoggedIn()) {
                builder.appendQueryParameter("userid", String.valueOf(UserAccount.getInstance().getUserId()));
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("utm_medium"))) {
                builder.appendQueryParameter("utm_medium", "android");
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("utm_term"))) {
                builder.appendQueryParameter("utm_term", String.valueOf(AppEnvironment.versionCode));
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("version_name"))) {
                builder.appendQueryParameter("version_name", AppEnvironment.versionName);
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("utm_content"))) {
                builder.appendQueryParameter("utm_content", AppEnvironment.deviceId);
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("utm_source")) || "null".equals(uri.getQueryParameter("utm_source"))) {
                builder.appendQueryParameter("utm_source", AppEnvironment.channel);
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("utm_campaign")) || "null".equals(uri.getQueryParameter("utm_campaign"))) {
                // Formats to "AdemoappBdemoappCD".
                builder.appendQueryParameter("utm_campaign", String.format("A%sB%sC%sD%s", new Object[]{"demoapp", "demoapp", "", ""}));
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("userFrom"))) {
                builder.appendQueryParameter("userFrom", "1");
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("msid"))) {
                // The device id with the current time in milliseconds directly after it.
                builder.appendQueryParameter("msid", AppEnvironment.deviceId + System.currentTimeMillis());
            }
            // uuid is added only when AppEnvironment has one and the query has no uuid key at all;
            // an empty uuid param counts as present.
            if (!(TextUtils.isEmpty(AppEnvironment.uuid) || !TextUtils.isEmpty(uri.getQueryParameter("uuid")) || uri.getQueryParameterNames().contains("uuid"))) {
                builder.appendQueryParameter("uuid", AppEnvironment.uuid);
            }
            return builder.toString();
        } else {
            throw new IllegalStateException("request url should not be null");
        }
    }

    /**
     * Hashes key + params + salt + token + salt + method + salt + date + key, upper-cased as a
     * whole before hashing. A null token goes in as "null", and the same key both opens and closes
     * the string.
     */
    public static String buildSignature(String key, String params, String token, String method, String date) {
        if (PatchProxy.isSupport(new Object[]{key, params, token, method, date}, null, changeQuickRedirect, true, "fedcce49dd9cbd65d33dce70e6f89e85", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key, params, token, method, date}, null, changeQuickRedirect, true, "fedcce49dd9cbd65d33dce70e6f89e85", new Class[]{String.class, String.class, String.class, String.class, String.class}, String.class);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append(params);
        sb.append("YOUR_SIGNATURE_SALT");
        sb.append(token);
        sb.append("YOUR_SIGNATURE_SALT");
        sb.append(method);
        sb.append("YOUR_SIGNATURE_SALT");
        sb.append(date);
        sb.append(key);
        // The upper-casing also applies to the params, so two bodies that differ only in letter
        // case get the same signature.
        return md5Hex(sb.toString().toUpperCase());
    }

    public static String md5Hex(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, "24ac6a5944d3771341a3ad484f178fe8", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, "24ac6a5944d3771341a3ad484f178fe8", new Class[]{String.class}, String.class);
        }
        try {
            // Hashes the UTF-8 bytes and returns 32 lowercase hex characters.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Integer.toHexString sign-extends negative bytes, so the last two characters are
                // kept: -1 gives "ffffffff" and then "ff", while 10 gives "a", which is padded to
                // "0a".
                String hex = Integer.toHexString(b);
                if (hex.length() == 1) {
                    sb.append('0');
                    sb.append(hex.charAt(hex.length() - 1));
                } else {
                    sb.append(hex.substring(hex.length() - 2));
                }
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static List<Pair<String, String>> buildAuthHeaders(String token, String method, String postParams) {
        if (PatchProxy.isSupport(new Object[]{token, method, postParams}, null, changeQuickRedirect, true, "e0612888eafb6e26b84a805450945c0b", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{token, method, postParams}, null, changeQuickRedirect, true, "e0612888eafb6e26b84a805450945c0b", new Class[]{String.class, String.class, String.class}, List.class);
        }
        List<Pair<String, String>> pairList = new ArrayList<>();
        // The Token header is left out when there is no token; the signature still covers the text
        // "null".
        if (token != null) {
            pairList.add(new Pair("Token", token));
        }
        // Date and Key are fresh on every call, and the Authorization value is built over exactly
        // these two.
        String date = httpDate();
        String key = randomDigits(8);
        pairList.add(new Pair("Date", date));
        pairList.add(new Pair("Key", key));
        pairList.add(new Pair("Authorization", buildSignature(key, postParams, token, method, date)));
        return pairList;
    }

    public static String randomDigits(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, "ab28193f1e76f7d383827d836dd3937c", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, "ab28193f1e76f7d383827d836dd3937c", new Class[]{Integer.TYPE}, String.class);
        }
        // For count 8, this gives a whole number from 0 to 99999999 with no leading zeros, so the
        // key may have fewer than 8 digits.
        return "" + ((int) (RANDOM.nextDouble() * Math.pow(10.0d, (double) count)));
    }

    public static String httpDate() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "72840184db131ac9fb16c77835b98300", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "72840184db131ac9fb16c77835b98300", new Class[0], String.class);
        }
        Calendar calendar = Calendar.getInstance();
        // A new formatter on each call means none is shared between threads; in US locale and GMT
        // it gives day name, unpadded day of month, short month, year, 24-hour time, then "GMT".
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.format(calendar.getTime());
    }

    public void rewriteToMockHost(String originUrl, Request.Builder builder) {
        if (PatchProxy.isSupport(new Object[]{originUrl, builder}, this, changeQuickRedirect, false, "a7bbb78a46ab7cdd16f54c4b0aad4558", 4611686018427387904L, new Class[]{String.class, Request.Builder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{originUrl, builder}, this, changeQuickRedirect, false, "a7bbb78a46ab7cdd16f54c4b0aad4558", new Class[]{String.class, Request.Builder.class}, Void.TYPE);
            return;
        }
        // The url must have a "/" after the host; without one, pathIndex is -1 and substring
        // throws, which get() wraps.
        int schemeIndex = originUrl.indexOf("://");
        int pathIndex = originUrl.indexOf('/', schemeIndex + 3);
        String scheme = originUrl.substring(0, schemeIndex);
        String host = originUrl.substring(schemeIndex + 3, pathIndex);
        String path = originUrl.substring(pathIndex + 1);
        // images are not routed through the mock server
        if (!path.split("\\?")[0].endsWith(".jpg") && !path.split("\\?")[0].endsWith(".png")) {
            // The mock server is always reached over http; the original scheme and host travel in
            // the MKScheme and MKOriginHost headers.
            String mockHost = "http://" + mockHost() + "/";
            builder.addHeader("MKUnionId", "DP");
            builder.addHeader("MKOriginHost", host);
            builder.addHeader("MKScheme", scheme);
            builder.addHeader("MKTunnelType", "tcp");
            builder.addHeader("MKAppID", "1");
            builder.url(mockHost + (mockHost.endsWith("/") ? "" : Character.valueOf('/')) + path);
        }
    }

    private static String mockHost() {
        // The preference comes first, then the mock_host system property, then a local default.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "31b07beedce9d4ad80f61ef022830dba", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "31b07beedce9d4ad80f61ef022830dba", new Class[0], String.class) : AppContextProvider.getContext().getSharedPreferences("mock_config", 0).getString("mock_host", System.getProperty("mock_host", "127.0.0.1:8080"));
    }

    private static boolean isMockEnabled(SharedPreferences preferences) {
        if (PatchProxy.isSupport(new Object[]{preferences}, null, changeQuickRedirect, true, "46389f4e3bb9a9f3954a7b3fc40073c0", 4611686018427387904L, new Class[]{SharedPreferences.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{preferences}, null, changeQuickRedirect, true, "46389f4e3bb9a9f3954a7b3fc40073c0", new Class[]{SharedPreferences.class}, Boolean.TYPE)).booleanValue();
        }
        // When nothing is stored, mock mode is on exactly when the mock_host system property is
        // set.
        return preferences.getBoolean("mock_enable", System.getProperty("mock_host") != null);
    }

    public static void setMockEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "3381cf184d0268f6bd20429df8b5dd94", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "3381cf184d0268f6bd20429df8b5dd94", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // apply() updates the in-memory preferences at once, so the next get() sees the new flag.
        AppContextProvider.getContext().getSharedPreferences("mock_config", 0).edit().putBoolean("mock_enable", enabled).apply();
    }

    private String bodyToString(RequestBody body) throws IOException {
        if (PatchProxy.isSupport(new Object[]{body}, this, changeQuickRedirect, false, "836dda85d91c610e1b04a81f7de959e4", 4611686018427387904L, new Class[]{RequestBody.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{body}, this, changeQuickRedirect, false, "836dda85d91c610e1b04a81f7de959e4", new Class[]{RequestBody.class}, String.class);
        } else if (body == null) {
            return "";
        } else {
            // Writes the body into an okio Buffer and reads it back as UTF-8; a null body gives
            // "".
            okio.Buffer buffer = new okio.Buffer();
            body.writeTo(buffer.outputStream());
            return buffer.readUtf8();
        }
    }

    private Request addFingerprint(Request originalRequest) throws IOException {
        if (PatchProxy.isSupport(new Object[]{originalRequest}, this, changeQuickRedirect, false, "51258bac9888752759dabed5fecc277f", 4611686018427387904L, new Class[]{Request.class}, Request.class)) {
            return (Request) PatchProxy.accessDispatch(new Object[]{originalRequest}, this, changeQuickRedirect, false, "51258bac9888752759dabed5fecc277f", new Class[]{Request.class}, Request.class);
        }
        // Without a fingerprint the request is left as it is.
        String fp = FingerprintHolder.getFingerprint().buildFingerprint();
        if (TextUtils.isEmpty(fp)) {
            return originalRequest;
        }
        RequestBody originalBody = originalRequest.body();
        // A body with no content type and no positive length is treated as no body, so a
        // fingerprint-only form is built.
        if (originalBody != null && TextUtils.isEmpty(originalBody.contentType()) && originalBody.contentLength() <= 0) {
            originalBody = null;
        }
        // A body that is not a url-encoded form is never rebuilt.
        if (originalBody != null && !"application/x-www-form-urlencoded".equalsIgnoreCase(originalBody.contentType())) {
            return originalRequest;
        }
        String contentType = originalRequest.header("Content-Type");
        if (TextUtils.isEmpty(contentType) || "application/x-www-form-urlencoded".equalsIgnoreCase(contentType)) {
            // A TreeMap sorts the keys. A body of "z=1&a=2" is rebuilt as a, fingerprint, z in
            // that order, and get() signs that order.
            Map<String, String> paramsMap = new TreeMap();
            paramsMap.put("fingerprint", fp);
            String body = bodyToString(originalBody);
            for (String part : body.split("&")) {
                if (!TextUtils.isEmpty(part)) {
                    String[] split = part.split("=");
                    // "a=" splits to just "a" and keeps an empty value. "=x" and "a=b=c" fail both
                    // tests and are dropped. For a repeated key, the last value wins.
                    if (split.length == 2 && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                        paramsMap.put(URLDecoder.decode(split[0], com.squareup.okhttp.internal.Util.UTF_8.name()), URLDecoder.decode(split[1], com.squareup.okhttp.internal.Util.UTF_8.name()));
                    } else if (split.length == 1 && !TextUtils.isEmpty(split[0])) {
                        paramsMap.put(URLDecoder.decode(split[0], com.squareup.okhttp.internal.Util.UTF_8.name()), "");
                    }
                }
            }
            FormBody.Builder newFormBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                newFormBuilder.add((String) entry.getKey(), (String) entry.getValue());
            }
            Request.Builder newBuilder = originalRequest.newBuilder();
            // A url-encoded Content-Type is added only when the request had none; get() copies it
            // from here.
            if (TextUtils.isEmpty(contentType)) {
                newBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
            }
            originalRequest = newBuilder.body(newFormBuilder.build()).build();
        }
        return originalRequest;
    }
}
